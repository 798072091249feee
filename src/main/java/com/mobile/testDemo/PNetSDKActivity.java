/*
 * Drives the network SDK engine's playback calls from three buttons: start, stop and locate.
 * onCreate builds one engine from a fixed live address and registers this activity for data and
 * message callbacks. Start builds a separate playback address carrying a start and end time and
 * hands it to playbackStart, and locate seeks to a fixed time. Each data packet increments a
 * counter, and the packet number and size are shown on the UI thread. onDestroy stops playback and
 * clears the listener before dropping the engine.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;
import com.mobile.util.CLog;
import com.yunzhi.management.R;

import java.util.Calendar;

/**
 * PNetSDKActivity Class
 * This class shows how to invoke NetSDK's playback functions.
 */
public class PNetSDKActivity extends Activity implements DataAndMessageCallback, View.OnClickListener {
    private final String TAG = getClass().toString();
    private TextView mPackageInfoTextView = null;
    /**
     * Incremented in onDataCallback and shown in the text view together with the packet length.
     */
    private long mPackageIndex = 0;
    private Uri mUri = null;
    private NetSDKEngine mNetSDKEngine = null;

    /**
     * Incremented only after playbackStart returns without throwing.
     */
    private int mClickNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_pnetsdk);
        getView();
        initLive();
    }

    @Override
    protected void onDestroy() {
        if (mNetSDKEngine != null) {
            mNetSDKEngine.playbackStop();
            // The listener is cleared so that no more data callbacks reach this activity after it
            // is destroyed.
            mNetSDKEngine.setDataAndMessageListener(null);
            mNetSDKEngine = null;
        }
        super.onDestroy();
    }

    private void initLive() {
        String path = "rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:PASSWORD?1:1:1:1";
        mUri = Uri.parse(path); // live
        if (mUri == null) {
            Log.e(TAG, "Uri is null!");
            return;
        }
        // The engine is created once here; start, stop and locate all reuse it.
        mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
        mNetSDKEngine.setDataAndMessageListener(this);
    }

    private void getView() {
        mPackageInfoTextView = (TextView) findViewById(R.id.pnet_package_info);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pnet_start:
                start();
                break;

            case R.id.btn_pnet_stop:
                stop();
                break;

            case R.id.btn_pnet_locate:
                location();
                break;
            default:
                break;
        }
    }

    private void start() {
        if (mNetSDKEngine == null || mUri == null) {
            return;
        }

        try {
            // The mUri field is used only in the null guard above.
            Uri playbackUri = getPlatformPlayback(mClickNum);

            if (playbackUri == null) {
                CLog.e(getClass().getSimpleName(), "mUri is null!");
                return;
            }
            mNetSDKEngine.playbackStart(playbackUri);
            mClickNum++;
        } catch (PNetSDKException e) {
            e.printStackTrace();
        } catch (DNetSDKException e) {
            e.printStackTrace();
        }
    }

    private void stop() {
        if (mNetSDKEngine == null || mUri == null) {
            return;
        }
        // Uses the same mUri guard as start, so stop does nothing if the engine was never created.
        mNetSDKEngine.playbackStop();
    }

    private void location() {
        if (mNetSDKEngine == null) {
            return;
        }

        try {
            // Calendar months are zero-based, and set() leaves the millisecond field at its value
            // from getInstance(), so the seek time can differ by under a second between calls.
            Calendar calendar = Calendar.getInstance();
            calendar.set(2012, 11, 10, 10, 0, 0);
            long millis = calendar.getTimeInMillis();
            mNetSDKEngine.playbackLocate(millis, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a playback address whose start and end times are epoch milliseconds from Calendar,
     * both on the same day; as in location, the milliseconds come from the current time.
     */
    private Uri getPlatformPlayback(int clickNum) {
        long startTime = 0;
        long endTime = 0;

        Calendar myTime = Calendar.getInstance();
        myTime.set(2012, 11, 10, 11, 0, 0);
        startTime = myTime.getTimeInMillis();
        CLog.e(getClass().getSimpleName(), "long millis time: " + startTime);
        myTime.set(2012, 11, 10, 23, 59, 59);
        endTime = myTime.getTimeInMillis();

        String path = "rtsp://10.64.49.34:6454/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402"
                + "&readSessionID=SESSION_ID&playMode=0"
                + "|" + "&startTime=" + startTime + "&endTime=" + endTime +
                "&deviceName=admin&devicePassword=PASSWORD";

        return Uri.parse(path);
    }

    @Override
    public void onDataCallback(final int type, final byte[] data, final int length) {
        mPackageIndex++;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPackageInfoTextView != null) {
                    mPackageInfoTextView.setText("PackageNo: \n" + mPackageIndex + "\nPackageSize: \n" + length);
                }
            }
        });

    }

    @Override
    public void onMessageCallback(int arg1, int arg2, byte[] data) {

    }
}
