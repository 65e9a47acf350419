// Stand-in for the player SDK's SeekableProvider: a provider that can be moved to a position.
package com.longtailvideo.jwplayer.core.provider;

public interface SeekableProvider {
    void seekTo(long positionMs);
}
