// Stand-in for the player SDK's AudioTrackChangedEvent: tells the new audio track.
package com.longtailvideo.jwplayer.events;

public final class AudioTrackChangedEvent {
    private final int currentTrack;

    public AudioTrackChangedEvent(int currentTrack) {
        this.currentTrack = currentTrack;
    }

    public int getCurrentTrack() {
        return currentTrack;
    }
}
