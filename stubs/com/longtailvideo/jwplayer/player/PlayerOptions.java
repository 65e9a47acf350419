// Stand-in for the player SDK's player settings: asked to get ready for casting.
package com.longtailvideo.jwplayer.player;

public interface PlayerOptions {
    void prepareForCasting();
}
