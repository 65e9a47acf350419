// Stand-in for the player SDK's PlayerConfig: the file, image and playlist set by its Builder.
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public final class PlayerConfig {
    private String file;
    private String image;
    private List<PlaylistItem> playlist = new ArrayList<>();

    public String getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public static class Builder {
        private final PlayerConfig config = new PlayerConfig();

        public Builder file(String file) {
            config.file = file;
            return this;
        }

        public Builder image(String image) {
            config.image = image;
            return this;
        }

        public Builder playlist(List<PlaylistItem> playlist) {
            config.playlist = playlist;
            return this;
        }

        public PlayerConfig build() {
            return config;
        }
    }
}
