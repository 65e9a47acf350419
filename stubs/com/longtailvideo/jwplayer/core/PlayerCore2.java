// Stand-in for the player SDK's core: holds the config, the licence, the provider type, the local and cast
// providers, and an event dispatcher that keeps what it was sent.
package com.longtailvideo.jwplayer.core;

import com.longtailvideo.jwplayer.cast.CastManager;
import com.longtailvideo.jwplayer.cast.CastProvider;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.provider.BaseMediaProvider;
import com.longtailvideo.jwplayer.core.provider.LocalProvider;
import com.longtailvideo.jwplayer.core.provider.ProviderType;
import com.longtailvideo.jwplayer.license.LicenseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PlayerCore2 {
    private final LicenseInfo licenseInfo;
    private final Map<ProviderType, BaseMediaProvider> providers = new EnumMap<>(ProviderType.class);
    private final EventDispatcher eventDispatcher = new EventDispatcher();
    private PlayerConfig config;
    private ProviderType providerType = ProviderType.PLAYER_PROVIDER;

    public PlayerCore2(PlayerConfig config, LicenseInfo licenseInfo, CastManager castManager) {
        this.config = config;
        this.licenseInfo = licenseInfo;
        providers.put(ProviderType.PLAYER_PROVIDER, new LocalProvider(config));
        providers.put(ProviderType.CAST_PROVIDER, new CastProvider(castManager, config));
        for (BaseMediaProvider provider : providers.values()) {
            provider.setPlayerCore(this);
        }
    }

    public LicenseInfo getLicenseInfo() {
        return licenseInfo;
    }

    public ProviderType getProviderType() {
        return providerType;
    }

    public void setProviderType(ProviderType providerType) {
        this.providerType = providerType;
    }

    public BaseMediaProvider getProvider(ProviderType type) {
        return providers.get(type);
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void loadConfig(PlayerConfig config) {
        this.config = config;
        for (BaseMediaProvider provider : providers.values()) {
            provider.setConfig(config);
        }
    }

    public void handlePlaylistItemChange() {
        // The stand-in has no playlist view to follow the change.
    }

    public void clearCaptions() {
        // The stand-in has no captions view to clear.
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public static final class EventDispatcher {
        /** Each event as its name and arguments joined by ", ", e.g. 'seeked', 'p1'. */
        public final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        public void dispatchEvent(String event, String... args) {
            sent.add(args.length == 0 ? event : event + ", " + String.join(", ", args));
        }
    }
}
