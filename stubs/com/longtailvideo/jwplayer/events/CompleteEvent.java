// Stand-in for the player SDK's CompleteEvent: tells an item completed.
package com.longtailvideo.jwplayer.events;

public final class CompleteEvent {
}
