/*
 * Decides whether a single track format, or any format in a list, passes a selection rule.
 */
package com.longtailvideo.jwplayer.player.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.util.List;

public interface FormatFilter {

    boolean accepts(@Nullable Format format);

    boolean acceptsAny(@NonNull List<Format> formats);

}
