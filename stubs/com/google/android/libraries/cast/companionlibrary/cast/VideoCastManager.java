// Stand-in for the cast companion library's VideoCastManager, playing the receiver device: keeps the media
// loaded, its play state, position and active track ids. The exceptions are declared as callers catch them.
package com.google.android.libraries.cast.companionlibrary.cast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

public class VideoCastManager {
    private final RemoteMediaPlayer player = new RemoteMediaPlayer();
    private MediaInfo media;
    private int state = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private long[] activeTrackIds = {};

    public synchronized void loadMedia(MediaInfo media, boolean autoPlay, int positionMs)
            throws TransientNetworkDisconnectionException, NoConnectionException {
        this.media = media;
        player.seek(positionMs);
        setState(autoPlay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
    }

    public synchronized void play() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
        setState(MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE);
    }

    public synchronized void pause() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
        setState(MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
    }

    /** Stopping ends the media session: nothing stays loaded. */
    public synchronized void stop() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
        media = null;
        setState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_NONE);
    }

    public synchronized void seek(int positionMs) throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
        player.seek(positionMs);
    }

    /** The stream played to its end: the receiver goes idle, the media stays loaded. */
    public synchronized void finish() {
        setState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_FINISHED);
    }

    private void setState(int state, int idleReason) {
        this.state = state;
        this.idleReason = idleReason;
    }

    /** Null while no media is loaded. */
    public synchronized MediaStatus getMediaStatus() {
        return media == null ? null : new MediaStatus(state, idleReason);
    }

    public synchronized MediaInfo getRemoteMediaInformation() throws TransientNetworkDisconnectionException, NoConnectionException {
        return media;
    }

    public RemoteMediaPlayer getRemoteMediaPlayer() {
        return player;
    }

    public synchronized void setActiveTrackIds(long[] ids) {
        activeTrackIds = ids;
    }

    public synchronized long[] getActiveTrackIds() {
        return activeTrackIds;
    }
}
