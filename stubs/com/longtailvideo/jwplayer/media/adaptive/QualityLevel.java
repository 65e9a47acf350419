// Stand-in for the player SDK's QualityLevel: a quality level's label.
package com.longtailvideo.jwplayer.media.adaptive;

public final class QualityLevel {
    private final String label;

    public QualityLevel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
