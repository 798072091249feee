/*
 * Constant groups shared across the camera code: intent extra keys, player status codes, stream
 * type numbers, handler message ids and the two server accounts that PlayUtils logs into.
 */
package com.welvovia.camera;

public class PlayConstant {

    /**
     * Extra names that PlayUtils puts into the intents that open the player activities.
     */
    public static class KEY{
        public static final String CAMERA_ID = "camera_id";
        public static final String STREAM_TYPE = "stream_type";
        public static final String SERVER_URL = "server";
        public static final String TITLE = "title";
        public static final String INFO = "info";
        public static final String URL = "url";
    }

    /**
     * Status codes start at ERR_BASE, so RTSP_SUCCESS is 10000 and CAPTURE_FAILED_NPLAY_STATE is
     * 10010, apart from the LOGIN ids 1001 and 1002.
     */
    public static class PLAY{
        // 初始码
        private static final int ERR_BASE = 10000;
        // 成功
        public static final int RTSP_SUCCESS = ERR_BASE + 0; // 建立rtsp播放成功
        public static final int START_OPEN_FAILED = ERR_BASE + 1;// 开启流程失败 发送close
        public static final int PLAY_DISPLAY_SUCCESS = ERR_BASE + 2;// graphic播放成功，和RTSP_SUCCESS并行发生
        public static final int STOP_SUCCESS = ERR_BASE + 3;// 停止发送成功
        public static final int PLAYER_HANDLE_NULL = ERR_BASE + 4;// 播放句柄为0
        public static final int PLAYER_PORT_UNAVAILABLE = ERR_BASE + 5;// 播放端口不可用

        // 失败
        public static final int RTSP_FAIL = ERR_BASE + 6; // rtsp播放失败
        public static final int GET_OSD_TIME_FAIL = ERR_BASE + 7; // 获取osd时间失败 发送close
        public static final int SD_CARD_UN_USEABLE = ERR_BASE + 8; // SD卡不可用
        public static final int SD_CARD_SIZE_NOT_ENOUGH = ERR_BASE + 9; // SD 卡容量不足
        public static final int CAPTURE_FAILED_NPLAY_STATE = ERR_BASE + 10; // 抓拍失败

        // 获取地址
        public static final int GET_URL_SUCCESS = ERR_BASE + 12;
        /**
         * Declared after GET_URL_SUCCESS but numbered one below it: 10011 against 10012.
         */
        public static final int GET_STREAMINGURL = ERR_BASE + 11;

        /**
         * Stream types count from 0, separately from the status codes above.
         */
        public static final int MAIN_STREAM = 0;
        public static final int SUB_STREAM = 1;
        public static final int MAG_STREAM = 2;
    }

    public static class LOGIN{
        /**
         * PlayUtils' worker threads use these as Message.what to tell its main-thread handler
         * which step finished.
         */
        public static final int GET_LINE_MSG = 1001;
        public static final int LOGIN_CAMERA_MSG = 1002;
    }

    public static class ACCOUNT{
        /**
         * Server, user name and password read by loadYZLT; this server also goes into the
         * LiveActivity intent.
         */
        public static final String YZ_LT_Server = "http://203.0.113.10";
        public static final String YZ_LT_Username = "demo_user_a";
        public static final String YZ_LT_Password = "YOUR_YZ_LT_PASSWORD";

        /**
         * Server, user name and password used by loadHDYD and loginHDYD.
         */
        public static final String HD_YD_Server = "http://203.0.113.20:82/msp";
        public static final String HD_YD_Username = "demo_user_b";
        public static final String HD_YD_Password = "YOUR_HD_YD_PASSWORD";
    }
}
