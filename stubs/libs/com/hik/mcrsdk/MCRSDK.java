package com.hik.mcrsdk;

/**
 * Stand-in for Hikvision's MCRSDK (native, served by no registry): it has no native library to
 * load or log to, so init and setPrint do nothing.
 */
public class MCRSDK {
    public static void init() {
    }

    public static void setPrint(int level, String path) {
    }
}
