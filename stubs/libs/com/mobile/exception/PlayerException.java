package com.mobile.exception;

/**
 * Stand-in for a vendor camera SDK that no registry serves: the failure of the player (nothing is playing or can be decoded).
 */
public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
