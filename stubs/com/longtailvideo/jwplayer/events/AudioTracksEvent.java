// Stand-in for the player SDK's AudioTracksEvent: tells the audio tracks.
package com.longtailvideo.jwplayer.events;

public final class AudioTracksEvent {
}
