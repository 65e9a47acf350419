// Stand-in for the player SDK's licence check: it stays in force and refuses every key.
package com.longtailvideo.jwplayer.license;

import android.content.Context;

public final class LicenseChecker {
    public enum Feature {
        CASTING
    }

    public static final class Validator {
        public static boolean isFeatureAllowed(Context context, Feature feature, String licenseKey) {
            // No key is valid for the stand-in, so no licensed feature is ever allowed.
            return false;
        }
    }
}
