package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo;

import java.util.List;

/**
 * Stand-in for Hikvision's video platform SDK (VMSNetSDK, native, served by no registry). There is
 * no platform here, so it answers as one that cannot be reached: logins and look-ups fail and
 * fill nothing, and there is no play token.
 */
public class VMSNetSDK {
    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    public void openLog(boolean open) {
    }

    public boolean login(String servAddr, String userName, String password, String macAddress,
                         ServInfo servInfo, String domain) {
        return false;
    }

    public boolean login(String servAddr, String userName, String password, int lineID,
                         String macAddress, int clientType, ServInfo servInfo) {
        return false;
    }

    public boolean getLineList(String servAddr, List<LineInfo> lineList) {
        return false;
    }

    public boolean getCameraInfoEx(String servAddr, String sessionID, String cameraID,
                                   CameraInfoEx cameraInfoEx) {
        return false;
    }

    public boolean getDeviceInfo(String servAddr, String sessionID, String deviceID,
                                 DeviceInfo deviceInfo) {
        return false;
    }

    public String getPlayToken(String sessionID) {
        return null;
    }
}
