// Stand-in for the player SDK's VisualQualityEvent: tells the quality level now shown.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;

public final class VisualQualityEvent {
    private final QualityLevel qualityLevel;

    public VisualQualityEvent(QualityLevel qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public QualityLevel getQualityLevel() {
        return qualityLevel;
    }
}
