package com.mobile.netSDK;

import android.net.Uri;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;

/**
 * Stand-in for a vendor camera SDK that no registry serves. There is no device (hik:// addresses)
 * or video platform (any other address) here, so playback fails as it does when they cannot be
 * reached, and no data or message ever reaches the callback.
 */
public class NetSDKEngine {
    private final Uri mUri;
    private DataAndMessageCallback mCallback;

    NetSDKEngine(Uri uri) {
        mUri = uri;
    }

    public void setDataAndMessageListener(DataAndMessageCallback callback) {
        mCallback = callback;
    }

    public void playbackStart(Uri uri) throws PNetSDKException, DNetSDKException {
        unreachable(uri);
    }

    public void playbackLocate(long millis, Object reserved) throws PNetSDKException, DNetSDKException {
        unreachable(mUri);
    }

    public void playbackStop() {
    }

    private static void unreachable(Uri uri) throws PNetSDKException, DNetSDKException {
        if (uri != null && "hik".equals(uri.getScheme())) {
            throw new DNetSDKException("cannot connect to the device " + uri.getHost());
        }
        throw new PNetSDKException("cannot connect to the platform at " + uri);
    }
}
