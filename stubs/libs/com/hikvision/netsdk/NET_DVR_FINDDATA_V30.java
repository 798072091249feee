package com.hikvision.netsdk;

/**
 * Stand-in for Hikvision's device SDK (served by no registry): one recording a file search found.
 */
public class NET_DVR_FINDDATA_V30 {
    public String sFileName;
    public byte byFileType;
    public byte byLocked;
    public byte byRes;
    public int dwFileSize;
    public String sCardNum;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
