// Stand-in for the player SDK's MediaSource: one source of an item, read from JSON.
package com.longtailvideo.jwplayer.media.playlists;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaSource {
    private final String file;
    private final String type;
    private final boolean isDefault;

    public MediaSource(String file, String type, boolean isDefault) {
        this.file = file;
        this.type = type;
        this.isDefault = isDefault;
    }

    /**
     * Reads only the file, type and default keys; others, such as a label, are dropped.
     */
    public static MediaSource parseJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        return new MediaSource(o.optString("file", null), o.optString("type", null), o.optBoolean("default"));
    }

    public boolean getDefault() {
        return isDefault;
    }

    public String getFile() {
        return file;
    }

    public String getType() {
        return type;
    }
}
