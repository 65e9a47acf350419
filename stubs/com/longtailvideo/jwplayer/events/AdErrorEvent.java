// Stand-in for the player SDK's AdErrorEvent: tells an ad's tag and error message.
package com.longtailvideo.jwplayer.events;

public final class AdErrorEvent {
    private final String tag;
    private final String message;

    public AdErrorEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
