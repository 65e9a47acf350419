// Stand-in for the player SDK's MuteEvent: tells mute on or off.
package com.longtailvideo.jwplayer.events;

public final class MuteEvent {
    private final boolean mute;

    public MuteEvent(boolean mute) {
        this.mute = mute;
    }

    public boolean getMute() {
        return mute;
    }
}
