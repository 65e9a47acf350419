/*
 * Moves playback between the local player and a Cast receiver as the cast session changes. The
 * constructor registers the handler with all five CastManager listener kinds. onDeviceSelected
 * must run before onApplicationConnected: it records the local position in startPosition and gives
 * the cast provider the local provider's id. On connect, a license check either disconnects or
 * loads the current config or playlist item remotely and switches the provider type. On
 * disconnect, the local provider is reloaded at the last position. The public playerManager field
 * must be set before any callback arrives, since nearly every handler dereferences it.
 */
package com.longtailvideo.jwplayer.cast;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.media.MediaRouter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.longtailvideo.jwplayer.player.CastStateListener;
import com.longtailvideo.jwplayer.player.PlayerOptions;
import com.longtailvideo.jwplayer.core.PlayerCore;
import com.longtailvideo.jwplayer.core.PlayerCore2;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.provider.BaseMediaProvider;
import com.longtailvideo.jwplayer.core.provider.ProviderType;
import com.longtailvideo.jwplayer.core.provider.SeekableProvider;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.license.LicenseChecker;
import com.longtailvideo.jwplayer.license.LicenseInfo;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

public class CastSessionHandler implements CastEvents.ApplicationListener, CastEvents.ConnectionListener, CastEvents.DeviceListener, CastEvents.ErrorListener, CastEvents.PlayerListener, VideoPlayerEvents.OnPlaylistItemListener {

	private static final String TAG = "a";
	public final CastManager castManager;
	private final Context context;
	private final PlayerCore player;
	private final ViewGroup container;
	private final CastStateListener stateListener;
	private final PlayerOptions settings;
	private CastDevice castDevice;
	private TextView castingLabel;
	private RelativeLayout overlayLayout;
	private int startPosition;
	public PlayerCore2 playerManager;
	/**
	 * The provider that was playing locally before casting. It is kept across callbacks so its
	 * position and id can be read.
	 */
	private BaseMediaProvider activeProvider;

	public CastSessionHandler(Context context, CastManager manager, PlayerCore player, ViewGroup container, CastStateListener stateListener, PlayerOptions settings) {
		this.context = context;
		this.castManager = manager;
		this.player = player;
		this.container = container;
		this.stateListener = stateListener;
		this.settings = settings;
		this.castManager.addPlayerListener(this);
		this.castManager.addErrorListener(this);
		this.castManager.addDeviceListener(this);
		this.castManager.addApplicationListener(this);
		this.castManager.addConnectionListener(this);
	}

	@Override
	public void onApplicationConnected(String applicationId, boolean activityInForeground) {
		LicenseInfo info = this.playerManager.getLicenseInfo();
		// Without the casting feature in the license, the session is dropped at once and no
		// overlay is shown.
		if (!LicenseChecker.Validator.isFeatureAllowed(this.context, LicenseChecker.Feature.CASTING, info.licenseKey)) {
			this.castManager.disconnect();
		} else {
			this.settings.prepareForCasting();
			BaseMediaProvider castProvider = null;
			ProviderType providerType = this.playerManager.getProviderType();
			// Handing off happens only from the local player provider. If casting is already
			// active, nothing is reloaded, but the overlay is still shown.
			if (providerType == ProviderType.PLAYER_PROVIDER) {
				castProvider = this.playerManager.getProvider(providerType);
			}
			if (castProvider != null) {
				this.activeProvider = castProvider;
				boolean restart = false;
				// The remote load autoplays only when local playback was running or buffering, and
				// the local provider is stopped first.
				if (this.player.getState() == PlayerState.PLAYING || this.player.getState() == PlayerState.BUFFERING) {
					this.activeProvider.stop();
					restart = true;
				}

				try {
					if (this.playerManager.getConfig().getFile() != null) {
						// A config with its own file is loaded with index -1; a playlist is loaded
						// at the player's current index.
						this.castManager.loadPlayerConfig(this.playerManager.getConfig(), restart, this.startPosition, -1);
					} else {
						this.castManager.loadPlayerConfig(this.playerManager.getConfig(), restart, this.startPosition, this.player.getCurrentIndex());
						// Captions are handled only in the playlist branch.
						handleCaptionTracks(this.player.getPlaylistItem(this.player.getCurrentIndex()));
					}

					this.playerManager.setProviderType(ProviderType.CAST_PROVIDER);
					this.stateListener.onCastStateChanged(true);
				} catch (UnsupportedMediaException ignored) {
				} catch (TransientNetworkDisconnectionException | NoConnectionException ex) {
					// A network failure during the load drops the whole session.
					this.castManager.disconnect();
				}
			}

			setOverlayVisible(true);
		}
	}

	@Override
	public void onApplicationConnectionFailed(int statusCode) {

	}

	@Override
	public void onApplicationStopFailed(int statusCode) {

	}

	@Override
	public void onApplicationDisconnected(int statusCode) {

	}

	@Override
	public void onApplicationStatusChanged(String statusMessage) {

	}

	@Override
	public void onVolumeChanged(double value, boolean isMute) {

	}

	@Override
	public void onDeviceSelected(CastDevice device) {
		this.castDevice = device;
		// Falls back to the local player provider the first time, before any connect has set it.
		if (this.activeProvider == null) {
			this.activeProvider = this.playerManager.getProvider(ProviderType.PLAYER_PROVIDER);
		}

		// The position is captured here, at device selection, and used later as the remote start
		// position in onApplicationConnected.
		this.startPosition = (int) this.activeProvider.getPosition();
		BaseMediaProvider castProvider = this.playerManager.getProvider(ProviderType.CAST_PROVIDER);
		// Copying the id makes the cast provider's events carry the same provider id as the local
		// one.
		if (!TextUtils.equals(castProvider.getProviderId(), this.activeProvider.getProviderId())) {
			castProvider.setProviderId(this.activeProvider.getProviderId());
		}
	}

	@Override
	public void onCastDeviceDetected(MediaRouter.RouteInfo info) {

	}

	@Override
	public void onCastAvailabilityChanged(boolean castPresent) {
	}

	@Override
	public void onConnected() {

	}

	@Override
	public void onDisconnected() {
		// The overlay is removed even when the load failed and the local provider stayed. The
		// rest acts only while casting, so a repeated disconnect callback does nothing more.
		this.setOverlayVisible(false);
		if (this.playerManager.getProviderType() != ProviderType.PLAYER_PROVIDER) {
			// The position is read before the provider type changes and the config reloads, so it
			// still comes from the remote session.
			double position = this.player.getPosition();
			this.playerManager.setProviderType(ProviderType.PLAYER_PROVIDER);
			this.playerManager.loadConfig(this.playerManager.getConfig());
			SeekableProvider provider = (SeekableProvider) this.playerManager.getProvider(ProviderType.PLAYER_PROVIDER);
			provider.seekTo((long) position * 1000L);
			this.stateListener.onCastStateChanged(false);
		}
	}

	@Override
	public void onFailed(int resourceId, int statusCode) {

	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onConnectivityRecovered() {

	}

	@Override
	public void onConnectionFailed() {

	}

	@Override
	public void onMediaLoadResult(int statusCode) {
		switch (statusCode) {
			// Status 0 dispatches itemLoaded through the cast provider. 2100 logs and falls
			// through to the break of 2103. Other codes are ignored.
			case 0:
				((CastProvider) this.playerManager.getProvider(ProviderType.CAST_PROVIDER)).sendItemLoaded();
				break;
			case 2100:
				Log.e(TAG, "RemoteMediaPlayer LoadResult: FAILED");
			case 2103:
				break;
		}
	}

	@Override
	public void onRemoteMediaPlayerStatusUpdated() {
		MediaStatus status = castManager.videoCastManager.getMediaStatus();
		// COMPLETE is sent only when the receiver is idle because playback finished, not for other
		// idle reasons.
		if (status != null && status.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && status.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
			CastProvider provider = (CastProvider) playerManager.getProvider(ProviderType.CAST_PROVIDER);
			provider.sendStateChange("'states.COMPLETE'");
		}
	}

	@Override
	public void onRemoteMediaPlayerMetadataUpdated() {

	}

	@Override
	public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
		// Playlist changes are always passed to playerManager, but caption handling runs only
		// while casting.
		this.playerManager.handlePlaylistItemChange();
		if (this.playerManager.getProviderType() == ProviderType.CAST_PROVIDER) {
			this.handleCaptionTracks(playlistItemEvent.getPlaylistItem());
		}
	}

	private void setOverlayVisible(boolean visible) {
		if (visible) {
			this.showOverlay();
		} else {
			// Hiding removes the overlay from the container; the layout object is kept for the
			// next show.
			this.container.removeView(this.overlayLayout);
		}

	}

	private void showOverlay() {
		// The overlay is built once and reused, so its label margin and the height check use the
		// container height at the first show.
		if (this.overlayLayout == null) {
			this.overlayLayout = new RelativeLayout(this.container.getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			this.overlayLayout.setLayoutParams(params);
			this.castingLabel = new TextView(this.container.getContext());
			this.castingLabel.setTextColor(Color.WHITE);
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A 700 px container gives a 100 px top margin.
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_TOP);
			params.setMargins(0, this.container.getHeight() / 7, 0, 0);
			this.castingLabel.setLayoutParams(params);
			// On containers of 100 px or less, the label is created but never added, so only an
			// empty overlay appears.
			if (this.container.getHeight() > 100) {
				this.overlayLayout.addView(this.castingLabel);
			}
		}

		// The label is refreshed on every show, which relies on castDevice having been set by
		// onDeviceSelected.
		this.castingLabel.setText("Casting to: " + this.castDevice.getFriendlyName());
		this.container.addView(this.overlayLayout);
	}

	private void handleCaptionTracks(PlaylistItem playlistItem) {
		if (playlistItem != null) {
			boolean noVttTracks = true; //Assume no tracks

			// One VTT track is enough to keep the current captions; the loop stops at the first
			// one.
			for (Caption caption : playlistItem.getTracks()) {
				if (CastMediaBuilder.isVttFile(caption.getFile())) {
					noVttTracks = false;
					break;
				}
			}

			// When no track can be cast, captions are cleared; otherwise they are left as they
			// are.
			if (noVttTracks) {
				// Item has no VTT tracks
				this.playerManager.clearCaptions();
			}
		}

	}
}
