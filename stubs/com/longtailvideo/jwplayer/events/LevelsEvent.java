// Stand-in for the player SDK's LevelsEvent: tells the quality levels.
package com.longtailvideo.jwplayer.events;

public final class LevelsEvent {
}
