// Stand-in for the player SDK's cast listener interfaces: the callbacks CastSessionHandler overrides.
package com.longtailvideo.jwplayer.cast;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

public interface CastEvents {
	interface ApplicationListener {
		void onApplicationConnected(String applicationId, boolean activityInForeground);
		void onApplicationConnectionFailed(int statusCode);
		void onApplicationStopFailed(int statusCode);
		void onApplicationDisconnected(int statusCode);
		void onApplicationStatusChanged(String statusMessage);
		void onVolumeChanged(double value, boolean isMute);
	}

	interface ConnectionListener {
		void onConnected();
		void onDisconnected();
		void onConnectionSuspended(int cause);
		void onConnectivityRecovered();
		void onConnectionFailed();
	}

	interface DeviceListener {
		void onDeviceSelected(CastDevice device);
		void onCastDeviceDetected(MediaRouter.RouteInfo info);
		void onCastAvailabilityChanged(boolean castPresent);
	}

	interface ErrorListener {
		void onFailed(int resourceId, int statusCode);
	}

	interface PlayerListener {
		void onMediaLoadResult(int statusCode);
		void onRemoteMediaPlayerStatusUpdated();
		void onRemoteMediaPlayerMetadataUpdated();
	}
}
