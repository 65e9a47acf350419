package com.longtailvideo.jwplayer.player.b.a;

import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.View;

import com.longtailvideo.jwplayer.player.b.a_2;

/**
 * A view that supplies a rendering Surface and reports its surface lifecycle to an optional
 * listener.
 */
public interface a {

    Surface getSurface();

    void setSurfaceReadyListener(@Nullable a_2 surfaceReadyListener);

    View getView();
}
