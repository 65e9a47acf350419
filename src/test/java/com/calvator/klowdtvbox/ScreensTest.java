/*
 * Drives both screens through Robolectric. Before each test the player opens with a saved
 * three-entry channel list, and the file of every playlist item it loads is recorded. Tests then
 * act as the page through the bridge registered as "Android", or focus and click grid buttons.
 * They check views, saved preferences, loaded URLs and started activities, idling the main looper
 * after each step that posts to the UI thread. The last test follows a media key from the remote
 * receiver to the media player service and its session state.
 */
package com.calvator.klowdtvbox;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.calvator.klowdtvbox.services.RemoteReceiver;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Positions matter: 0 is Close Menu and 1 is Logout, both bare names, and 2 is a playable
     * channel with a stream URL, app name, bundle id and ad params.
     */
    static final String CHANNELS = "[{\"name\":\"Close Menu\"},{\"name\":\"Logout\"},{\"name\":\"News\",\"stationId\":\"1\","
            + "\"streamURL\":\"http://127.0.0.1:1/news.m3u8?a=1\",\"imageURL\":\"\",\"appName\":\"App\",\"bundleID\":\"com.x\",\"params\":\"p=1\"}]";

    JWPlayerViewExample player;
    String played;

    static WebAppInterface bridge(Activity activity) {
        // Fetches the object the activity registered with its WebView, so tests can call it
        // exactly as the page would.
        return (WebAppInterface) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("Android");
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Before
    public void openPlayer() {
        // Points the address lookup that onCreate starts at a local URL, so no outside host is
        // contacted.
        System.setProperty("epg.url", "http://127.0.0.1:1/ip");
        // Must be committed before the activity is built, since onCreate reads the channel list
        // only once.
        prefs().edit().putString(WebAppInterface.DataKeyArray, CHANNELS).commit();
        player = Robolectric.buildActivity(JWPlayerViewExample.class).setup().get();
        // played holds the file of the last item loaded; later assertions compare against it.
        player.mPlayerView.addOnPlaylistItemListener(e -> played = e.getPlaylistItem().getFile());
    }

    @Test
    public void signingInOpensThePlayer() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The bridge passes the password to the sign-in screen, which saves it and starts the
        // player.
        bridge(login).encPassword("secret");
        assertEquals("secret", prefs().getString(EPGRetriveData.PasswordKey, null));
        assertEquals(JWPlayerViewExample.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelGridPlaysTogglesTheMenuAndLogsOut() throws Exception {
        GridElementAdapter adapter = (GridElementAdapter) player.channelGrid.getAdapter();
        // The count reaches 3 only after every logo result is added, so this waits up to about 5
        // seconds.
        for (int i = 0; i < 100 && adapter.getItemCount() < 3; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        GridElementAdapter.SimpleViewHolder holder = adapter.onCreateViewHolder(player.channelGrid, 0);
        adapter.onBindViewHolder(holder, 2);
        // Focusing the channel row sets the date label hint and saves its stationId "1" as
        // focusChannel.
        holder.button.getOnFocusChangeListener().onFocusChange(holder.button, true);
        assertTrue(player.dateLabel.getText().toString().startsWith("News - Down Key"));
        assertEquals("1", prefs().getString("focusChannel", null));

        // Clicking a channel saves its ad query to SaveSession, plays the stream with that query
        // and enters full screen.
        holder.button.performClick();
        shadowOf(getMainLooper()).idle();
        String params = new SaveSession(player).getParams();
        assertTrue(params.startsWith("p=1&ads.w=1920&ads.h=1080&ads.idfa="));
        // The stream URL already has a query, and the ad query, starting with the channel's "p=1",
        // is appended right after it.
        assertEquals("http://127.0.0.1:1/news.m3u8?a=1" + params, played);
        assertEquals(View.GONE, player.menu.getVisibility());
        // In full screen the OK key is consumed and brings the menu back.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertEquals(View.VISIBLE, player.menu.getVisibility());

        // Rebinding the same holder to position 0, Close Menu, makes its click hide the menu.
        adapter.onBindViewHolder(holder, 0);
        holder.button.performClick();
        assertEquals(View.GONE, player.menu.getVisibility());

        // The password is seeded so the logout can be seen removing it.
        prefs().edit().putString(EPGRetriveData.PasswordKey, "secret").commit();
        adapter.onBindViewHolder(holder, 1);
        holder.button.performClick();
        assertNull(prefs().getString(EPGRetriveData.PasswordKey, null));
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());

        // An entry that is not an object keeps its place, so the logo after it still arrives.
        GridElementAdapter mixed = new GridElementAdapter(player, new JSONArray("[0,{\"imageURL\":\"\"}]"));
        for (int i = 0; i < 100 && mixed.getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Both entries count, the number 0 included.
        assertEquals(2, mixed.getItemCount());
    }

    @Test
    public void dateClickAsksThePageForThatDaysGuide() {
        // The leading 0 is not an object but still takes position 0, so the Wed entry sits at
        // position 2.
        bridge(player).saveDateArray("[0,{\"day\":\"Today\",\"display\":\"Dec 17\",\"daysBehind\":\"0\"},"
                + "{\"day\":\"Wed\",\"display\":\"Dec 16\",\"daysBehind\":\"1\"}]");
        shadowOf(getMainLooper()).idle();
        GridElementAdapterDate adapter = (GridElementAdapterDate) player.dateGrid.getAdapter();
        GridElementAdapterDate.SimpleViewHolder holder = adapter.onCreateViewHolder(player.dateGrid, 0);
        adapter.onBindViewHolder(holder, 2);
        holder.button.performClick();
        // The click sends the entry's daysBehind "1" with ":false" as the jump argument.
        assertEquals("javascript:getJumpData(\"1:false\")", shadowOf(player.webView).getLastLoadedUrl());
        // The label shows the day and date on two lines.
        assertEquals("Wed\nDec 16", player.dateLabel.getText().toString());
    }

    @Test
    public void guideShowsItsRowsAndPlaysTheLoopBack() {
        bridge(player).saveGuideArray("[\"x\",{\"title\":\"News\",\"datetime\":\"8:00\",\"description\":\"Headlines\","
                + "\"streamURL\":\"http://127.0.0.1:1/n.m3u8?a=1&playtime=cool&b=2\",\"jumpBack\":\"30\"}]");
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.guideGrid.getVisibility());
        GridElementAdapterGuide adapter = (GridElementAdapterGuide) player.guideGrid.getAdapter();
        // The non-object "x" still counts as a row.
        assertEquals(2, adapter.getItemCount());
        GridElementAdapterGuide.SimpleViewHolder holder = adapter.onCreateViewHolder(player.guideGrid, 0);
        adapter.onBindViewHolder(holder, 1);
        // The row's second label shows the time.
        assertEquals("8:00", holder.desclabel.getText().toString());

        holder.button.getOnFocusChangeListener().onFocusChange(holder.button, true);
        assertEquals("News 8:00", player.showTitle.getText().toString());
        assertEquals("Headlines", player.showDescription.getText().toString());

        // Clicking a guide row plays its loop-back stream, which is built from its streamURL and
        // jumpBack.
        holder.button.performClick();
        shadowOf(getMainLooper()).idle();
        // Everything from "&playtime" on is replaced by "&loopBack=" and the jumpBack value 30, so
        // "b=2" is lost too.
        assertEquals("http://127.0.0.1:1/n.m3u8?a=1&loopBack=30", played);
        assertTrue(player.inJumpBack);
        // Playing from the guide hides the guide grid.
        assertEquals(View.GONE, player.guideGrid.getVisibility());
    }

    @Test
    public void bridgeSavesReadsAndPlays() throws Exception {
        WebAppInterface page = bridge(player);
        page.setJumpStreamURL("http://127.0.0.1:1/jump.m3u8");
        // A stored jump URL is played only once it is started.
        page.startJumpStream();
        shadowOf(getMainLooper()).idle();
        assertEquals("http://127.0.0.1:1/jump.m3u8", played);
        // The output view shows the play event, written there by the handler that onCreate
        // attached to the player.
        assertEquals("onPlay(IDLE)", ((android.widget.TextView) player.findViewById(R.id.output)).getText().toString());

        page.loadSelectedURLShow("http://127.0.0.1:1/show.m3u8");
        shadowOf(getMainLooper()).idle();
        assertEquals("http://127.0.0.1:1/show.m3u8", played);

        // The apostrophe and double quotes in the JSON test how it is escaped when passed to the
        // page.
        page.saveRequestJSON("{\"q\":\"a'b\"}");
        // The page calls in on its own thread, and the WebView is driven on the UI thread.
        Thread script = new Thread(page::getRequestData);
        script.start();
        script.join();
        // Right after the thread returns, the posted load hasn't run, so the last URL is still the
        // page that onCreate loaded.
        assertEquals("https://tvbox.example/player", shadowOf(player.webView).getLastLoadedUrl());
        shadowOf(getMainLooper()).idle();
        // After idling, the JSON arrives as a quoted JavaScript string with escaped double quotes,
        // followed by false.
        assertEquals("javascript:getRequestData(\"{\\\"q\\\":\\\"a'b\\\"}\", false)", shadowOf(player.webView).getLastLoadedUrl());
        page.loadNewUrl("https://tvbox.example/next");
        shadowOf(getMainLooper()).idle();
        assertEquals("https://tvbox.example/next", shadowOf(player.webView).getLastLoadedUrl());
        page.saveClassJSON("classes");
        page.saveRiderJSON("riders");
        // The two strings are saved under "classdata" and "riderdata".
        assertEquals("classes", prefs().getString("classdata", null));
        assertEquals("riders", prefs().getString("riderdata", null));

        page.sendInviteText("join me");
        // Invite text goes out as a plain-text ACTION_SEND.
        Intent text = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals("join me", text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void inviteLinksOpenDialerBrowserAndMail() {
        WebAppInterface page = bridge(player);
        // The link's scheme decides the intent: tel dials, https views, and mailto builds a send
        // intent with the address in EXTRA_EMAIL.
        page.sendInviteEmail("tel:5551234");
        assertEquals(Intent.ACTION_DIAL, shadowOf(player).getNextStartedActivity().getAction());
        page.sendInviteEmail("https://tvbox.example/invite");
        assertEquals(Intent.ACTION_VIEW, shadowOf(player).getNextStartedActivity().getAction());
        page.sendInviteEmail("mailto:friend@tvbox.example");
        Intent mail = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"friend@tvbox.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void playPauseKeyTogglesTheMediaSession() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // A key-up handed straight to the receiver starts no service.
        new RemoteReceiver().onReceive(app, key.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The same intent is reused with its key replaced by a key-down and sent as a broadcast,
        // so it goes through the registered receiver.
        app.sendBroadcast(key.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), started.getComponent().getClassName());

        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class, started).create();
        // The session is read by reflection because the test has no accessor for it.
        Field field = MediaPlayerService.class.getDeclaredField("mediaSession");
        field.setAccessible(true);
        MediaSessionCompat session = (MediaSessionCompat) field.get(service.get());
        // Start id 1 leaves the session playing and start id 2 leaves it paused, so each
        // play-pause command flips the state.
        service.startCommand(0, 1);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getController().getPlaybackState().getState());
        service.startCommand(0, 2);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.getController().getPlaybackState().getState());
    }
}
