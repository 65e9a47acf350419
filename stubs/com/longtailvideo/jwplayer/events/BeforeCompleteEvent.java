// Stand-in for the player SDK's BeforeCompleteEvent: tells an item about to complete.
package com.longtailvideo.jwplayer.events;

public final class BeforeCompleteEvent {
}
