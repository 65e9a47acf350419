/*
 * Runs the app's network code against real local HTTP servers: a ReplacementServer that
 * pointSettings makes the app's settings target, and a small JDK HttpServer that serves two logos
 * and an address reply without "ip". Each test starts the work and then polls with await, which
 * sleeps and drains the Robolectric main looper so posted callbacks such as onPostExecute run. The
 * tests cover storing the client address, placing logos by index past a failed download, and
 * analytics hits sharing one client id.
 */
package com.calvator.klowdtvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calvator.klowdtvbox.ads.GATracker;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    private HttpServer files;
    private String filesBase;

    @Before
    public void setUp() throws Exception {
        // Both servers are started per test and stopped in tearDown, so hits from one test never
        // count in another.
        server = ReplacementServer.start();
        server.pointSettings();
        // Logos 3 and 5 pixels wide and a reply without "ip"; anything else is a 404.
        Map<String, byte[]> bodies = new HashMap<>();
        bodies.put("/3.png", png(3));
        bodies.put("/5.png", png(5));
        bodies.put("/noip", "{\"addr\":\"10.9.9.9\"}".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which is read back after start to build
        // filesBase.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", ex -> {
            byte[] body = bodies.get(ex.getRequestURI().getPath());
            // A length of -1 sends no body, so an unknown path gives an empty 404 and a failed
            // download.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            // Closing the exchange ends the response; without it the client would keep waiting.
            ex.close();
        });
        files.start();
        filesBase = "http://127.0.0.1:" + files.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop();
        // A delay of 0 stops the server at once without waiting for open exchanges.
        files.stop(0);
    }

    @Test
    public void ipCheckStoresOnlyANewAddress() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences(EPGRetriveData.MyPREFERENCES, Context.MODE_PRIVATE);
        // Seeding a stored address lets the first round show it being replaced.
        prefs.edit().putString(EPGRetriveData.IPKey, "10.0.0.1").commit();
        List<Object> tags = new ArrayList<>();
        // Each finished request's tag is recorded; the count drives await, and the list proves
        // every call used the tag "ip".
        AppSingleton.getInstance(app).getRequestQueue().addRequestFinishedListener(r -> tags.add(r.getTag()));
        EPGRetriveData epg = new EPGRetriveData();
        epg.context = app;
        // A new address, the same address again, then a reply without "ip".
        String[] urls = {server.base() + "/ip", server.base() + "/ip", filesBase + "/noip"};
        for (int i = 0; i < urls.length; i++) {
            // The endpoint is set before each call, so each round reaches a different URL.
            System.setProperty("epg.url", urls[i]);
            epg.EPGRetriveData();
            int done = i + 1;
            // The counter is copied to an effectively final local so the lambda can capture it;
            // each round waits for one more finished request.
            await(() -> tags.size() == done);
            // The first reply replaces the seed with the loopback address, the same reply again
            // leaves it, and the reply without "ip" keeps it.
            assertEquals("127.0.0.1", prefs.getString(EPGRetriveData.IPKey, null));
        }
        assertEquals(Arrays.asList("ip", "ip", "ip"), tags);
    }

    @Test
    public void logosLandInTheirPlacesPastAFailedOne() throws Exception {
        JSONArray entries = new JSONArray();
        for (String logo : new String[] {"/3.png", "/missing.png", "/5.png"}) {
            entries.put(new JSONObject().put("imageURL", filesBase + logo));
        }
        GridElementAdapter adapter = new GridElementAdapter(app, entries);
        // A count of 3 means all three results arrived, the failed one included.
        await(() -> adapter.getItemCount() == 3);
        // The 404 logo's slot holds null, and the 5-pixel logo still lands at index 2.
        Integer[] widths = {3, null, 5};
        for (int i = 0; i < 3; i++) {
            GridElementAdapter.SimpleViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(holder, i);
            // Index 1 of the compound drawables is the top one, where the logo sits above the
            // text.
            Bitmap logo = ((BitmapDrawable) holder.button.getCompoundDrawables()[1]).getBitmap();
            assertEquals(widths[i], logo == null ? null : logo.getWidth());
        }
    }

    @Test
    public void eventHitsReachTheServerWithOneClientId() throws Exception {
        // The extra fields are wrapped in a HashMap so the tracker gets a mutable map, since
        // Map.of is immutable.
        new GATracker(app, "UA-1").event("Live", "Play", "NewsNet", new HashMap<>(Map.of("cd", "Home")));
        await(() -> server.hits().size() == 1);
        new GATracker(app, "UA-2").event("Live", "Stop", "LifeNet", new HashMap<>());
        await(() -> server.hits().size() == 2);
        // Hits are the raw query strings the server received, in arrival order.
        Map<String, String> first = fields(server.hits().get(0));
        Map<String, String> second = fields(server.hits().get(1));
        assertEquals("Live Play NewsNet UA-1 Home", first.get("ec") + " " + first.get("ea") + " " + first.get("el") + " " + first.get("tid") + " " + first.get("cd"));
        assertEquals("Live Stop LifeNet UA-2", second.get("ec") + " " + second.get("ea") + " " + second.get("el") + " " + second.get("tid"));
        assertNotNull(first.get("cid"));
        // Two trackers with different property ids send the same cid, so the client id outlives
        // one tracker.
        assertEquals(first.get("cid"), second.get("cid"));
    }

    private static Map<String, String> fields(String query) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : query.split("&")) {
            // A limit of 2 keeps any "=" inside a value; values stay URL-encoded, which the
            // single-word values asserted here don't need.
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], kv[1]);
        }
        return fields;
    }

    private static byte[] png(int width) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Every image is 2 pixels tall, so its width alone tells which logo landed where.
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds, then the assertion fails if the condition
        // never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
