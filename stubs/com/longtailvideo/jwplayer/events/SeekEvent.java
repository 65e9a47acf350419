// Stand-in for the player SDK's SeekEvent: tells a seek's position and offset.
package com.longtailvideo.jwplayer.events;

public final class SeekEvent {
    private final double position;
    private final double offset;

    public SeekEvent(double position, double offset) {
        this.position = position;
        this.offset = offset;
    }

    public double getPosition() {
        return position;
    }

    public double getOffset() {
        return offset;
    }
}
