// Stand-in for the player SDK's PlaylistItem: an item's file, sources, text and tracks, set by its Builder.
package com.longtailvideo.jwplayer.media.playlists;

import com.longtailvideo.jwplayer.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistItem {
    private String file;
    private String image;
    private String title;
    private String description;
    private List<MediaSource> sources = new ArrayList<>();
    private List<Caption> tracks = new ArrayList<>();

    public String getFile() {
        return file;
    }

    public List<MediaSource> getSources() {
        return sources;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public List<Caption> getTracks() {
        return tracks;
    }

    public static class Builder {
        private final PlaylistItem item = new PlaylistItem();

        public Builder file(String file) {
            item.file = file;
            return this;
        }

        public Builder image(String image) {
            item.image = image;
            return this;
        }

        public Builder title(String title) {
            item.title = title;
            return this;
        }

        public Builder description(String description) {
            item.description = description;
            return this;
        }

        public Builder sources(List<MediaSource> sources) {
            item.sources = sources;
            return this;
        }

        public Builder tracks(List<Caption> tracks) {
            item.tracks = tracks;
            return this;
        }

        /**
         * Returns the one item this Builder holds, so setters called after build change that item;
         * the SDK's build makes a new item instead.
         */
        public PlaylistItem build() {
            return item;
        }
    }
}
