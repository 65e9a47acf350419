// Stand-in for the player SDK's MediaProvider: the calls the player makes on a provider.
package com.longtailvideo.jwplayer.core.provider;

public interface MediaProvider {
    void load(String providerId, String url, String source, String httpHeadersJSON, boolean defaultResume, float defaultPosition, boolean dvrSeek, float skew);
    void setPlaybackRate(float rate);
    void setCurrentQuality(int quality);
    boolean supports(String source);
    void setProviderId(String providerId);
    void attachMedia();
    void attachMedia(String adTagUrl);
    void detachMedia();
    double getPositionJS();
    double getDurationJS();
    double getCurrentPositionJS();
    void play();
    void stop();
    void pause();
    void seek(float position);
    boolean setFullscreen(boolean fullscreen);
    int getTickInterval();
    int getBufferPercentage();
    String getQualityLevels();
    String getAudioTracks();
    void setCurrentAudioTrack(int index);
    int getCurrentAudioTrack();
    void setSubtitlesTrack(int index);
    void mute(boolean state);
    boolean isAudioFile();
}
