// Stand-in for the player SDK's MetaEvent: tells of new metadata.
package com.longtailvideo.jwplayer.events;

public final class MetaEvent {
}
