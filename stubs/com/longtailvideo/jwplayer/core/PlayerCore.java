// Stand-in for the player SDK's player facade: its state and playlist index as set, and the position of
// the provider in use, in seconds.
package com.longtailvideo.jwplayer.core;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

public class PlayerCore {
    private final PlayerCore2 core;
    public PlayerState state = PlayerState.IDLE;
    public int currentIndex;

    public PlayerCore(PlayerCore2 core) {
        this.core = core;
    }

    public PlayerState getState() {
        return state;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public PlaylistItem getPlaylistItem(int index) {
        return core.getConfig().getPlaylist().get(index);
    }

    public double getPosition() {
        return core.getProvider(core.getProviderType()).getPositionJS();
    }
}
