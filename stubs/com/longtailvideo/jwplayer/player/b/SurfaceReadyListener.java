// Stand-in for the player SDK's surface listener: told when the surface is ready and when it is destroyed.
package com.longtailvideo.jwplayer.player.b;

public interface SurfaceReadyListener {
    void onSurfaceReady();

    void onSurfaceDestroyed();
}
