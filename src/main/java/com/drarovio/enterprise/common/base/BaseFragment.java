/*
 * Base for fragments: onCreateView inflates the subclass layout, binds its views and makes an
 * HttpUtils tied to the host activity, then onViewCreated calls initData and bindListener in that
 * order. Back presses go through OnBackUtils.
 */
package com.drarovio.enterprise.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarovio.enterprise.common.inner.OnBackInterface;
import com.drarovio.enterprise.common.inner.OnBackUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;

public abstract class BaseFragment extends Fragment implements OnBackInterface
{
    public Context mContext;
    private Unbinder mUnBinder;
    public  HttpUtils httpUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // getActivity() hands back a FragmentActivity, so this cast holds while the fragment is
        // attached; a new HttpUtils is made each time the view is recreated.
        httpUtils = new HttpUtils((FragmentActivity) mContext);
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
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinds with the view, so bound fields must not be used after onDestroyView.
        mUnBinder.unbind();
    }

    /** 获取布局文件
     * @return id */
    public abstract int getLayoutId();

    /** 初始化数据 */
    public abstract void initData();

    /** 绑定监听器 */
    public void bindListener(){}

    /** 下载数据 */
    public void loadData(){}

    /** 下载更多数据 */
    public void loadMoreData(int crtCount){}

    @Override
    public boolean onBackPressed()
    {
        // Delegates the decision to OnBackUtils.handleBackPress, passing this fragment.
        return OnBackUtils.handleBackPress(this);
    }
}
