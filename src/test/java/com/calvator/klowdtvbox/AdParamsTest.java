/*
 * Checks AdParams against a faked device. Robolectric shadows set the make, model and advertising
 * id, and a client address is saved first. The ad query each constructor leaves in SaveSession is
 * then compared as one string. The first constructor takes a bare channel id. The second also
 * takes an app name, bundle id and starting query, and its result is also read back through
 * getQueryURL.
 */
package com.calvator.klowdtvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class AdParamsTest {

    @Test
    public void savedQueryAndAdsFlagForKnownAndUnknownChannels() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A space and parentheses in make and model show the encoding: the query gets form
        // encoding, getMake keeps "+" for the space, and getModel drops the parentheses.
        ShadowBuild.setManufacturer("Acme Co");
        ShadowBuild.setModel("TV (4K)");
        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "ad-1");
        SaveSession session = new SaveSession(app);
        session.saveIPAddress("192.0.2.1");
        // The device part is shared by both queries: screen size, advertising id, encoded make and
        // model, OS version and the saved address, in that order.
        String device = "&ads.w=1920&ads.h=1080&ads.idfa=ad-1&ads.make=Acme+Co&ads.model=TV+%284K%29&ads.os=Android&ads.version="
                + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8") + "&ads.ip=192.0.2.1";
        String store = "&ads.store=" + URLEncoder.encode("https://play.google.com/store/apps/details?id=com.example.tvapp", "UTF-8")
                + "&ads.c_live=1&ads.ua=";

        // Channel "1" has ads here while "7" does not, yet at the last line "7" is enabled through
        // the second constructor, so the flag depends on which constructor is used.
        AdParams params = new AdParams(app, "1");
        assertTrue(params.getAdsEnabled());
        assertEquals(device + "&ads.app=&ads.bundle=com.example.tvapp&ads.c_genre=News&ads.c_producer=NewsNet&ads.c_lang=eng" + store,
                session.getParams());
        assertEquals("Acme+Co", params.getMake());
        assertEquals("TV 4K", params.getModel());
        assertFalse(new AdParams(app, "7").getAdsEnabled());

        // The second constructor starts from the caller's encoded query, and reading it again adds nothing.
        String agent = URLEncoder.encode(WebSettings.getDefaultUserAgent(app), "UTF-8");
        // The caller's query comes first with its space turned into %20, not "+"; only this
        // constructor appends the encoded user agent after ads.ua.
        AdParams channel = new AdParams(app, "86", "Net", "com.example.tv", "a=1&b=x y");
        assertTrue(channel.getAdsEnabled());
        assertEquals("a=1&b=x%20y" + device + "&ads.app=Net&ads.bundle=com.example.tv&ads.c_genre=Lifestyle&ads.c_producer=NetLifeNetPlus"
                + "&ads.c_lang=eng" + store + agent, session.getParams());
        // getQueryURL returns the same string the constructor saved, so reading it adds nothing.
        assertEquals(session.getParams(), channel.getQueryURL());
        assertTrue(new AdParams(app, "7", "Net", "com.example.tv", "").getAdsEnabled());
    }
}
