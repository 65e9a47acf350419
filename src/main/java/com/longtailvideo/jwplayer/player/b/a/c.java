package com.longtailvideo.jwplayer.player.b.a;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.longtailvideo.jwplayer.player.b.a_2;

public final class c extends TextureView implements TextureView.SurfaceTextureListener, a {

    private Surface a;

    @Nullable
    private a_2 b;

    public c(Context context) {
        super(context);
        // Without this listener, the availability and destruction callbacks never fire.
        setSurfaceTextureListener(this);
    }

    /**
     * Creates the Surface once and reuses it until the texture is destroyed. The method is
     * synchronized so concurrent callers get the same instance.
     */
    @Override public final synchronized Surface getSurface() {
        if (a == null) {
            // getSurfaceTexture() returns null until onSurfaceTextureAvailable, so call this only
            // after that callback.
            a = new Surface(getSurfaceTexture());
        }
        return a;
    }

    @Override
    public final void setSurfaceReadyListener(@Nullable a_2 surfaceReadyListener) {
        this.b = surfaceReadyListener;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (b != null) {
            b.a();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public final synchronized boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (b != null) {
            b.b();
        }
        // The Surface is tied to this texture, so it is released and made again for the next one.
        if (a != null) {
            a.release();
            a = null;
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
