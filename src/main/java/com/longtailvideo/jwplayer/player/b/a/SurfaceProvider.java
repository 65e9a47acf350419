/*
 * Gives a player a drawing Surface, the View behind it, and a listener told when that Surface
 * appears or goes.
 */
package com.longtailvideo.jwplayer.player.b.a;

import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.View;

import com.longtailvideo.jwplayer.player.b.SurfaceReadyListener;

public interface SurfaceProvider {

    Surface getSurface();

    void setSurfaceReadyListener(@Nullable SurfaceReadyListener surfaceReadyListener);

    View getView();
}
