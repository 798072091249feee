package com.mobile.exception;

/**
 * Stand-in for a vendor camera SDK that no registry serves: the failure of the media player (a player cannot be made or opened).
 */
public class MediaPlayerException extends Exception {
    public MediaPlayerException(String message) {
        super(message);
    }
}
