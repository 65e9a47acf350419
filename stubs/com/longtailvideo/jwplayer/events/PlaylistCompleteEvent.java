// Stand-in for the player SDK's PlaylistCompleteEvent: tells the playlist completed.
package com.longtailvideo.jwplayer.events;

public final class PlaylistCompleteEvent {
}
