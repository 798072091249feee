package com.hikvision.netsdk;

/**
 * Stand-in for Hikvision's device SDK (served by no registry): the device description a login
 * fills; no login succeeds here, so it stays empty.
 */
public class NET_DVR_DEVICEINFO_V30 {
}
