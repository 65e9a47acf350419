/*
 * Checks index mapping between a format list and the same list with unknown languages hidden.
 */
package com.longtailvideo.jwplayer.player.a;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    private static Format lang(String language) {
        return new Format.Builder().setLanguage(language).build();
    }

    @Test
    public void translatesIndicesAroundHiddenFormats() {
        List<Format> formats = Arrays.asList(lang("en"), lang(null), lang("Unknown"), lang("fr"));
        FilteredIndexTranslator filter = new FilteredIndexTranslator(new KnownLanguageFilter());
        // KnownLanguageFilter hides null and "Unknown", leaving en at 0 and fr at 1, so actual
        // index 3 maps to 1 and back; with false as the last argument, the index passes through
        // unchanged.
        assertEquals(1, filter.toFilteredIndex(formats, 3, true));
        assertEquals(3, filter.toActualIndex(formats, 1, true));
        assertEquals(0, filter.toActualIndex(formats, 0, true));
        assertEquals(3, filter.toFilteredIndex(formats, 3, false));
    }
}
