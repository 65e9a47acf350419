// Stand-in for the player SDK's MediaUrlType: the MIME type a URL's file ending names.
package com.longtailvideo.jwplayer.media.source;

import android.net.Uri;

import java.util.Locale;

public final class MediaUrlType {
    public static String inferMediaType(Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null || name.lastIndexOf('.') < 0) {
            return "UNKNOWN";
        }
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US)) {
            case "m3u8": return "application/x-mpegURL";
            case "mpd": return "application/dash+xml";
            case "mp4": case "m4v": return "video/mp4";
            case "webm": return "video/webm";
            case "mp3": return "audio/mpeg";
            case "aac": return "audio/aac";
            case "vtt": return "text/vtt";
            default: return "UNKNOWN";
        }
    }
}
