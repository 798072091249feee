package com.mobile.netSDK;

import android.net.Uri;

/**
 * Stand-in for a vendor camera SDK that no registry serves: makes the engine for a stream address.
 */
public class NetSDKEngineFactory {
    public static NetSDKEngine createNetSDKEngine(Uri uri) {
        return new NetSDKEngine(uri);
    }
}
