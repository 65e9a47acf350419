// Stand-in for the player SDK's Caption: a text track's file, label and kind.
package com.longtailvideo.jwplayer.media.captions;

public final class Caption {
    private final String file;
    private final String label;
    private final CaptionType kind;

    public Caption(String file, String label, CaptionType kind) {
        this.file = file;
        this.label = label;
        this.kind = kind;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public CaptionType getKind() {
        return kind;
    }
}
