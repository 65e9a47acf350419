/*
 * Casts one playlist item through the SDK's cast classes and prints what the receiver side ends up
 * holding, without asserting anything. One CastManager is shared by the PlayerCore2 and the
 * CastSessionHandler. Connecting goes through the licence check; then the core's cast provider
 * loads the item, plays it, seeks and picks a subtitle track. Finally the receiver's media info,
 * its track and the dispatched events are read back.
 */
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.longtailvideo.jwplayer.cast.CastManager;
import com.longtailvideo.jwplayer.cast.CastProvider;
import com.longtailvideo.jwplayer.cast.CastSessionHandler;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerCore;
import com.longtailvideo.jwplayer.core.PlayerCore2;
import com.longtailvideo.jwplayer.core.provider.ProviderType;
import com.longtailvideo.jwplayer.license.LicenseInfo;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.captions.CaptionType;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's casting part in a few lines; run with: mvn -q test -Dtest=SdkExample */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    @Test
    public void castAStream() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlaylistItem item = new PlaylistItem.Builder().file("http://127.0.0.1/live.m3u8").title("News")
                .image("http://127.0.0.1/logo.png")
                .tracks(Collections.singletonList(new Caption("http://127.0.0.1/en.vtt", "English", CaptionType.CAPTIONS))).build();
        CastManager cast = new CastManager();
        PlayerCore2 core = new PlayerCore2(new PlayerConfig.Builder().playlist(Collections.singletonList(item)).build(), new LicenseInfo("my key"), cast);
        FrameLayout container = new FrameLayout(context);
        CastSessionHandler session = new CastSessionHandler(context, cast, new PlayerCore(core), container,
                casting -> System.out.println("casting: " + casting), () -> {});
        // Points the handler's public playerManager field at the same core whose provider and
        // event dispatcher are read below.
        session.playerManager = core;

        cast.selectDevice(new CastDevice("Living room TV"));
        cast.connect("receiver");
        // Prints whether the session survived the licence check and how many views the handler put
        // into the container; CastTest expects false and 0 for a key that fails the check.
        System.out.println("after the licence check: connected " + cast.isConnected() + ", overlay views " + container.getChildCount());

        CastProvider provider = (CastProvider) core.getProvider(ProviderType.CAST_PROVIDER);
        // Loading is asynchronous; the sixth argument is the start position in seconds, which
        // CastTest shows arriving in whole seconds (5.9 gives 5000 ms), and false as the fifth
        // leaves the receiver not playing.
        provider.load("item-1", item.getFile(), "hls", null, false, 0f, false, 1f);
        // Waits at most 100 × 20 ms = 2 s for the receiver to report the media loaded; the loop
        // then gives up without failing, so a slow load shows only in the printed lines.
        for (int i = 0; i < 100 && !cast.isRemoteMediaLoaded(); i++) {
            Thread.sleep(20);
        }
        provider.play();
        provider.seek(30f);
        // Track ids are each caption's 1-based place in the item's list, as CastTest checks, so 1
        // selects the English caption.
        provider.setSubtitlesTrack(1);

        VideoCastManager receiver = cast.videoCastManager;
        MediaInfo media = receiver.getRemoteMediaInformation();
        MediaTrack track = media.getMediaTracks().get(0);
        System.out.println("receiver holds: " + media.getContentId() + " (" + media.getContentType() + "), title "
                + media.getMetadata().getString(MediaMetadata.KEY_TITLE) + ", image " + media.getMetadata().getImages().get(0).getUrl());
        System.out.println("track " + track.getId() + ": " + track.getName() + " " + track.getContentId()
                + ", active " + Arrays.toString(receiver.getActiveTrackIds()));
        System.out.println("playing " + cast.isRemoteMediaPlaying() + " at " + provider.getCurrentPosition() + " ms");
        // sent holds each dispatched event as a string such as 'stateChange', 'p1',
        // 'states.PLAYING'.
        System.out.println("events: " + String.join(" | ", core.getEventDispatcher().sent));
    }
}
