/*
 * Checks CastProvider and CastSessionHandler against the receiver state kept by the CastManager's
 * VideoCastManager. JUnit builds a fresh instance for each test, so each test gets a new
 * CastManager and StringBuilder. setUp then adds a PlayerCore2 over a two-item playlist, a handler
 * that writes its casting flag into the StringBuilder, and the core's list of sent events. Media
 * reaches the receiver either directly through loadOnReceiver or through the provider's
 * asynchronous load.
 */
package com.longtailvideo.jwplayer.cast;

import static org.junit.Assert.*;

import android.widget.FrameLayout;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerCore;
import com.longtailvideo.jwplayer.core.PlayerCore2;
import com.longtailvideo.jwplayer.core.provider.ProviderType;
import com.longtailvideo.jwplayer.license.LicenseInfo;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.captions.CaptionType;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private static final String URL = "http://127.0.0.1/live.m3u8";
    /**
     * Of these four captions, only the first and fourth are expected on the receiver, as ids 1 and
     * 4; the .srt file and the thumbnail track are dropped.
     */
    private final PlaylistItem item = new PlaylistItem.Builder().file(URL).title("News")
            .image("http://127.0.0.1/logo.png").tracks(Arrays.asList(
                    new Caption("http://127.0.0.1/en.vtt?x=1", "English", CaptionType.CAPTIONS),
                    new Caption("http://127.0.0.1/fr.srt", "French", null),
                    new Caption("http://127.0.0.1/thumbs.VTT", "Thumbs", CaptionType.THUMBNAILS),
                    new Caption("http://127.0.0.1/ch.vtt", "Chapters", CaptionType.CHAPTERS))).build();
    private final PlaylistItem page = new PlaylistItem.Builder().file("http://127.0.0.1/page.html").build();
    private final CastManager cast = new CastManager();
    private final VideoCastManager rx = cast.videoCastManager;
    private final StringBuilder casting = new StringBuilder();
    private PlayerCore2 core;
    private CastSessionHandler handler;
    private CastProvider provider;
    private FrameLayout box;
    private List<String> sent;

    @Before
    public void setUp() {
        core = new PlayerCore2(new PlayerConfig.Builder().playlist(Arrays.asList(item, page)).build(), new LicenseInfo("key"), cast);
        provider = (CastProvider) core.getProvider(ProviderType.CAST_PROVIDER);
        sent = core.getEventDispatcher().sent;
        box = new FrameLayout(RuntimeEnvironment.getApplication());
        // casting::append records each flag the handler reports, so the builder reads "false"
        // after a disconnect and stays empty if the callback never fires.
        handler = new CastSessionHandler(box.getContext(), cast, new PlayerCore(core), box, casting::append, () -> {});
        handler.playerManager = core;
    }

    /**
     * Bypasses provider.load: the provider only gets the id that tags its events, and the media
     * built from item goes straight to the receiver with autoPlay and a start position in
     * milliseconds.
     */
    private void loadOnReceiver(boolean autoPlay, int positionMs) throws Exception {
        provider.setProviderId("p1");
        rx.loadMedia(CastMediaBuilder.buildMediaInfoFromItem(item), autoPlay, positionMs);
    }

    @Test
    public void connectWithoutLicenceDisconnectsWithoutOverlay() {
        cast.selectDevice(new CastDevice("TV"));
        cast.connect("app");
        // With the key given in setUp, the licence check is expected to fail, so connect ends
        // disconnected and nothing else changes: no overlay view, the local provider still
        // selected, and the casting callback never called.
        assertFalse(cast.isConnected());
        assertEquals(0, box.getChildCount());
        assertEquals(ProviderType.PLAYER_PROVIDER, core.getProviderType());
        assertEquals("", casting.toString());
    }

    @Test
    public void loadResultSendsItemLoadedAtReceiverPosition() throws Exception {
        loadOnReceiver(true, 12750);
        // A non-zero load result is expected to send nothing; only result 0 sends itemLoaded, with
        // the receiver's 12750 ms given as whole seconds, 12.
        handler.onMediaLoadResult(2100);
        handler.onMediaLoadResult(0);
        assertEquals(Arrays.asList("'itemLoaded', 'p1', 12"), sent);
    }

    @Test
    public void finishedReceiverSendsComplete() throws Exception {
        // A status update sends nothing before any media is loaded, nor while the media plays;
        // only after rx.finish() does an update report COMPLETE.
        handler.onRemoteMediaPlayerStatusUpdated();
        loadOnReceiver(true, 0);
        handler.onRemoteMediaPlayerStatusUpdated();
        rx.finish();
        handler.onRemoteMediaPlayerStatusUpdated();
        assertEquals(Arrays.asList("'stateChange', 'p1', 'states.COMPLETE'"), sent);
    }

    @Test
    public void disconnectWhileCastingReturnsToLocalAtPosition() throws Exception {
        loadOnReceiver(true, 12700);
        // The core is switched to the cast provider first; after the disconnect, the local
        // provider is expected to resume at the receiver position in whole seconds (12700 ms
        // becomes 12000), with casting reported as false.
        core.setProviderType(ProviderType.CAST_PROVIDER);
        cast.disconnect();
        assertEquals(ProviderType.PLAYER_PROVIDER, core.getProviderType());
        assertEquals(12000, core.getProvider(ProviderType.PLAYER_PROVIDER).getPosition());
        assertEquals("false", casting.toString());
    }

    @Test
    public void loadSendsItemWithVttTracksAndSkipsUnsupportedUrl() throws Exception {
        provider.load("p1", URL, "hls", null, false, 5.9f, false, 1f);
        // provider.load is asynchronous, so the test polls for up to 2 s until the receiver holds
        // the media.
        for (int i = 0; i < 100 && !cast.isRemoteMediaLoaded(); i++) {
            Thread.sleep(20);
        }
        MediaInfo info = rx.getRemoteMediaInformation();
        assertEquals(URL, info.getContentId());
        assertEquals("News", info.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("http://127.0.0.1/logo.png", info.getMetadata().getImages().get(0).getUrl().toString());
        List<MediaTrack> tracks = info.getMediaTracks();
        assertEquals(2, tracks.size());
        assertEquals(1, tracks.get(0).getId());
        assertEquals(MediaTrack.SUBTYPE_CAPTIONS, tracks.get(0).getSubtype());
        assertEquals(4, tracks.get(1).getId());
        assertEquals(MediaTrack.SUBTYPE_CHAPTERS, tracks.get(1).getSubtype());
        // autoPlay false leaves the receiver not playing, and the 5.9 s start is sent as whole
        // seconds, 5000 ms.
        assertFalse(cast.isRemoteMediaPlaying());
        assertEquals(5000, rx.getRemoteMediaPlayer().getApproximateStreamPosition());

        provider.load("p1", page.getFile(), "html", null, true, 0f, false, 1f);
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // An error thrown on another thread would not fail the test by itself, so the default
        // handler collects such errors and the list is asserted empty.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        provider.load("p1", "http://127.0.0.1/other.m3u8", "hls", null, true, 0f, false, 1f);
        Thread.sleep(300);
        Thread.setDefaultUncaughtExceptionHandler(before);
        // After the HTML load and a load of a URL that is not in the playlist, the receiver is
        // expected to hold no media.
        assertNull(rx.getRemoteMediaInformation());
        assertEquals(Arrays.asList(), uncaught);
    }

    @Test
    public void controlsReachReceiver() throws Exception {
        loadOnReceiver(false, 0);
        provider.play();
        assertTrue(cast.isRemoteMediaPlaying());
        provider.pause();
        assertFalse(cast.isRemoteMediaPlaying());
        // Seeking to 12.5 s resumes playback and lands on whole seconds, 12000 ms; across play,
        // pause and seek, only the first PLAYING change and the seeked event are sent.
        provider.seek(12.5f);
        assertTrue(cast.isRemoteMediaPlaying());
        assertEquals(12000, provider.getCurrentPosition());
        assertEquals(Arrays.asList("'stateChange', 'p1', 'states.PLAYING'", "'seeked', 'p1'"), sent);
        // A subtitle index is the track id itself, and 0 clears every active track.
        provider.setSubtitlesTrack(4);
        assertArrayEquals(new long[] {4}, rx.getActiveTrackIds());
        provider.setSubtitlesTrack(0);
        assertArrayEquals(new long[] {}, rx.getActiveTrackIds());
    }
}
