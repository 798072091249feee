package com.hikvision.netsdk;

/**
 * Stand-in for Hikvision's device SDK (served by no registry): a date and time in a file search.
 */
public class NET_DVR_TIME {
    public int dwYear;
    public int dwMonth;
    public int dwDay;
    public int dwHour;
    public int dwMinute;
    public int dwSecond;

    public String ToString() {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d",
                dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }
}
