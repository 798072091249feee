package com.mobile.exception;

/**
 * Stand-in for a vendor camera SDK that no registry serves: the failure of the platform SDK (a video platform cannot be reached).
 */
public class PNetSDKException extends Exception {
    public PNetSDKException(String message) {
        super(message);
    }
}
