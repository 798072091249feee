/*
 * Base for the app's screens: onCreate sets the subclass's layout, binds its annotated views,
 * creates an HttpUtils, then calls initData and then bindListener, so subclasses supply only the
 * layout and those hooks.
 */
package com.drarovio.enterprise.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarovio.enterprise.common.utils.HttpUtils;

public abstract class BaseActivity extends AppCompatActivity
{
    public Context mContext;
    public Unbinder mUnBinder;
    public HttpUtils httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks for views in the content view set here.
        setContentView(getLayoutId());
        mContext = this;
        mUnBinder = ButterKnife.bind(this);
        httpUtils = new HttpUtils(this);

        initData();
        bindListener();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        mUnBinder.unbind();
    }

    /** 获取布局文件
     * @return layout */
    public abstract int getLayoutId();

    /** 初始化数据 */
    public abstract void initData();

    /** 绑定事件监听器 */
    public void bindListener(){}

    /** 下载数据 */
    public void loadData(){}

    /** 下载更多数据 */
    public void loadMoreData(int crtCount){}
}
