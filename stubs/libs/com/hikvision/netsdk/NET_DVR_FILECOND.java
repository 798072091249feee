package com.hikvision.netsdk;

/**
 * Stand-in for Hikvision's device SDK (served by no registry): the conditions of a recording
 * search.
 */
public class NET_DVR_FILECOND {
    public int lChannel;
    public int dwFileType;
    public int dwIsLocked;
    public int dwUseCardNo;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
