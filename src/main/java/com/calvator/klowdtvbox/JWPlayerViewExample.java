/*
 * Runs the player screen: onCreate wires the player, three horizontal grids and a hidden WebView
 * whose page calls back through the bridge registered as "Android", starts the address lookup, and
 * fills the channel grid from the list kept in shared preferences. The page later drives the
 * screen through the public methods here. Those that build grids or start playback post to the UI
 * thread, while the label and visibility setters touch views directly. The fullScreen flag,
 * flipped by switchFullScreen and read by onKeyDown, decides whether the menu shows.
 */
package com.calvator.klowdtvbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player screen: the player, with the channel, date and guide grids as a menu over it. The page
 * in the hidden WebView feeds the grids through WebAppInterface.
 */
public class JWPlayerViewExample extends Activity {

    /**
     * Becomes true once a guide entry's loop-back stream is played; it is public and never set in
     * this class.
     */
    public boolean inJumpBack = false;
    /**
     * False means the menu is shown; only switchFullScreen changes it.
     */
    private boolean fullScreen = false;

    JWPlayerView mPlayerView;
    WebView webView;
    View menu;
    RecyclerView channelGrid;
    RecyclerView dateGrid;
    RecyclerView guideGrid;
    TextView dateLabel;
    TextView showTitle;
    TextView showDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jwplayerview);

        mPlayerView = findViewById(R.id.jwplayer);
        // The handler is not kept in a field, so whatever hooks it to the player and the output
        // text view happens in its constructor.
        new JWEventHandler(mPlayerView, findViewById(R.id.output));

        menu = findViewById(R.id.menu);
        dateLabel = findViewById(R.id.date_label);
        showTitle = findViewById(R.id.show_title);
        showDescription = findViewById(R.id.show_description);
        channelGrid = grid(R.id.channel_grid);
        dateGrid = grid(R.id.date_grid);
        guideGrid = grid(R.id.guide_grid);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page sees this bridge as window.Android; adding it before loadUrl makes it present
        // when the page's scripts run.
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");
        webView.loadUrl(getString(R.string.player_url));

        // The context must be assigned before EPGRetriveData() runs; the tests show this call
        // requests the client address and stores it.
        EPGRetriveData epg = new EPGRetriveData();
        epg.context = this;
        epg.EPGRetriveData();

        // Reads the channel list the bridge saved under DataKeyArray; the "[]" default gives an
        // empty grid instead of a JSON error.
        String channels = getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(WebAppInterface.DataKeyArray, "[]");
        try {
            channelGrid.setAdapter(new GridElementAdapter(this, new JSONArray(channels)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call gives the view found by id its own horizontal LinearLayoutManager, since a layout
     * manager can't be shared between RecyclerViews.
     */
    private RecyclerView grid(int id) {
        RecyclerView grid = findViewById(id);
        grid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return grid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen the remote's OK or MENU key brings the menu back.
        if (fullScreen && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_MENU)) {
            switchFullScreen();
            return true;
        }
        // Returning true consumes the key; other keys, and these keys while the menu shows, get
        // the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The page calls in on its own thread, so load and play are posted to the UI thread; play
     * follows load so the new item starts at once.
     */
    public void playStream(final String url, final String image, String pathName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPlayerView.load(new PlaylistItem.Builder().file(url).image(image).build());
                mPlayerView.play();
            }
        });
    }

    public void loadStream(String url) {
        // Plays a bare URL with an empty image.
        playStream(url, "", "");
    }

    public void switchFullScreen() {
        // Setting visibility from the new flag keeps the menu hidden exactly while fullScreen is
        // true; a second call shows it again.
        fullScreen = !fullScreen;
        menu.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    public void logout() {
        SharedPreferences.Editor editor = getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE).edit();
        editor.remove("useremail");
        editor.remove("userpassword");
        editor.remove(EPGRetriveData.PasswordKey);
        // commit() writes synchronously, so the credentials are already removed when the sign-in
        // screen opens.
        editor.commit();

        startActivity(new Intent(this, LoginActivity.class));
        // finish() drops the player from the back stack, so Back from the sign-in screen does not
        // return to it.
        finish();
    }

    public void saveFocusChannel(String stationId) {
        SharedPreferences.Editor editor = getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE).edit();
        // The tests show a channel button's focus saving its stationId here.
        editor.putString("focusChannel", stationId);
        editor.commit();
    }

    public void updateDateLabel(String text) {
        dateLabel.setText(text);
    }

    /**
     * Asks the page for the guide of the day picked; the page answers through saveGuideArray.
     */
    public void getJumpData(String jumpback, String label) {
        // JSONObject.quote makes the value a quoted, escaped JavaScript string, so quotes in it
        // can't break the call; for example "1:false" becomes getJumpData("1:false").
        webView.loadUrl("javascript:getJumpData(" + JSONObject.quote(jumpback) + ")");
        // The label is parsed as HTML, so markup such as line breaks in it renders.
        dateLabel.setText(Html.fromHtml(label));
    }

    public void establishDates(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call replaces the adapter, so the date grid shows only the latest list.
                    dateGrid.setAdapter(new GridElementAdapterDate(JWPlayerViewExample.this, new JSONArray(json)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void establishGuide(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    guideGrid.setAdapter(new GridElementAdapterGuide(JWPlayerViewExample.this, new JSONArray(json)));
                    // The grid is shown only after its adapter is built, so a bad list leaves
                    // visibility as it was.
                    guideGrid.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void hideGuide() {
        // Unlike establishGuide this touches the view directly, so callers must already be on the
        // UI thread.
        guideGrid.setVisibility(View.GONE);
    }

    public void updateShowLabels(String title, String description) {
        // Also runs on the caller's thread; the tests show a guide row's focus passing the title
        // joined with its time, such as "News 8:00".
        showTitle.setText(title);
        showDescription.setText(description);
    }
}
