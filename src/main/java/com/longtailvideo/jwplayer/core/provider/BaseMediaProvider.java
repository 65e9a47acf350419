package com.longtailvideo.jwplayer.core.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerCore2;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base functionality for MediaProviders
 */

public abstract class BaseMediaProvider implements MediaProvider{

    protected PlayerCore2 playerCore;

    private String providerId;
    private String url;
    private Map<String, String> httpHeaders;
    protected PlayerConfig config;
    // Stored as the scheme plus colon, so that it can be prefixed to "//host" URLs
    @NonNull
    private String protocol = "http:";

    public BaseMediaProvider(PlayerConfig config) {
        this.config = config;
    }

    @Override
    @CallSuper
    public void load(@NonNull String providerId, String url, @NonNull String source, String httpHeadersJSON, boolean defaultResume, float defaultPosition, boolean dvrSeek, float skew) {
        // The url must be non-null. A protocol-relative URL borrows the scheme of the last
        // absolute http(s) URL, or "http:" if none was loaded yet.
        if (url.startsWith("//")) {
            url = getProtocol() + url;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            setProtocol(url.substring(0, url.indexOf("://") + 1));
        }
        setProviderId(providerId);
        setUrl(url);
        Map<String, String> httpHeaders = null;
        // The literal "undefined" is treated like null: no headers.
        if (httpHeadersJSON != null && !httpHeadersJSON.equals("undefined")) {
            try {
                JSONObject jsonObject = new JSONObject(httpHeadersJSON);
                // The map is created only after the JSON parses, so malformed JSON leaves the
                // headers null. A failure partway through the keys keeps the entries read so far.
                httpHeaders = new HashMap<>();
                for (Iterator<String> it = jsonObject.keys(); it.hasNext();) {
                    String key = it.next();
                    httpHeaders.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Always set, so headers from a previous load never carry over to this one.
        setHttpHeaders(httpHeaders);
    }

    @Override
    @CallSuper
    public void setPlaybackRate(float rate) {
    }

    @Override
    @CallSuper
    public void setCurrentQuality(int quality) {
    }

    @Override
    public boolean supports(@NonNull String source) {
        try {
            // A source that does not parse as JSON is reported as unsupported rather than thrown.
            MediaSource mediaSource = MediaSource.parseJson(source);
            return isSourceSupported(mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sub classes should implement this method to check if their specific MediaProvider supports
     * a MediaSource with the supplied properties
     * @param source the MediaSource to check
     * @return true if the MediaProvider supports the MediaSource, false otherwise
     */
    public abstract boolean isSourceSupported(MediaSource source);

    /**
     * The ID of this MediaProvider
     * @return the string identifying this MediaProvider
     */
    public synchronized final String getProviderId() {
        return providerId;
    }

    @Override
    public synchronized void setProviderId(@NonNull String providerId) {
        this.providerId = providerId;
    }

    /**
     * Allow MediaProviders to dynamically update it's config
     * @param config the new PlayerConfig
     */
    public void setConfig(@NonNull PlayerConfig config) {
        this.config = config;
    }

    /**
     * Attaches media to the MediaProvider
     */
    @Override
    @CallSuper
    public void attachMedia() {

    }

    /**
     * Attaches media to the MediaProvider
     */
    @Override
    @CallSuper
    public void attachMedia(@Nullable String adTagUrl) {

    }

    /**
     * @return The current media position in milliseconds
     */
    public abstract long getPosition();

    /**
     * @return The current media duration reported by the player, in milliseconds
     */
    public abstract long getDuration();

    /**
     * @return The current media position reported by the player, in milliseconds
     */
    public abstract long getCurrentPosition();

    @Override
    public double getPositionJS() {
        // Converts milliseconds to seconds, e.g. 1500 becomes 1.5.
        return getPosition() / 1000D;
    }

    @Override
    public double getDurationJS() {
        return getDuration() / 1000D;
    }

    @Override
    public double getCurrentPositionJS() {
        return getCurrentPosition() / 1000D;
    }

    /**
     * Detaches media from the MediaProvider
     */
    @Override
    @CallSuper
    public void detachMedia() {

    }

    @Override
    @CallSuper
    public void play() {

    }

    @Override
    @CallSuper
    public void stop() {

    }

    @Override
    @CallSuper
    public void pause() {

    }

    @Override
    @CallSuper
    public void seek(float position) {

    }

    @Override
    @CallSuper
    public boolean setFullscreen(boolean fullscreen) {
        // The base provider accepts every fullscreen change.
        return true;
    }

    /**
     * @return The URL of the currently loaded source
     */
    public final synchronized String getUrl() {
        return url;
    }

    private synchronized void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored map itself, which is null when the last load had no usable headers.
     */
    public final synchronized Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    private synchronized void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    /**
     * @return the tick interval the player wants
     */
    @Override
    public int getTickInterval() {
        // Ticks are requested every 100 milliseconds unless a subclass overrides this.
        return 100;
    }

    @Override
    @CallSuper
    public String getQualityLevels() {
        // An empty JSON array means no quality levels are known.
        return "[]";
    }

    @Override
    @CallSuper
    public String getAudioTracks() {
        // An empty JSON array means no audio tracks are known.
        return "[]";
    }

    @Override
    @CallSuper
    public void setCurrentAudioTrack(int index) {
    }

    @Override
    @CallSuper
    public int getCurrentAudioTrack() {
        return 0;
    }

    @Override
    @CallSuper
    public void setSubtitlesTrack(int index) {
    }

    @Override
    @CallSuper
    public void mute(boolean state) {
    }

    /**
     * Returns true if the current media source is determined to be an audio file
     * @return if the current media source is an audio file
     */
    @Override
    @CallSuper
    public boolean isAudioFile() {
        return false;
    }

    public final void setPlayerCore(PlayerCore2 playerCore) {
        this.playerCore = playerCore;
    }

    /**
     * Protocol reads and writes share this instance's lock with the URL, header and provider ID
     * accessors.
     */
    @NonNull
    private synchronized String getProtocol() {
        return protocol;
    }

    private synchronized void setProtocol(@NonNull String protocol) {
        this.protocol = protocol;
    }
}
