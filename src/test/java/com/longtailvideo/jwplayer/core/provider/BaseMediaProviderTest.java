/*
 * Checks how LocalProvider's load handles URLs and headers, and how supports reacts to bad JSON.
 */
package com.longtailvideo.jwplayer.core.provider;

import static org.junit.Assert.*;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseMediaProviderTest {
    private final LocalProvider provider = new LocalProvider(new PlayerConfig.Builder().build());

    private void load(String url, String headers) {
        provider.load("p1", url, "hls", headers, false, 0f, false, 1f);
    }

    @Test
    public void loadResolvesProtocolRelativeUrlAndReadsHeaders() {
        load("//127.0.0.1/a.m3u8", "{\"Referer\":\"tv\"}");
        assertEquals("http://127.0.0.1/a.m3u8", provider.getUrl());
        assertEquals(Collections.singletonMap("Referer", "tv"), provider.getHttpHeaders());
        assertEquals("p1", provider.getProviderId());

        // As expected here, a protocol-relative URL takes the previous URL's scheme (https after
        // b) and http when there is none; headers that are "undefined" or bad JSON give null.
        load("https://127.0.0.1/b.m3u8", "undefined");
        load("//127.0.0.1/c.m3u8", "{bad");
        assertEquals("https://127.0.0.1/c.m3u8", provider.getUrl());
        assertNull(provider.getHttpHeaders());
    }

    @Test
    public void supportsRefusesBadJson() {
        // supports answers false when its argument cannot be parsed as JSON.
        assertTrue(provider.supports("{\"file\":\"http://127.0.0.1/a.mp4\"}"));
        assertFalse(provider.supports("{bad"));
    }
}
