/*
 * Runs the app end to end under Robolectric on a 1280×720 landscape mdpi screen, with a local
 * server answering the IP and analytics requests. The login activity is driven through its bridge,
 * and the activity it asks to start next is built from the captured intent. The player activity
 * then gets dates, a guide and a stream through its own bridge. The main looper is drained for
 * about three seconds so background results land, and the laid-out screen is printed as text and
 * drawn to a PNG.
 */
package com.calvator.klowdtvbox;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric: `mvn -q test -Dtest=StartApp`. It plays the page's part through
 * the JS bridge, prints what the player screen shows and saves it as target/player-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartApp {
    /** ScreensTest's channels, each with a logo that answers: the project's own icon, from the project root. */
    static final String CHANNELS = ScreensTest.CHANNELS.replace("\"imageURL\":\"\",", "")
            .replace("\"}", "\",\"imageURL\":\"file:src/main/res/mipmap-mdpi/ic_launcher.png\"}");

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        // pointSettings sets the epg.url and analytics.url system properties to this server's /ip
        // and /collect, and it is called before either activity is created.
        server.pointSettings();

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        WebAppInterface page = ScreensTest.bridge(login);
        page.saveLoginInfo("viewer@tvbox.example", "secret");
        page.responseFormatArray(CHANNELS);
        page.encPassword("secret");
        // Robolectric records the intent that LoginActivity starts after the bridge calls above
        // instead of launching it, so the intent is taken here and passed to buildActivity below.
        Intent next = shadowOf(login).getNextStartedActivity();

        JWPlayerViewExample player = Robolectric.buildActivity(JWPlayerViewExample.class, next).setup().get();
        page = ScreensTest.bridge(player);
        page.saveDateArray("[{\"day\":\"Today\",\"display\":\"Dec 17\",\"daysBehind\":\"0\"},{\"day\":\"Wed\",\"display\":\"Dec 16\",\"daysBehind\":\"1\"}]");
        page.saveGuideArray("[{\"title\":\"Morning News\",\"datetime\":\"8:00 AM\",\"description\":\"The day's headlines\","
                + "\"streamURL\":\"http://127.0.0.1:1/news.m3u8?a=1&playtime=cool\",\"jumpBack\":\"30\"}]");
        page.playStream("http://127.0.0.1:1/news.m3u8?a=1", "");
        // Under Robolectric, tasks posted to the main looper run only when it is idled, so the
        // loop sleeps 50 ms and drains it 60 times, about 3 s, giving background work time to post
        // its results.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("Saved IP: " + new SaveSession(player).getExternalIP());

        View screen = player.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at 1280×720 px, which at mdpi (1 dp = 1
        // px) equals the configured 1280×720 dp, so it fills the bitmap created below exactly.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1280, 720);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/player-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE is skipped together with all its
     * children, and each non-empty TextView prints as one line, with newlines turned into spaces.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Screen shows: " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
