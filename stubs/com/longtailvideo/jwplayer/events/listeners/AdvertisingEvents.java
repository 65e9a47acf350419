// Stand-in for the player SDK's AdvertisingEvents: the advertising event listeners.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.BeforePlayEvent;
import com.longtailvideo.jwplayer.events.BeforeCompleteEvent;

/**
 * Declares only three advertising listener types, unlike the SDK's fuller set.
 */
public interface AdvertisingEvents {
    interface OnAdErrorListener {
        void onAdError(AdErrorEvent event);
    }

    interface OnBeforePlayListener {
        void onBeforePlay(BeforePlayEvent event);
    }

    interface OnBeforeCompleteListener {
        void onBeforeComplete(BeforeCompleteEvent event);
    }
}
