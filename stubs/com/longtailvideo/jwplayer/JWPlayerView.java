// Stand-in for the player SDK's JWPlayerView: keeps its listeners and state, and tells them of a load and of play.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a list of listeners per listener interface, in the order added. Unlike the SDK's view,
 * which plays media and reports pause, buffering, time, errors, completion and more as they
 * happen, only load and play call any listeners here, synchronously on the caller's thread. Every
 * other add method just stores a listener that is never called.
 */
public class JWPlayerView extends View {
    private final Map<Class<?>, List<Object>> listeners = new HashMap<>();
    private List<PlaylistItem> playlist = Collections.emptyList();
    private PlayerState state = PlayerState.IDLE;

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> of(Class<T> type) {
        return (List<T>) listeners.computeIfAbsent(type, k -> new ArrayList<>());
    }

    /**
     * No media is fetched: the playlist listeners each get an empty PlaylistEvent, then the item
     * listeners get index 0 and the item.
     */
    public void load(PlaylistItem item) {
        playlist = Collections.singletonList(item);
        for (VideoPlayerEvents.OnPlaylistListener l : of(VideoPlayerEvents.OnPlaylistListener.class)) {
            l.onPlaylist(new PlaylistEvent());
        }
        for (VideoPlayerEvents.OnPlaylistItemListener l : of(VideoPlayerEvents.OnPlaylistItemListener.class)) {
            l.onPlaylistItem(new PlaylistItemEvent(0, item));
        }
    }

    /**
     * Nothing starts playing: the state jumps straight to PLAYING and listeners get the prior
     * state as old, so a second call reports PLAYING as old.
     */
    public void play() {
        PlayerState oldState = state;
        state = PlayerState.PLAYING;
        for (VideoPlayerEvents.OnPlayListener l : of(VideoPlayerEvents.OnPlayListener.class)) {
            l.onPlay(new PlayEvent(oldState));
        }
    }

    public void addOnSetupErrorListener(VideoPlayerEvents.OnSetupErrorListener listener) {
        of(VideoPlayerEvents.OnSetupErrorListener.class).add(listener);
    }

    public void addOnPlaylistListener(VideoPlayerEvents.OnPlaylistListener listener) {
        of(VideoPlayerEvents.OnPlaylistListener.class).add(listener);
    }

    public void addOnPlaylistItemListener(VideoPlayerEvents.OnPlaylistItemListener listener) {
        of(VideoPlayerEvents.OnPlaylistItemListener.class).add(listener);
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        of(VideoPlayerEvents.OnPlayListener.class).add(listener);
    }

    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        of(VideoPlayerEvents.OnPauseListener.class).add(listener);
    }

    public void addOnBufferListener(VideoPlayerEvents.OnBufferListener listener) {
        of(VideoPlayerEvents.OnBufferListener.class).add(listener);
    }

    public void addOnIdleListener(VideoPlayerEvents.OnIdleListener listener) {
        of(VideoPlayerEvents.OnIdleListener.class).add(listener);
    }

    public void addOnErrorListener(VideoPlayerEvents.OnErrorListener listener) {
        of(VideoPlayerEvents.OnErrorListener.class).add(listener);
    }

    public void addOnSeekListener(VideoPlayerEvents.OnSeekListener listener) {
        of(VideoPlayerEvents.OnSeekListener.class).add(listener);
    }

    public void addOnTimeListener(VideoPlayerEvents.OnTimeListener listener) {
        of(VideoPlayerEvents.OnTimeListener.class).add(listener);
    }

    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener listener) {
        of(VideoPlayerEvents.OnFullscreenListener.class).add(listener);
    }

    public void addOnAudioTracksListener(VideoPlayerEvents.OnAudioTracksListener listener) {
        of(VideoPlayerEvents.OnAudioTracksListener.class).add(listener);
    }

    public void addOnAudioTrackChangedListener(VideoPlayerEvents.OnAudioTrackChangedListener listener) {
        of(VideoPlayerEvents.OnAudioTrackChangedListener.class).add(listener);
    }

    public void addOnLevelsChangedListener(VideoPlayerEvents.OnLevelsChangedListener listener) {
        of(VideoPlayerEvents.OnLevelsChangedListener.class).add(listener);
    }

    public void addOnLevelsListener(VideoPlayerEvents.OnLevelsListener listener) {
        of(VideoPlayerEvents.OnLevelsListener.class).add(listener);
    }

    public void addOnCaptionsListListener(VideoPlayerEvents.OnCaptionsListListener listener) {
        of(VideoPlayerEvents.OnCaptionsListListener.class).add(listener);
    }

    public void addOnCaptionsChangedListener(VideoPlayerEvents.OnCaptionsChangedListener listener) {
        of(VideoPlayerEvents.OnCaptionsChangedListener.class).add(listener);
    }

    public void addOnControlsListener(VideoPlayerEvents.OnControlsListener listener) {
        of(VideoPlayerEvents.OnControlsListener.class).add(listener);
    }

    public void addOnDisplayClickListener(VideoPlayerEvents.OnDisplayClickListener listener) {
        of(VideoPlayerEvents.OnDisplayClickListener.class).add(listener);
    }

    public void addOnMuteListener(VideoPlayerEvents.OnMuteListener listener) {
        of(VideoPlayerEvents.OnMuteListener.class).add(listener);
    }

    public void addOnVisualQualityListener(VideoPlayerEvents.OnVisualQualityListener listener) {
        of(VideoPlayerEvents.OnVisualQualityListener.class).add(listener);
    }

    public void addOnSeekedListener(VideoPlayerEvents.OnSeekedListener listener) {
        of(VideoPlayerEvents.OnSeekedListener.class).add(listener);
    }

    public void addOnAdErrorListener(AdvertisingEvents.OnAdErrorListener listener) {
        of(AdvertisingEvents.OnAdErrorListener.class).add(listener);
    }

    public void addOnMetaListener(VideoPlayerEvents.OnMetaListener listener) {
        of(VideoPlayerEvents.OnMetaListener.class).add(listener);
    }

    public void addOnPlaylistCompleteListener(VideoPlayerEvents.OnPlaylistCompleteListener listener) {
        of(VideoPlayerEvents.OnPlaylistCompleteListener.class).add(listener);
    }

    public void addOnCompleteListener(VideoPlayerEvents.OnCompleteListener listener) {
        of(VideoPlayerEvents.OnCompleteListener.class).add(listener);
    }

    public void addOnBeforePlayListener(AdvertisingEvents.OnBeforePlayListener listener) {
        of(AdvertisingEvents.OnBeforePlayListener.class).add(listener);
    }

    public void addOnBeforeCompleteListener(AdvertisingEvents.OnBeforeCompleteListener listener) {
        of(AdvertisingEvents.OnBeforeCompleteListener.class).add(listener);
    }
}
