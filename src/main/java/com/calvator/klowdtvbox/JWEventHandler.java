/*
 * Mirrors JW Player events into one TextView. The constructor registers this object as the
 * listener for each event interface it implements. Every callback except onTime writes a short
 * text naming the event and, for some events, a value or two from it. Each write replaces the
 * previous text, so the view shows only the most recent event. Only the text view is kept; the
 * player is used just for registration.
 */
package com.calvator.klowdtvbox;

import android.widget.TextView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;
import com.longtailvideo.jwplayer.events.AudioTracksEvent;
import com.longtailvideo.jwplayer.events.BeforeCompleteEvent;
import com.longtailvideo.jwplayer.events.BeforePlayEvent;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.events.MuteEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Shows the latest player event in the output text box.
 */
public class JWEventHandler implements VideoPlayerEvents.OnSetupErrorListener,
        VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnPlaylistItemListener,
        VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnIdleListener,
        VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnTimeListener,
        VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnAudioTracksListener,
        VideoPlayerEvents.OnAudioTrackChangedListener, VideoPlayerEvents.OnCaptionsListListener,
        VideoPlayerEvents.OnMetaListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnLevelsChangedListener, VideoPlayerEvents.OnLevelsListener,
        VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnControlsListener,
        VideoPlayerEvents.OnDisplayClickListener, VideoPlayerEvents.OnMuteListener, VideoPlayerEvents.OnSeekedListener,
        VideoPlayerEvents.OnVisualQualityListener, AdvertisingEvents.OnAdErrorListener,
        AdvertisingEvents.OnBeforePlayListener, AdvertisingEvents.OnBeforeCompleteListener {

    /**
     * Target view for all event text, set once in the constructor.
     */
    TextView mOutput;

    /**
     * Events can arrive as soon as registration is done; nothing here unregisters the listeners.
     */
    public JWEventHandler(JWPlayerView player, TextView output) {
        mOutput = output;
        player.addOnSetupErrorListener(this);
        player.addOnPlaylistListener(this);
        player.addOnPlaylistItemListener(this);
        player.addOnPlayListener(this);
        player.addOnPauseListener(this);
        player.addOnBufferListener(this);
        player.addOnIdleListener(this);
        player.addOnErrorListener(this);
        player.addOnSeekListener(this);
        player.addOnTimeListener(this);
        player.addOnFullscreenListener(this);
        player.addOnAudioTracksListener(this);
        player.addOnAudioTrackChangedListener(this);
        player.addOnLevelsChangedListener(this);
        player.addOnLevelsListener(this);
        player.addOnCaptionsListListener(this);
        player.addOnCaptionsChangedListener(this);
        player.addOnControlsListener(this);
        player.addOnDisplayClickListener(this);
        player.addOnMuteListener(this);
        player.addOnVisualQualityListener(this);
        player.addOnSeekedListener(this);
        player.addOnAdErrorListener(this);
        player.addOnMetaListener(this);
        player.addOnPlaylistCompleteListener(this);
        player.addOnCompleteListener(this);
        player.addOnBeforePlayListener(this);
        player.addOnBeforeCompleteListener(this);
    }

    /**
     * setText replaces the whole text; nothing is appended or kept.
     */
    private void updateOutput(String data) {
                mOutput.setText(data);
    }

    @Override
    public void onAudioTracks(AudioTracksEvent audioTracksEvent) {
        // The track list itself is not printed, only the event name.
        updateOutput("onAudioTracks(List<AudioTrack>)");
    }

    @Override
    public void onBeforeComplete(BeforeCompleteEvent beforeCompleteEvent) {
        updateOutput("onBeforeComplete()");
    }

    @Override
    public void onBeforePlay(BeforePlayEvent beforePlayEvent) {
        updateOutput("onBeforePlay()");
    }

    @Override
    public void onBuffer(BufferEvent bufferEvent) {
        // Shows the player state from before buffering, as the event reports it.
        updateOutput("onBuffer(" + bufferEvent.getOldState() + ")");
    }

    @Override
    public void onCaptionsList(CaptionsListEvent captionsListEvent) {
        updateOutput("onCaptionsList(List<Caption>)");
    }

    @Override
    public void onComplete(CompleteEvent completeEvent) {
        updateOutput("onComplete()");
    }

    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {
        // Prints true or false for whether the player is now full screen.
        updateOutput("onFullscreen(" + fullscreenEvent.getFullscreen() + ")");
    }

    @Override
    public void onIdle(IdleEvent idleEvent) {
        updateOutput("onIdle(" + idleEvent.getOldState() + ")");
    }

    @Override
    public void onMeta(MetaEvent metaEvent) {
        updateOutput("onMeta(Metadata)");
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        updateOutput("onPause(" + pauseEvent.getOldState() + ")");
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        updateOutput("onPlay(" + playEvent.getOldState() + ")");
    }

    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent playlistCompleteEvent) {
        updateOutput("onPlaylistComplete()");
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // Includes the new item's index, e.g. index 2 gives "onPlaylistItem(2, PlaylistItem)".
        updateOutput("onPlaylistItem(" + playlistItemEvent.getIndex() + ", PlaylistItem)");
    }

    @Override
    public void onPlaylist(PlaylistEvent playlistEvent) {
        updateOutput("onPlaylist(List<PlaylistItem>)");
    }

    @Override
    public void onSeek(SeekEvent seekEvent) {
        // Joins the seek position and offset with a comma and a space inside the parentheses.
        updateOutput("onSeek(" + seekEvent.getPosition() + ", " + seekEvent.getOffset() + ")");
    }

    @Override
    public void onSetupError(SetupErrorEvent setupErrorEvent) {
        // The message is wrapped in double quotes, e.g. message "no key" gives onSetupError("no
        // key").
        updateOutput("onSetupError(\"" + setupErrorEvent.getMessage() + "\")");
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // Shows the ad tag and message, each quoted, e.g. tag "t" and message "m" give
        // onAdError("t", "m").
        updateOutput("onAdError(\"" + adErrorEvent.getTag() + "\", \"" + adErrorEvent.getMessage() + "\")");
    }

    @Override
    public void onError(ErrorEvent event) {
        updateOutput("onError(\"" + event.getMessage() + "\")");
    }

    @Override
    public void onLevelsChanged(LevelsChangedEvent event) {
        // Shows the current quality value the event reports.
        updateOutput("onLevelsChange(" + event.getCurrentQuality() + ")");
    }

    @Override
    public void onLevels(LevelsEvent event) {
        updateOutput("onLevels(List<QualityLevel>)");
    }

    /**
     * Left empty, so time updates never replace the text of the last other event.
     */
    @Override
    public void onTime(TimeEvent event) {
    }

    @Override
    public void onAudioTrackChanged(AudioTrackChangedEvent event) {
        // Shows the current audio track value from the event.
        updateOutput("onAudioTrackChanged(" + event.getCurrentTrack() + ")");
    }

    @Override
    public void onCaptionsChanged(CaptionsChangedEvent event) {
        updateOutput("onCaptionsChanged(" + event.getCurrentTrack() + ", List<Caption>)");
    }

    @Override
    public void onControls(ControlsEvent event) {
        // Quotes the controls value from the event.
        updateOutput("onControls(\"" + event.getControls() + "\")");
    }

    @Override
    public void onDisplayClick(DisplayClickEvent event) {
        // The text is fixed; no detail of the click is shown.
        updateOutput("onDisplayClick(\"displayClick\")");
    }

    @Override
    public void onMute(MuteEvent event) {
        // Quotes the mute flag, e.g. onMute("true").
        updateOutput("onMute(\"" + event.getMute() + "\")");
    }

    @Override
    public void onSeeked(SeekedEvent event) {
        // The text is fixed; the seek details come only from onSeek.
        updateOutput("onSeeked(\"seeked\")");
    }

    @Override
    public void onVisualQuality(
            VisualQualityEvent event) {
        // Prints the label of the quality level the event carries.
        updateOutput("onVisualQuality(\"" + event.getQualityLevel().getLabel() + "\")");
    }
}
