package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.enterprise.R;

/**
 * Stand-in for the SwipeToLoadLayout library, which no registry serves. A FrameLayout around its
 * scrolling child @id/swipe_target: a vertical drag past the touch slop starts a refresh when it
 * pulls down with the target at its top, and loads more when it pulls up with the target at its
 * end; so does a scroll of a RecyclerView or ListView target that reaches its end. The optional
 * children @id/swipe_refresh_header and @id/swipe_load_more_footer (any views) show only while
 * that state lasts. setRefreshing(true) and setLoadingMore(true) start the state and call the
 * listener, as a drag does; false ends it. Disabled or busy states start nothing.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private View mTarget;
    private View mHeader;
    private View mFooter;
    private final int mTouchSlop;
    private float mDownY;
    // 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise
    private int mDrag;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findViewById(R.id.swipe_refresh_header);
        mFooter = findViewById(R.id.swipe_load_more_footer);
        if (mFooter != null && mFooter.getParent() == this) {
            ((LayoutParams) mFooter.getLayoutParams()).gravity = Gravity.BOTTOM;
        }
        updateIndicators();
        mTarget = findViewById(R.id.swipe_target);
        if (mTarget instanceof RecyclerView) {
            ((RecyclerView) mTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        setLoadingMore(true);
                    }
                }
            });
        } else if (mTarget instanceof AbsListView) {
            ((AbsListView) mTarget).setOnScrollListener(new AbsListView.OnScrollListener() {
                private int mState = SCROLL_STATE_IDLE;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    mState = scrollState;
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // Layout passes also report here; only a user's scroll counts.
                    if (mState != SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                        setLoadingMore(true);
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || refreshing && (!mRefreshEnabled || mLoadingMore)) {
            return;
        }
        mRefreshing = refreshing;
        updateIndicators();
        if (refreshing && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || loadingMore && (!mLoadMoreEnabled || mRefreshing)) {
            return;
        }
        mLoadingMore = loadingMore;
        updateIndicators();
        if (loadingMore && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return true;
    }

    /** Follows one gesture and returns whether it is a pull this layout handles. */
    private boolean trackDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0 && !mRefreshing && !mLoadingMore) {
                    if (dy > mTouchSlop && mRefreshEnabled && !canTargetScroll(-1)) {
                        mDrag = 1;
                    } else if (dy < -mTouchSlop && mLoadMoreEnabled && !canTargetScroll(1)) {
                        mDrag = -1;
                    }
                }
                if (mDrag != 0 && mTarget != null) {
                    mTarget.setTranslationY(mDrag > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = 0;
                if (mTarget != null) {
                    mTarget.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && drag * dy > mTouchSlop) {
                    if (drag > 0) {
                        setRefreshing(true);
                    } else {
                        setLoadingMore(true);
                    }
                }
                return false;
        }
        return mDrag != 0;
    }

    private boolean canTargetScroll(int direction) {
        return mTarget != null && mTarget.canScrollVertically(direction);
    }

    private void updateIndicators() {
        if (mHeader != null) {
            mHeader.setVisibility(mRefreshing ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(mLoadingMore ? VISIBLE : GONE);
        }
    }
}
