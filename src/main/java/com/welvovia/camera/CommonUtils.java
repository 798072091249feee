/*
 * Static helpers that give the screen width in pixels from the window manager's default display,
 * and that pull the host out of a server address string.
 */
package com.welvovia.camera;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

public class CommonUtils {
    public static int getScreenW(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 清理域名(去掉前缀和后缀)
     */
    public static String clearDomainAddress(String strIp) {
        String domain = null;
        if (TextUtils.isEmpty(strIp)) {
            return null;
        }
        if (strIp.contains("http://") || strIp.contains("https://")) {
            String[] arrStr = strIp.split("//");
            if (arrStr.length >= 2) {
                strIp = arrStr[1];
            }
        }
        if (strIp.contains(":")) {
            domain = strIp.split(":")[0];
        } else if (!strIp.contains(":") && strIp.contains("/")) {
            domain = strIp.split("/")[0];
        } else {
            domain = strIp;
        }

        return domain;
    }

}
