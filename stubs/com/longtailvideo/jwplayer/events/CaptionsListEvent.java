// Stand-in for the player SDK's CaptionsListEvent: tells the captions tracks.
package com.longtailvideo.jwplayer.events;

public final class CaptionsListEvent {
}
