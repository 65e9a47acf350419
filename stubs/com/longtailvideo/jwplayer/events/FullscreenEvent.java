// Stand-in for the player SDK's FullscreenEvent: tells full screen on or off.
package com.longtailvideo.jwplayer.events;

public final class FullscreenEvent {
    private final boolean fullscreen;

    public FullscreenEvent(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }
}
