/*
 * A SurfaceView that exposes its holder's Surface and forwards holder creation and destruction to
 * one optional listener. Size changes and redraw requests are ignored.
 */
package com.longtailvideo.jwplayer.player.b.a;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.longtailvideo.jwplayer.player.b.SurfaceReadyListener;

public final class SurfaceViewProvider extends SurfaceView implements SurfaceHolder.Callback2, SurfaceProvider {

    @Nullable
    private SurfaceReadyListener surfaceReadyListener;

    public SurfaceViewProvider(Context context) {
        super(context);
        // Without this registration the holder would not call surfaceCreated or surfaceDestroyed
        // here, so the listener would never be told.
        getHolder().addCallback(this);
    }

    /**
     * The returned Surface is valid only between surfaceCreated and surfaceDestroyed.
     */
    @Override public final Surface getSurface() {
        return getHolder().getSurface();
    }

    @Override
    public final void setSurfaceReadyListener(@Nullable SurfaceReadyListener surfaceReadyListener) {
        this.surfaceReadyListener = surfaceReadyListener;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // A listener set after creation is not told about a surface that already exists.
        if (surfaceReadyListener != null) {
            surfaceReadyListener.onSurfaceReady();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceReadyListener != null) {
            surfaceReadyListener.onSurfaceDestroyed();
        }
    }

    @Override
    public final void surfaceRedrawNeeded(SurfaceHolder holder) {

    }

    @Override
    public final View getView() {
        return this;
    }
}
