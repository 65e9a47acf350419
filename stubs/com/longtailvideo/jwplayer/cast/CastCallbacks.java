// Stand-in for the player SDK's cast callback: asks the cast provider to report its track lists.
package com.longtailvideo.jwplayer.cast;

public interface CastCallbacks {
	void sendTrackLists();
}
