// Stand-in for the player SDK's SetupErrorEvent: tells a setup error.
package com.longtailvideo.jwplayer.events;

public final class SetupErrorEvent {
    private final String message;

    public SetupErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
