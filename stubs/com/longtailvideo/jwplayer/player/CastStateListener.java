// Stand-in for the player SDK's CastStateListener: told when casting starts or stops.
package com.longtailvideo.jwplayer.player;

public interface CastStateListener {
    void onCastStateChanged(boolean casting);
}
