package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the ImmersionBar 2.x library (com.gyf.barlibrary), which no registry serves. The
 * settings are kept between calls and init() applies them to the activity's window: a title bar
 * puts the content under a transparent status bar and grows by the status bar's height (top
 * padding, and height when that is fixed); dark font is the light-status-bar flag; hideBar hides
 * or shows both system bars; fullScreen lays the content out under the navigation bar.
 */
public class ImmersionBar {
    private final Activity mActivity;
    private View mTitleBar;
    private int mTitleBarPaddingTop;
    private int mTitleBarHeight;
    private boolean mDarkFont;
    private boolean mFullScreen;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        if (view != null) {
            mTitleBarPaddingTop = view.getPaddingTop();
            mTitleBarHeight = view.getLayoutParams() != null ? view.getLayoutParams().height : 0;
        }
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mTitleBar != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id != 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBarPaddingTop + height,
                    mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
            if (mTitleBarHeight > 0) {
                ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
                params.height = mTitleBarHeight + height;
                mTitleBar.setLayoutParams(params);
            }
        }
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (mFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (mBarHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public void destroy() {
        mTitleBar = null;
    }
}
