/*
 * Wraps a Handler to run one Runnable after a delay, posting it again each time updataTime is
 * called. The first startTime call creates the handler on the calling thread and fixes the
 * runnable and interval. cancelTime removes pending posts but keeps that setup, while stopTime
 * drops it so the next startTime sets it up again.
 */
package com.mobile.testDemo;

import android.os.Handler;

public class Timer {
    private Handler mTimeHandler = null;
    private boolean mTimerMark = false;
    private Runnable mTimerRunnable = null;
    private int mUpdateTime = 0;

    public void startTime(Runnable runnable, int timer) {
        if (runnable == null) {
            return;
        }

        if (timer < 0) {
            return;
        }

        // The runnable and interval are kept only on the first call after creation or stopTime;
        // later calls ignore the new runnable but post with the new delay.
        if (mTimeHandler == null) {
            mTimeHandler = new Handler();
            mTimerRunnable = runnable;
            this.mUpdateTime = timer;
            mTimerMark = true;
        }

        if (mTimerMark) {
            mTimeHandler.postDelayed(mTimerRunnable, timer);
        } else {
            mTimeHandler.postDelayed(null, 0);
        }
    }

    public void updataTime() {
        if (mTimerMark) {
            mTimeHandler.postDelayed(mTimerRunnable, mUpdateTime);
        } else if (mTimeHandler != null) {
            mTimeHandler.postDelayed(null, 0);
        }
    }

    public void cancelTime() {
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacks(mTimerRunnable);
        }
    }

    public void stopTime() {
        mTimerMark = false;
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacks(mTimerRunnable);
            mTimeHandler = null;
        }
    }

}
