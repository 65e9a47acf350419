/*
 * Checks that both surface providers report ready and destroyed to their SurfaceReadyListener, and
 * that TextureViewProvider swaps in a new Surface when its texture changes.
 */
package com.longtailvideo.jwplayer.player.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.longtailvideo.jwplayer.player.b.SurfaceReadyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SurfaceViewTest {
    private final StringBuilder log = new StringBuilder();
    private final SurfaceReadyListener listener = new SurfaceReadyListener() {
        @Override public void onSurfaceReady() { log.append("ready "); }
        @Override public void onSurfaceDestroyed() { log.append("destroyed "); }
    };

    @Test
    public void viewsReportReadyAndDestroyed() {
        Context context = RuntimeEnvironment.getApplication();
        SurfaceViewProvider surfaceView = new SurfaceViewProvider(context);
        surfaceView.setSurfaceReadyListener(listener);
        // Robolectric creates no real surface, so the callbacks registered on its fake holder are
        // fired by hand; the expected log means exactly one callback is registered.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
            callback.surfaceDestroyed(surfaceView.getHolder());
        }
        TextureViewProvider textureView = new TextureViewProvider(context);
        textureView.setSurfaceReadyListener(listener);
        textureView.setSurfaceTexture(new SurfaceTexture(1));
        // The listener gets a null texture, so the Surface read next relies on the provider using
        // the texture set on the view just above.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(null, 1, 1);
        Surface first = textureView.getSurface();
        textureView.getSurfaceTextureListener().onSurfaceTextureDestroyed(null);
        assertEquals("ready destroyed ready destroyed ", log.toString());

        // A new texture gets a new Surface, and the one on the old texture is released.
        textureView.setSurfaceTexture(new SurfaceTexture(2));
        assertNotSame(first, textureView.getSurface());
        assertFalse(first.isValid());
    }
}
