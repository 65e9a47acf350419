/*
 * Keeps a media session alive while the service runs. onCreate builds a session that routes media
 * buttons to RemoteReceiver, publishes a paused state that allows only play/pause, sets fixed
 * metadata, takes music audio focus, and then activates the session. Each onStartCommand flips the
 * published state between playing and paused. onDestroy releases the session and gives up the same
 * focus listener. onBind returns null, so clients start this service rather than bind to it.
 */
package com.calvator.klowdtvbox;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.calvator.klowdtvbox.services.RemoteReceiver;

public class MediaPlayerService extends Service {
    /**
     * Created in onCreate, read and updated by onStartCommand, and released in onDestroy.
     */
    private MediaSessionCompat mediaSession;
    /**
     * Kept so that onDestroy can pass the same instance to abandonAudioFocus; the listener itself
     * ignores focus changes.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Media button broadcasts for this session are delivered to this receiver component.
        ComponentName receiver = new ComponentName(getPackageName(), RemoteReceiver.class.getName());
        mediaSession = new MediaSessionCompat(this, "MediaPlayerService", receiver, null);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The session starts paused at position 0 with speed 0, so the first onStartCommand moves
        // it to playing.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PAUSED, 0L, 0)
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .build());
        // The metadata is fixed text plus the launcher icon as album art, with a duration of 10000
        // ms.
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "KlowdTV")
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "Live TV Streaming")
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Cut the Cord")
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 10000L)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .build());
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The listener is assigned inside the call so that the exact object registered here can be
        // released later.
        audioManager.requestAudioFocus(focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {}
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // The session is activated only after its state, metadata and focus are set, so
        // controllers never see it half configured.
        mediaSession.setActive(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaSession.release();
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(focusListener);
    }

    // Each start of the service toggles the session between playing and paused.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // For example, the first start after onCreate finds STATE_PAUSED and sets STATE_PLAYING at
        // speed 1, and the second start sets it back to paused at speed 0.
        if (mediaSession.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PAUSED, 0L, 0)
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .build());
        } else {
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1)
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .build());
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
