// Stand-in for the Cast SDK's RemoteMediaPlayer: the receiver's stream position in milliseconds.
package com.google.android.gms.cast;

public final class RemoteMediaPlayer {
    private long position;

    public synchronized void seek(long positionMs) {
        position = positionMs;
    }

    public synchronized long getApproximateStreamPosition() {
        return position;
    }

    public long getStreamDuration() {
        // The stand-in receiver does not read the stream, so its length stays unknown.
        return -1;
    }
}
