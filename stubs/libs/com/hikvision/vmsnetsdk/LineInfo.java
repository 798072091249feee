package com.hikvision.vmsnetsdk;

/**
 * Stand-in for Hikvision's video platform SDK (served by no registry): one network line of the
 * platform.
 */
public class LineInfo {
    public int lineID;
    public String lineName;
}
