/*
 * Base for dialogs: onCreateView inflates the subclass layout and binds its views, onViewCreated
 * runs initData then bindListener, and onStart calls setParams on every start.
 */
package com.drarovio.enterprise.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment
{
    public Context mContext;
    private Unbinder mUnBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view, since getView() still returns null until this method
        // returns.
        mUnBinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initData();
        bindListener();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs after the dialog exists, so window settings made in setParams take effect, and it
        // repeats each time the fragment starts again.
        setParams();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Bindings are released with the view, and a recreated view is bound again in
        // onCreateView.
        mUnBinder.unbind();
    }

    /** 获取布局文件
     * @return id */
    public abstract int getLayoutId();

    /** 初始化数据 */
    public abstract void initData();

    /** 绑定监听器 */
    public void bindListener(){}

    /** 设置对话框参数 */
    public abstract void setParams();
}
