// Stand-in for the player SDK's BeforePlayEvent: tells an item about to play.
package com.longtailvideo.jwplayer.events;

public final class BeforePlayEvent {
}
