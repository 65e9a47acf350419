/*
 * Plays media on a Cast receiver in place of the local player, mapping the player's provider calls
 * onto the companion library's video cast manager. load stops any remote media and then starts a
 * MediaLoadThread. That thread waits for the receiver to go idle, rebuilds MediaInfo by finding
 * the URL in the config or playlist, and hands it to loadMedia. Most playback calls act only while
 * remote media is loaded, and they turn cast exceptions into log output. Results go back to the
 * player core as event strings, with every argument wrapped in single quotes by quote.
 */
package com.longtailvideo.jwplayer.cast;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.provider.BaseMediaProvider;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

public final class CastProvider extends BaseMediaProvider implements CastCallbacks {
	
	/**
	 * Shared with CastSessionHandler. Every remote call in this class goes through its
	 * videoCastManager.
	 */
	final CastManager castManager;

	public CastProvider(CastManager castManager, PlayerConfig config) {
		super(config);
		this.castManager = castManager;
	}
	
	@Override
	public final void load(String sourceId, String mediaUrl, String mediaType, String httpHeadersJSON, boolean startPlay, float startPos, boolean cropToFill, float playbackRate) {
		super.load(sourceId, mediaUrl, mediaType, httpHeadersJSON, startPlay, startPos, cropToFill, playbackRate);
  		// Stops whatever the receiver is playing before the new load, so the load thread's idle
  		// wait can finish.
  		stop();

		final Uri url = Uri.parse(mediaUrl);
		// Unsupported URLs are ignored and nothing is loaded remotely, although super.load has
		// already run.
		if (CastMediaBuilder.isSupportedUri(url)) {
			MediaLoadThread loadThread;
			// Autoplay comes from startPlay. The cast happens before multiplying, so 12.7 gives
			// 12000 ms.
			loadThread = new MediaLoadThread(mediaUrl, playerCore.getConfig(), startPlay, (int)startPos * 1000);
			// Loading runs off the caller's thread because MediaLoadThread blocks in sleep while
			// it waits for the receiver.
			loadThread.start();
		}
	}
	
	@Override
	public final void pause() {
		super.pause();
		try {
			if (castManager.isRemoteMediaLoaded()) {
				castManager.videoCastManager.pause();
			}
		} catch (CastException | TransientNetworkDisconnectionException | NoConnectionException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void play() {
		super.play();
		try {
			if(castManager.isRemoteMediaLoaded()) {
				castManager.videoCastManager.play();
				// The PLAYING state is sent right after the play request, without waiting for the
				// receiver's status.
				sendStateChange("'states.PLAYING'");
			}
		} catch (CastException | TransientNetworkDisconnectionException | NoConnectionException e) {
			Log.e("CastProvider", e.getMessage());
		}
	}
	
	@Override
	public final void seek(float position) {
		super.seek(position);
		try {
			if(castManager.isRemoteMediaLoaded()) {
				if(!castManager.isRemoteMediaPlaying()) {
					// A paused receiver is resumed first, so a seek always leaves remote playback
					// running.
					castManager.videoCastManager.play();
				}
				// The float is cast to int before multiplying, so a seek to 30.9 s asks for 30000
				// ms.
				castManager.videoCastManager.seek((int)position * 1000);
				// The seeked event is sent once the seek request is issued, not when the receiver
				// confirms it.
				playerCore.getEventDispatcher().dispatchEvent("'seeked'", quote(getProviderId()));
			}
		} catch (CastException | TransientNetworkDisconnectionException | NoConnectionException e) {
			Log.e("CastProvider", e.getMessage());
		}
	}
	
	@Override
	public final void stop() {
		super.stop();
		try {
			if(castManager.isRemoteMediaLoaded()) {
				castManager.videoCastManager.stop();
			}
		} catch (CastException | TransientNetworkDisconnectionException | NoConnectionException e) {
			Log.e("CastProvider", e.getMessage());
		}
	}
	
	@Override
	public final String getAudioTracks() {
		return super.getAudioTracks();
	}
	
	@Override
	public final int getCurrentAudioTrack() {
		return super.getCurrentAudioTrack();
	}
	
	@Override
	public final void setCurrentAudioTrack(int index) {
		super.setCurrentAudioTrack(index);
	}
	
	@Override
	public final void setSubtitlesTrack(final int index) {
		super.setSubtitlesTrack(index);
		
		try {
			
			// Indexes above 0 select the MediaTrack with that id, using the ids built in
			// CastMediaBuilder.buildTextTracks. Zero or less clears all active tracks.
			if(index > 0) {
				for(MediaTrack track : castManager.videoCastManager.getRemoteMediaInformation().getMediaTracks()) {
					// An index that matches no remote track leaves the active tracks unchanged.
					if(track.getId() == index) {
						castManager.setActiveTrackIds(new long[] {index});
					}
				}
			} else {
				castManager.setActiveTrackIds(new long[] {});
			}
		} catch (NoConnectionException | TransientNetworkDisconnectionException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final int getBufferPercentage() {
		// Buffer progress is not reported from the receiver, so this is always 0.
		return 0;
	}
	
	@Override
	public final long getPosition() {
		// The value is the remote player's approximate position in milliseconds, or 0 when there
		// is no remote player yet.
		RemoteMediaPlayer mRemoteMediaPlayer = castManager.videoCastManager.getRemoteMediaPlayer();
		if(mRemoteMediaPlayer != null) {
			return mRemoteMediaPlayer.getApproximateStreamPosition();
		}
		return 0;
	}
	
	@Override
	public final long getDuration() {
		RemoteMediaPlayer mRemoteMediaPlayer = castManager.videoCastManager.getRemoteMediaPlayer();
		if(mRemoteMediaPlayer != null) {
			// The value is the stream duration from the remote player, or 0 before one exists.
			return mRemoteMediaPlayer.getStreamDuration();
		}
		return 0;
	}
	
	@Override
	public final long getCurrentPosition() {
		RemoteMediaPlayer mRemoteMediaPlayer = castManager.videoCastManager.getRemoteMediaPlayer();
		// Same source as getPosition: the approximate remote stream position.
		if(mRemoteMediaPlayer != null) {
			return mRemoteMediaPlayer.getApproximateStreamPosition();
		}
		return 0;
	}
	
	@Override
	public final boolean setFullscreen(boolean state) {
		super.setFullscreen(state);
		// Fullscreen is passed to the base class, but this provider always reports false.
		return false;
	}

    @Override
    public final boolean isSourceSupported(MediaSource source) {
        // Any source that declares a type counts as supported; the type value itself is not
        // checked.
        return source.getType() != null;
    }
	
	public final void sendItemLoaded() {
		if(getProviderId() != null) {
			// Integer division turns milliseconds into whole seconds, so 12700 ms is sent as "12".
			String castPosition = String.valueOf(castManager.videoCastManager.getRemoteMediaPlayer().getApproximateStreamPosition()/1000);
			playerCore.getEventDispatcher().dispatchEvent("'itemLoaded'", quote(getProviderId()), castPosition);
		}
	}


	@Override
	public final void sendTrackLists() {
		if(getProviderId() != null) {
			// The receiver has no audio or quality choices exposed here, so both lists are sent
			// empty with current index "0".
			playerCore.getEventDispatcher().dispatchEvent("'audioTracks'", quote(getProviderId()), "[]", "0");
			playerCore.getEventDispatcher().dispatchEvent("'qualityLevels'", quote(getProviderId()), "[]", "0");
		}
	}

	/**
	 * The state is passed as is, so callers must already quote it, e.g. "'states.PLAYING'".
	 */
	final void sendStateChange(String state) {
		playerCore.getEventDispatcher().dispatchEvent("'stateChange'", quote(getProviderId()), state);
	}

    private static String quote(String value) {
        // For example, "abc" becomes "'abc'".
        return String.format("'%s'", value);
    }

	final class MediaLoadThread extends Thread {
		private final String url;
		private final PlayerConfig config;
		private final boolean autoPlay;
		/**
		 * The start position is in milliseconds, already converted by load.
		 */
		private final int startPosition;
		MediaLoadThread(String url, PlayerConfig config, boolean autoPlay, int startPosition) {
			this.url = url;
			this.config = config;
			this.autoPlay = autoPlay;
			this.startPosition = startPosition;
		}

		@Override
		public final void run() {
			try {
				// Polls every 200 ms until the receiver reports no status or an idle player. This
				// lets the stop() issued in load settle before the next loadMedia.
				while (castManager.videoCastManager.getMediaStatus() != null && castManager.videoCastManager.getMediaStatus().getPlayerState() != MediaStatus.PLAYER_STATE_IDLE) {
					Thread.sleep(200);
				}
				// Find the config or playlist item that holds the url
				MediaInfo mediaInfo = null;
				// A URL equal to the config's own file gets config metadata and no tracks.
				// Otherwise the playlist is searched for the item that owns it.
				if (config.getFile() == null || !config.getFile().equals(url)) {
					itemLoop:
					for (PlaylistItem item : config.getPlaylist()) {
						// An item's direct file is checked before its sources, matching the
						// precedence in CastMediaBuilder.buildMediaInfoFromItem.
						if (item.getFile() != null && url.equals(item.getFile())) {
							mediaInfo = CastMediaBuilder.buildMediaInfo(url, CastMediaBuilder.buildItemMetadata(item), CastMediaBuilder.buildTextTracks(item));
							break;
						}
						if (item.getSources() != null) {
							for (MediaSource source : item.getSources()) {
								if (source.getFile().equals(url)) {
									mediaInfo = CastMediaBuilder.buildMediaInfo(url, CastMediaBuilder.buildItemMetadata(item), CastMediaBuilder.buildTextTracks(item));
									// The labelled break leaves both loops at the first matching
									// source, so the earliest matching item wins.
									break itemLoop;
								}
							}
						}
					}
					if (mediaInfo == null) {
						// Caught in run, so it ends the thread without loading.
						throw new IllegalArgumentException("Could not build MediaInfo for: " + url);
					}
				} else {
					mediaInfo = CastMediaBuilder.buildMediaInfo(url, CastMediaBuilder.buildConfigMetadata(config), null);
				}
				// The MediaInfo is built around the URL passed to load, not a file re-picked from
				// the item, so the URL the player chose is what plays.
				castManager.videoCastManager.loadMedia(mediaInfo, autoPlay, startPosition);
			} catch (InterruptedException | IllegalArgumentException e) {
				e.printStackTrace();
			} catch (TransientNetworkDisconnectionException | NoConnectionException e) {
				Log.e("CastProvider", e.getMessage());
			}
		}
	}
}
