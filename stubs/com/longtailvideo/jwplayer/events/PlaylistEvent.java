// Stand-in for the player SDK's PlaylistEvent: tells a playlist loaded.
package com.longtailvideo.jwplayer.events;

public final class PlaylistEvent {
}
