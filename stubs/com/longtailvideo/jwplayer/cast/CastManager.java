// Stand-in for the player SDK's CastManager: the session with one receiver (videoCastManager); it tells its
// listeners of device selection, connection and disconnection, and loads a config's media onto the receiver.
package com.longtailvideo.jwplayer.cast;

import android.net.Uri;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlike the SDK's cast session, which connects over the network and calls back later, connect and
 * disconnect here only flip a flag and call the matching listeners synchronously. Connect always
 * passes true for activityInForeground, and no player, error or other connection callback is ever
 * sent from here.
 */
public class CastManager {
	public final VideoCastManager videoCastManager = new VideoCastManager();
	// One set for all kinds: a listener added under several kinds is told each event once.
	private final Set<Object> listeners = new LinkedHashSet<>();
	private boolean connected;

	public void addPlayerListener(CastEvents.PlayerListener listener) {
		listeners.add(listener);
	}

	public void addErrorListener(CastEvents.ErrorListener listener) {
		listeners.add(listener);
	}

	public void addDeviceListener(CastEvents.DeviceListener listener) {
		listeners.add(listener);
	}

	public void addApplicationListener(CastEvents.ApplicationListener listener) {
		listeners.add(listener);
	}

	public void addConnectionListener(CastEvents.ConnectionListener listener) {
		listeners.add(listener);
	}

	public void selectDevice(CastDevice device) {
		for (Object l : listeners) {
			if (l instanceof CastEvents.DeviceListener) {
				((CastEvents.DeviceListener) l).onDeviceSelected(device);
			}
		}
	}

	public void connect(String applicationId) {
		connected = true;
		for (Object l : listeners) {
			if (l instanceof CastEvents.ApplicationListener) {
				((CastEvents.ApplicationListener) l).onApplicationConnected(applicationId, true);
			}
		}
	}

	public void disconnect() {
		connected = false;
		for (Object l : listeners) {
			if (l instanceof CastEvents.ConnectionListener) {
				((CastEvents.ConnectionListener) l).onDisconnected();
			}
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isRemoteMediaLoaded() throws TransientNetworkDisconnectionException, NoConnectionException {
		return videoCastManager.getRemoteMediaInformation() != null;
	}

	public boolean isRemoteMediaPlaying() {
		MediaStatus status = videoCastManager.getMediaStatus();
		return status != null && status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
	}

	public void setActiveTrackIds(long[] ids) {
		videoCastManager.setActiveTrackIds(ids);
	}

	/** Loads the config's file, or with index 0 or above that playlist item, at positionMs. */
	public void loadPlayerConfig(PlayerConfig config, boolean autoPlay, int positionMs, int index)
			throws UnsupportedMediaException, TransientNetworkDisconnectionException, NoConnectionException {
		MediaInfo info = index < 0 ? CastMediaBuilder.buildMediaInfoFromConfig(config)
				: CastMediaBuilder.buildMediaInfoFromItem(config.getPlaylist().get(index));
		if (!CastMediaBuilder.isSupportedUri(Uri.parse(info.getContentId()))) {
			throw new UnsupportedMediaException(info.getContentId());
		}
		videoCastManager.loadMedia(info, autoPlay, positionMs);
	}
}
