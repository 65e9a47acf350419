// Stand-in for the player SDK's ProviderType: plays on the device or on the cast receiver.
package com.longtailvideo.jwplayer.core.provider;

public enum ProviderType {
    PLAYER_PROVIDER, CAST_PROVIDER
}
