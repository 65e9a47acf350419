// Stand-in for the player SDK's TimeEvent: tells playback time passing.
package com.longtailvideo.jwplayer.events;

public final class TimeEvent {
}
