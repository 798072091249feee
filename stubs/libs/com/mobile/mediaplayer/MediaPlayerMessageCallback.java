package com.mobile.mediaplayer;

/**
 * Stand-in for a vendor camera SDK that no registry serves: receives a player's messages.
 */
public interface MediaPlayerMessageCallback {
    void onMessageCallback(int what, int arg, int playerId);
}
