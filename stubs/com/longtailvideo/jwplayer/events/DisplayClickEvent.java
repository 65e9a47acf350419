// Stand-in for the player SDK's DisplayClickEvent: tells a click on the display.
package com.longtailvideo.jwplayer.events;

public final class DisplayClickEvent {
}
