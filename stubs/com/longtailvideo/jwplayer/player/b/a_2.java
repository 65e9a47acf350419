// Stand-in for the player SDK's surface listener: a() when the surface is ready, b() when it is destroyed.
package com.longtailvideo.jwplayer.player.b;

public interface a_2 {
    void a();

    void b();
}
