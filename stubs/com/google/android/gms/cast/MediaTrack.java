// Stand-in for the Cast SDK's MediaTrack: a text track's id, name, file and subtype.
package com.google.android.gms.cast;

public final class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int SUBTYPE_CAPTIONS = 2;
    public static final int SUBTYPE_CHAPTERS = 4;

    private final long id;
    private final int type;
    private String name;
    private String contentId;
    private int subtype;

    private MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContentId() {
        return contentId;
    }

    public int getSubtype() {
        return subtype;
    }

    public static final class Builder {
        private final MediaTrack track;

        /**
         * Accepts any type and keeps it without getType; the Cast SDK's Builder throws for an
         * invalid type.
         */
        public Builder(long id, int type) {
            track = new MediaTrack(id, type);
        }

        public Builder setName(String name) {
            track.name = name;
            return this;
        }

        public Builder setContentId(String contentId) {
            track.contentId = contentId;
            return this;
        }

        public Builder setSubtype(int subtype) {
            track.subtype = subtype;
            return this;
        }

        public MediaTrack build() {
            return track;
        }
    }
}
