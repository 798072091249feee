package com.hik.mcrsdk.rtsp;

/**
 * Stand-in for Hikvision's MCRSDK RTSP client (native, served by no registry). With no streaming
 * gateway to ask, generateLiveUrl makes no address and returns an empty string.
 */
public class RtspClient {
    private static final RtspClient INSTANCE = new RtspClient();

    public static void initLib() {
    }

    public static RtspClient getInstance() {
        return INSTANCE;
    }

    public String generateLiveUrl(LiveInfo liveInfo) {
        return "";
    }
}
