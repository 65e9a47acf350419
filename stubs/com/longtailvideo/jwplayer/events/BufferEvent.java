// Stand-in for the player SDK's BufferEvent: tells buffering, with the state before it.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

public final class BufferEvent {
    private final PlayerState oldState;

    public BufferEvent(PlayerState oldState) {
        this.oldState = oldState;
    }

    public PlayerState getOldState() {
        return oldState;
    }
}
