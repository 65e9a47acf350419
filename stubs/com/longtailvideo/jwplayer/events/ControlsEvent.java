// Stand-in for the player SDK's ControlsEvent: tells controls shown or hidden.
package com.longtailvideo.jwplayer.events;

public final class ControlsEvent {
    private final boolean controls;

    public ControlsEvent(boolean controls) {
        this.controls = controls;
    }

    public boolean getControls() {
        return controls;
    }
}
