// Stand-in for the player SDK's ErrorEvent: tells a playback error.
package com.longtailvideo.jwplayer.events;

public final class ErrorEvent {
    private final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
