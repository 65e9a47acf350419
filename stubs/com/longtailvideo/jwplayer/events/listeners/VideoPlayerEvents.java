// Stand-in for the player SDK's VideoPlayerEvents: the player's event listeners.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.AudioTracksEvent;
import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.MuteEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;

/**
 * Declares only some of the SDK's player listener types; listeners the SDK also offers, such as
 * one for the player becoming ready, have no interface here.
 */
public interface VideoPlayerEvents {
    interface OnSetupErrorListener {
        void onSetupError(SetupErrorEvent event);
    }

    interface OnPlaylistListener {
        void onPlaylist(PlaylistEvent event);
    }

    interface OnPlaylistItemListener {
        void onPlaylistItem(PlaylistItemEvent event);
    }

    interface OnPlayListener {
        void onPlay(PlayEvent event);
    }

    interface OnPauseListener {
        void onPause(PauseEvent event);
    }

    interface OnBufferListener {
        void onBuffer(BufferEvent event);
    }

    interface OnIdleListener {
        void onIdle(IdleEvent event);
    }

    interface OnErrorListener {
        void onError(ErrorEvent event);
    }

    interface OnSeekListener {
        void onSeek(SeekEvent event);
    }

    interface OnTimeListener {
        void onTime(TimeEvent event);
    }

    interface OnFullscreenListener {
        void onFullscreen(FullscreenEvent event);
    }

    interface OnAudioTracksListener {
        void onAudioTracks(AudioTracksEvent event);
    }

    interface OnAudioTrackChangedListener {
        void onAudioTrackChanged(AudioTrackChangedEvent event);
    }

    interface OnCaptionsListListener {
        void onCaptionsList(CaptionsListEvent event);
    }

    interface OnMetaListener {
        void onMeta(MetaEvent event);
    }

    interface OnPlaylistCompleteListener {
        void onPlaylistComplete(PlaylistCompleteEvent event);
    }

    interface OnCompleteListener {
        void onComplete(CompleteEvent event);
    }

    interface OnLevelsChangedListener {
        void onLevelsChanged(LevelsChangedEvent event);
    }

    interface OnLevelsListener {
        void onLevels(LevelsEvent event);
    }

    interface OnCaptionsChangedListener {
        void onCaptionsChanged(CaptionsChangedEvent event);
    }

    interface OnControlsListener {
        void onControls(ControlsEvent event);
    }

    interface OnDisplayClickListener {
        void onDisplayClick(DisplayClickEvent event);
    }

    interface OnMuteListener {
        void onMute(MuteEvent event);
    }

    interface OnSeekedListener {
        void onSeeked(SeekedEvent event);
    }

    interface OnVisualQualityListener {
        void onVisualQuality(VisualQualityEvent event);
    }
}
