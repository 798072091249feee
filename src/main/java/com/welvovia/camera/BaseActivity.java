/*
 * Abstract activity that fixes the startup order for its subclasses: the layout from getLayoutId
 * is set first, then initData runs, then the immersive status bar is applied, and bindListener
 * runs last. The status bar helper is released again when the activity is destroyed.
 */
package com.welvovia.camera;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Desction: 普通Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public ImmersionBar mImmersionBar;//沉浸式状态栏工具类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initData so that subclasses can look up their views there.
        setContentView(getLayoutId());
        mContext = this;
        initData();
        initImmersionBar();
        bindListener();
    }

    /**
     * Desction:初始化数据
     */
    public abstract void initData();

    /**
     * Desction:获取布局ID
     */
    public abstract int getLayoutId();

    /**
     * Desction:绑定UI界面监听事件
     */
    public void bindListener(){

    }

    /**
     * Desction:初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
