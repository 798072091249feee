/*
 * Calls lazyLoad whenever the fragment's user-visible hint turns true, after recording the hint in
 * isVisible.
 */
package com.drarovio.enterprise.common.base;

/**
 * 懒加载Fragment：页面准备好(isPrepared)且对用户可见(isVisible)时才调用lazyLoad
 */
public abstract class BaseLazyFragment extends BaseFragment {
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser)
            lazyLoad();
    }

    protected abstract void lazyLoad();
}
