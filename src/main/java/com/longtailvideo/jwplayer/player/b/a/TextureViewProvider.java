package com.longtailvideo.jwplayer.player.b.a;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.longtailvideo.jwplayer.player.b.SurfaceReadyListener;

public final class TextureViewProvider extends TextureView implements TextureView.SurfaceTextureListener, SurfaceProvider {

    private Surface cachedSurface;

    @Nullable
    private SurfaceReadyListener surfaceReadyListener;

    public TextureViewProvider(Context context) {
        super(context);
        // Without this listener, the availability and destruction callbacks never fire.
        setSurfaceTextureListener(this);
    }

    /**
     * Creates the Surface once and reuses it until the texture is destroyed. The method is
     * synchronized so concurrent callers get the same instance.
     */
    @Override public final synchronized Surface getSurface() {
        if (cachedSurface == null) {
            // getSurfaceTexture() returns null until onSurfaceTextureAvailable, so call this only
            // after that callback.
            cachedSurface = new Surface(getSurfaceTexture());
        }
        return cachedSurface;
    }

    @Override
    public final void setSurfaceReadyListener(@Nullable SurfaceReadyListener surfaceReadyListener) {
        this.surfaceReadyListener = surfaceReadyListener;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceReadyListener != null) {
            surfaceReadyListener.onSurfaceReady();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public final synchronized boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceReadyListener != null) {
            surfaceReadyListener.onSurfaceDestroyed();
        }
        // The Surface is tied to this texture, so it is released and made again for the next one.
        if (cachedSurface != null) {
            cachedSurface.release();
            cachedSurface = null;
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    @Override
    public final View getView() {
        return this;
    }
}
