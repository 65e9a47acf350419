package com.calvator.klowdtvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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
        ShadowBuild.setManufacturer("Acme Co");
        ShadowBuild.setModel("TV (4K)");
        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "ad-1");
        SaveSession session = new SaveSession(app);
        String device = "&ads.idfa=ad-1&ads.make=Acme Co&ads.model=TV (4K)&ads.ua=";

        AdParams params = new AdParams(app, "1");
        assertTrue(params.getAdsEnabled());
        assertEquals(device, session.getParams());
        assertEquals("Acme+Co", params.getMake());
        assertEquals("TV 4K", params.getModel());
        assertFalse(new AdParams(app, "7").getAdsEnabled());

        // The second constructor starts from the caller's encoded query and adds the user agent.
        String agent = URLEncoder.encode(WebSettings.getDefaultUserAgent(app), "UTF-8");
        assertTrue(new AdParams(app, "86", "Net", "com.example.tv", "a=1&b=x y").getAdsEnabled());
        assertEquals("a=1&b=x%20y" + device + agent, session.getParams());
        assertTrue(new AdParams(app, "7", "Net", "com.example.tv", "").getAdsEnabled());
    }
}
