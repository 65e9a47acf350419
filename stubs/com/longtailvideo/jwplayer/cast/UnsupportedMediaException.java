// Stand-in for the player SDK's UnsupportedMediaException: media the receiver cannot play.
package com.longtailvideo.jwplayer.cast;

public class UnsupportedMediaException extends Exception {
	public UnsupportedMediaException(String url) {
		super(url);
	}
}
