/*
 * Rejects null formats, formats with no language, and any format whose lowercased language
 * contains "unknown", so both "Unknown" and "und-unknown" fail. acceptsAny stops at the first
 * accepted format and returns false for an empty list.
 */
package com.longtailvideo.jwplayer.player.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * A filter that accepts track formats carrying a known language label.
 */

public final class KnownLanguageFilter implements FormatFilter {
    @Override
    public final boolean accepts(@Nullable Format format) {
        return format != null && format.language != null && !format.language
                .toLowerCase()
                .contains("unknown");
    }

    @Override
    public final boolean acceptsAny(@NonNull List<Format> formats) {
        for (Format format : formats) {
            if (accepts(format)) {
                return true;
            }
        }
        return false;
    }
}
