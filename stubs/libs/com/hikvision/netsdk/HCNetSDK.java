package com.hikvision.netsdk;

/**
 * Stand-in for Hikvision's device SDK (HCNetSDK, native, served by no registry). There is no
 * device here, so it answers as one that cannot be reached: login and file search fail with -1,
 * and the last error is a failed network connection.
 */
public class HCNetSDK {
    public static final int NET_DVR_FILE_SUCCESS = 1000;
    public static final int NET_DVR_FILE_NOFIND = 1001;
    public static final int NET_DVR_ISFINDING = 1002;
    public static final int NET_DVR_NOMOREFILE = 1003;
    private static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public boolean NET_DVR_Init() {
        return true;
    }

    /** 0: the stand-in carries no SDK build. */
    public int NET_DVR_GetSDKVersion() {
        return 0;
    }

    public int NET_DVR_GetLastError() {
        return NET_DVR_NETWORK_FAIL_CONNECT;
    }

    public int NET_DVR_Login_V30(String ip, int port, String user, String password,
                                 NET_DVR_DEVICEINFO_V30 deviceInfo) {
        return -1;
    }

    public int NET_DVR_FindFile_V30(int userId, NET_DVR_FILECOND cond) {
        return -1;
    }

    public int NET_DVR_FindNextFile_V30(int findHandle, NET_DVR_FINDDATA_V30 findData) {
        return -1;
    }

    public boolean NET_DVR_FindClose_V30(int findHandle) {
        return false;
    }
}
