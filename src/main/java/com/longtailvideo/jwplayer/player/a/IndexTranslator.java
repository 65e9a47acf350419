package com.longtailvideo.jwplayer.player.a;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * Translates between indices into the full list of track formats and indices into the
 * filtered version of that list.
 */
public interface IndexTranslator {

    /**
     * Converts from the index into the full list to the filtered index.
     * @param formats the list of track formats
     * @param index the actual index
     * @param enabled if filters are enabled
     * @return the filtered index
     */
    int toFilteredIndex(@NonNull List<Format> formats, int index, boolean enabled);

    /**
     * Converts from the filtered index to the index into the full list.
     * @param formats the list of track formats
     * @param index the filtered index
     * @param enabled if filters are enabled
     * @return the actual index
     */
    int toActualIndex(@NonNull List<Format> formats, int index, boolean enabled);
}
