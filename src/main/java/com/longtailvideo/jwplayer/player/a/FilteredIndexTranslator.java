package com.longtailvideo.jwplayer.player.a;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * Performs index translation with a filter; formats the filter rejects are treated as
 * "hidden".
 */
public final class FilteredIndexTranslator implements IndexTranslator {
    @NonNull
    private final FormatFilter filter;

    public FilteredIndexTranslator(@NonNull final FormatFilter filter) {
        this.filter = filter;
    }

    @Override
    public final int toFilteredIndex(@NonNull final List<Format> formats,
        final int index,
        final boolean enabled) {
        int i;
        int hidden;

        i = 0;
        hidden = 0;

        // Counts the hidden formats at positions 0 through index. An index past the end of the
        // list stops at the list's end.
        while (i <= index && i < formats.size()) {
            final Format format = formats.get(i);

            if (enabled && !filter.accepts(format)) {
                hidden++;
            }

            i++;
        }
        // For example, [ok, hidden, ok] with index 2 gives 1. With filters disabled, index is
        // returned unchanged.
        return index - hidden;
    }

    @Override
    public final int toActualIndex(@NonNull final List<Format> formats,
        int index,
        final boolean enabled) {
        int i;

        i = 0;

        // every hidden format up to the current position pushes the actual index one further
        while (i <= index && i < formats.size()) {
            final Format format = formats.get(i);
            if (enabled && !filter.accepts(format)) {
                // Raising index also raises the loop bound. For example, [hidden, ok] with
                // filtered index 0 gives 1.
                index++;
            }
            i++;
        }
        return index;
    }
}
