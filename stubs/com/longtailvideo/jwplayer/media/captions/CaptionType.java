// Stand-in for the player SDK's CaptionType: the kinds of text track.
package com.longtailvideo.jwplayer.media.captions;

public enum CaptionType {
    CAPTIONS, CHAPTERS, THUMBNAILS
}
