// Stand-in for the player SDK's CaptionsChangedEvent: tells the new captions track.
package com.longtailvideo.jwplayer.events;

public final class CaptionsChangedEvent {
    private final int currentTrack;

    public CaptionsChangedEvent(int currentTrack) {
        this.currentTrack = currentTrack;
    }

    public int getCurrentTrack() {
        return currentTrack;
    }
}
