// Stand-in for the player SDK's LevelsChangedEvent: tells the new quality level.
package com.longtailvideo.jwplayer.events;

public final class LevelsChangedEvent {
    private final int currentQuality;

    public LevelsChangedEvent(int currentQuality) {
        this.currentQuality = currentQuality;
    }

    public int getCurrentQuality() {
        return currentQuality;
    }
}
