// Stand-in for the player SDK's on-device provider: keeps the position it was moved to; it plays nothing.
package com.longtailvideo.jwplayer.core.provider;

import android.net.Uri;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;
import com.longtailvideo.jwplayer.media.source.MediaUrlType;

public final class LocalProvider extends BaseMediaProvider implements SeekableProvider {
    private long position;

    public LocalProvider(PlayerConfig config) {
        super(config);
    }

    @Override
    public boolean isSourceSupported(MediaSource source) {
        return source.getFile() != null && !MediaUrlType.inferMediaType(Uri.parse(source.getFile())).equals("UNKNOWN");
    }

    @Override
    public synchronized void seekTo(long positionMs) {
        position = positionMs;
    }

    @Override
    public synchronized long getPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        // Nothing is decoded here, so no duration is known.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return getPosition();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }
}
