/*
 * Lets playback code report integer status codes back to its screen.
 */
package com.welvovia.camera.vmsnet;

/**
 * 视频接口
 */
public interface LiveCallBack {
    void onMessageCallback(int what);
}
