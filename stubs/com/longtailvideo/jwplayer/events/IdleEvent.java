// Stand-in for the player SDK's IdleEvent: tells going idle, with the state before it.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

public final class IdleEvent {
    private final PlayerState oldState;

    public IdleEvent(PlayerState oldState) {
        this.oldState = oldState;
    }

    public PlayerState getOldState() {
        return oldState;
    }
}
