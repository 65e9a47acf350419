// Stand-in for the player SDK's LicenseInfo: the licence key the player was given.
package com.longtailvideo.jwplayer.license;

public final class LicenseInfo {
    public final String licenseKey;

    public LicenseInfo(String licenseKey) {
        this.licenseKey = licenseKey;
    }
}
