/*
 * Sets up process-wide state when the application starts: it stores this Application in a static
 * field, works out the debug flag, then configures xUtils and pre-initialises the Umeng SDK with
 * that flag.
 */
package com.drarovio.enterprise;

import android.app.Application;

import com.drarovio.enterprise.common.utils.AppUtils;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

/**
 * 自定义Application
 */
public class App extends Application {

    public static App instances;
    public static boolean isDebug = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        // This must run before the two init calls, because both read isDebug. Until this line
        // runs, isDebug keeps its default of true.
        isDebug = new AppUtils(this).isApkInDebug();
        initXUtils();
        preInitUM();
    }

    public static App getInstances() {
        return instances;
    }

    /**
     * 初始化XUitls相关配置，采用默认
     */
    private void initXUtils() {
        x.Ext.init(this);
        x.Ext.setDebug(isDebug);
    }

    /**
     * 与AndroidManifest.xml中UMENG_KEY的name对应
     */
    private void preInitUM() {
        UMConfigure.preInit(this, new AppUtils(this).getMetaData("UMENG_KEY"), "Official");
        UMConfigure.setLogEnabled(isDebug);
    }
}
