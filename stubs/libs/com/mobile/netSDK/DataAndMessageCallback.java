package com.mobile.netSDK;

/**
 * Stand-in for a vendor camera SDK that no registry serves: receives an engine's stream data and
 * messages.
 */
public interface DataAndMessageCallback {
    void onDataCallback(int callId, byte[] frame, int length);

    void onMessageCallback(int callId, int messageType, byte[] data);
}
