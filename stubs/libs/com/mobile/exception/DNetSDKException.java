package com.mobile.exception;

/**
 * Stand-in for a vendor camera SDK that no registry serves: the failure of the device SDK (a device cannot be reached).
 */
public class DNetSDKException extends Exception {
    public DNetSDKException(String message) {
        super(message);
    }
}
