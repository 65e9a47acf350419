// Stand-in for the player SDK's SeekedEvent: tells a seek finished.
package com.longtailvideo.jwplayer.events;

public final class SeekedEvent {
}
