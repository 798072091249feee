/*
 * Plays a live camera stream in a SurfaceView. initData reads the camera id, server URL, session
 * info and preferred stream type from the intent. A worker thread then fetches camera and device
 * details and posts GET_STREAMINGURL to a main-looper handler. That handler drives the rest: it
 * builds a play URL on another worker thread, starts playback through LiveControl when
 * GET_URL_SUCCESS arrives, and updates the progress bar and hint text from the codes LiveControl
 * reports through onMessageCallback. On RTSP_FAIL it retries with another stream type until three
 * attempts are used, and a toggle button switches between a 16:9 portrait view and full-screen
 * landscape.
 */
package com.welvovia.camera.vmsnet;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.BarHide;
import com.hik.mcrsdk.rtsp.LiveInfo;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hikvision.vmsnetsdk.CameraInfoEx;
import com.hikvision.vmsnetsdk.RealPlayURL;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo;
import com.welvovia.camera.BaseActivity;
import com.welvovia.camera.CommonUtils;
import com.welvovia.camera.PlayConstant;
import com.welvovia.camera.R;

/**
 * 实况视频
 */

public class LiveActivity extends BaseActivity implements SurfaceHolder.Callback,LiveCallBack {

    /**
     * Owns the playback state; its LIVE_PLAY and LIVE_INIT states decide whether playStream and
     * onBackPressed stop it or start it.
     */
    private LiveControl mLiveControl;

    //显示surface
    private SurfaceView mSurfaceView;
    /**
     * Holds the direct URL and, on internet servers, the transcoded one; getPlayUrl fills both on
     * each attempt.
     */
    private RealPlayURL mRealPlayURL;
    private TextView hintView;
    private ProgressBar mProgressBar;

    private VMSNetSDK mVmsNetSDK = null;
    private String mDeviceId;
    private CameraInfoEx cameraInfoEx;
    /**
     * Filled in place on a worker thread; its login name and password become mName and mPassword.
     */
    private final DeviceInfo deviceInfo = new DeviceInfo();
    // sdk rtsp功能
    private RtspClient mRtspClient = null;
    /**
     * Chosen stream URL; getPlayUrl writes it on a worker thread and playStream reads it on the
     * main thread.
     */
    private String mUrl;

    private String mServerUrl;
    private ServInfo mServInfo;
    private String mCameraId;
    //获取的码流类型
    private int mStreamType;
    private ImageView btnBack;
    private ImageView btnEnlarge;
    private String mName;
    private String mPassword;
    /**
     * Portrait height of the surface, 9/16 of the screen width; l2p restores it after landscape.
     */
    private int mScreenHeight;
    /**
     * Attempts made so far; getStreamType increments it before choosing a type, and RTSP_FAIL
     * retries while it is below 3.
     */
    private int tryCount = 0;
    /**
     * Set in onDestroy; once it is true, the handler ignores every message.
     */
    private boolean mDestroyed = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_livedetail;
    }

    @Override
    public void initData() {
        TextView titleView = findViewById(R.id.txt_title);
        mSurfaceView = findViewById(R.id.surfaceView);
        btnBack = findViewById(R.id.btn_back);
        mProgressBar = findViewById(R.id.progressBar);
        hintView = findViewById(R.id.hintView);
        btnEnlarge = findViewById(R.id.btn_enlarge);
        titleView.setText(getIntent().getStringExtra(PlayConstant.KEY.TITLE));
        mCameraId=getIntent().getStringExtra(PlayConstant.KEY.CAMERA_ID);
        mServerUrl = getIntent().getStringExtra(PlayConstant.KEY.SERVER_URL);
        mServInfo = JSON.parseObject(getIntent().getStringExtra(PlayConstant.KEY.INFO),ServInfo.class);
        mStreamType = getIntent().getIntExtra(PlayConstant.KEY.STREAM_TYPE, PlayConstant.PLAY.MAIN_STREAM);
        // For a 1080-pixel width: 1080 * 9 = 9720, and 9720 / 16 = 607 after integer division.
        mScreenHeight = CommonUtils.getScreenW(this) * 9 / 16;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight);
        layoutParams.gravity = Gravity.CENTER;
        mSurfaceView.setLayoutParams(layoutParams);
        // The activity is both the playback callback and the surface callback, so LiveControl
        // codes and surface teardown both reach it.
        mLiveControl = new LiveControl();
        mLiveControl.setLiveCallBack(this);
        mSurfaceView.getHolder().addCallback(this);
        cameraInfoEx = new CameraInfoEx();
        cameraInfoEx.setId(mCameraId);
        mRealPlayURL=new RealPlayURL();
        mVmsNetSDK = VMSNetSDK.getInstance();
        mRtspClient = RtspClient.getInstance();
        //获取摄像头预览信息
        getCameraDetailInfo();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v->onBackPressed());
        btnEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the current configuration, so each tap flips the mode; p2l and l2p
                // also swap the button icon.
                if (LiveActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    p2l();
                } else if (LiveActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    l2p();
                }
            }
        });
    }

    /**
     * Enters full-screen landscape: bars hidden, orientation forced to landscape, and the surface
     * filling its parent.
     */
    private void p2l() {
        btnEnlarge.setImageResource(R.drawable.ic_player_shrink);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSurfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Returns to portrait with the bars shown and the surface back at the centred 16:9 height
     * computed in initData.
     */
    private void l2p() {
        btnEnlarge.setImageResource(R.drawable.ic_player_enlarge);
        mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(false).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight);
        layoutParams.gravity = Gravity.CENTER;
        mSurfaceView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; a back press in portrait stops any live
        // play and then closes the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            l2p();
        }else {
            if (LiveControl.LIVE_PLAY == mLiveControl.getLiveState()) {
                mLiveControl.stop();
            }
            super.onBackPressed();
        }
    }

    private void getCameraDetailInfo() {
        //开启子线程进行逻辑处理
        new Thread(() -> {
            // Fills cameraInfoEx first because its device id is the key for the device lookup
            // below.
            mVmsNetSDK.getCameraInfoEx(mServerUrl, mServInfo.getSessionID(), mCameraId, cameraInfoEx);
            mDeviceId = cameraInfoEx.getDeviceId();
            if (!mVmsNetSDK.getDeviceInfo(mServerUrl, mServInfo.getSessionID(), mDeviceId, deviceInfo)
                    || deviceInfo.getLoginName() == null
                    || deviceInfo.getLoginPsw() == null
                    || deviceInfo.getLoginName().equals("")
                    || deviceInfo.getLoginPsw().equals("")) {
                deviceInfo.setLoginName("admin");
                deviceInfo.setLoginPsw("12345");
            }
            mName = deviceInfo.getLoginName();
            mPassword = deviceInfo.getLoginPsw();
            // Starts the first attempt: the handler calls getStreamType, which makes tryCount 1.
            mHandler.sendEmptyMessage(PlayConstant.PLAY.GET_STREAMINGURL);
        }).start();
    }

    /**
     * One call is one attempt. The URL is built on a worker thread with the type chosen by
     * getStreamType, then GET_URL_SUCCESS is posted.
     */
    private void getPlayUrl(int streamType) {
        new Thread(() -> {
            String playToken = null;
            // A play token is requested only when the server has token verification on; otherwise
            // the LiveInfo goes out without one.
            if (null != mServInfo && mServInfo.isTokenVerify()) {
                playToken = mVmsNetSDK.getPlayToken(mServInfo.getSessionID());
            }
            LiveInfo liveinfo = new LiveInfo();
            liveinfo.setMagIp(mServInfo.getMagServer().getMagStreamSerAddr());
            liveinfo.setMagPort(mServInfo.getMagServer().getMagStreamSerPort());
            liveinfo.setCameraIndexCode(cameraInfoEx.getId());
            if (playToken != null) {
                liveinfo.setToken(playToken);
            }
            liveinfo.setStreamType(streamType);
            liveinfo.setMcuNetID(mServInfo.getAppNetId());
            liveinfo.setDeviceNetID(cameraInfoEx.getDeviceNetId());
            liveinfo.setiPriority(mServInfo.getUserAuthority());
            liveinfo.setCascadeFlag(cameraInfoEx.getCascadeFlag());
            if (cameraInfoEx.getCascadeFlag() == 1) {
                deviceInfo.setLoginName("admin");
                deviceInfo.setLoginPsw("12345");
            }
            // Internet servers get two URLs, one without transcoding and one with it; otherwise
            // the second URL is empty.
            if (mServInfo.isInternet()) {
                liveinfo.setIsInternet(1);
                liveinfo.setbTranscode(false);
                mRealPlayURL.setUrl1(mRtspClient.generateLiveUrl(liveinfo));
                liveinfo.setbTranscode(true);
                mRealPlayURL.setUrl2(mRtspClient.generateLiveUrl(liveinfo));
            } else {
                liveinfo.setIsInternet(0);
                liveinfo.setbTranscode(false);
                mRealPlayURL.setUrl1(mRtspClient.generateLiveUrl(liveinfo));
                mRealPlayURL.setUrl2("");
            }
            mUrl=mRealPlayURL.getUrl1();
            // Only MAG_STREAM uses the second URL, and only when it is non-empty, so on a
            // non-internet server a MAG_STREAM attempt falls back to the first URL.
            if (streamType == PlayConstant.PLAY.MAG_STREAM && mRealPlayURL.getUrl2() != null && mRealPlayURL.getUrl2().length() > 0) {
                mUrl=mRealPlayURL.getUrl2();
            }
            // Credentials are read again after the cascade branch above, so playStream gets the
            // values the device info holds now.
            mName = deviceInfo.getLoginName();
            mPassword = deviceInfo.getLoginPsw();
            mHandler.sendEmptyMessage(PlayConstant.PLAY.GET_URL_SUCCESS);
        }).start();
    }

    /**
     * 播放视频
     */
    private void playStream() {
        // Parameters are set before the stop check so that the next start uses this attempt's URL
        // and credentials.
        mLiveControl.setLiveParams(mUrl,mName,mPassword);
        if (LiveControl.LIVE_PLAY == mLiveControl.getLiveState()) {
            mLiveControl.stop();
        }
        // startLive runs off the main thread, and only when the state reads LIVE_INIT at that
        // moment; in any other state nothing starts.
        new Thread(() -> {
            if (mLiveControl.getLiveState() == LiveControl.LIVE_INIT) {
                mLiveControl.startLive(mSurfaceView);
            }
        }).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //如果对应异常界面销毁 则需关闭实况
        if (mLiveControl != null) {
            // Stops without checking the state, unlike onBackPressed and playStream.
            mLiveControl.stop();
        }
    }

    /**
     * 播放功能回调
     * @param what 消息类型
     */
    @Override
    public void onMessageCallback(int what) {
        // Codes from LiveControl may come from any thread; queuing them on the main-looper handler
        // keeps every view update on the UI thread.
        Message message = Message.obtain();
        message.what = what;
        mHandler.sendMessage(message);
    }
    /**
     * Main-looper handler that runs every step in order: worker threads and LiveControl post codes
     * here, and each case runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                /* 获取预览URL后播放 */
                case PlayConstant.PLAY.GET_URL_SUCCESS:
                    playStream();
                    break;
                case PlayConstant.PLAY.RTSP_SUCCESS:
                    Toast.makeText(mContext, R.string.camera_getStream_success, Toast.LENGTH_SHORT).show();
                    break;
                /* 播放成功 */
                case PlayConstant.PLAY.PLAY_DISPLAY_SUCCESS:
                    // The enlarge toggle becomes visible only once frames are displayed.
                    btnEnlarge.setVisibility(View.VISIBLE);
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (hintView != null) {
                        hintView.setVisibility(View.GONE);
                    }
                    break;
                case PlayConstant.PLAY.STOP_SUCCESS:
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (hintView != null) {
                        hintView.setVisibility(View.GONE);
                    }
                    break;
                case PlayConstant.PLAY.START_OPEN_FAILED:
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (hintView != null) {
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setText(R.string.camera_startSO_failed);
                    }
                    break;
                case PlayConstant.PLAY.RTSP_FAIL:
                    // Each failure stops the current play first. With tryCount at 1 or 2 a new
                    // attempt is posted, so three attempts run in all; the retry text shows the
                    // number of attempts already made.
                    if (mLiveControl != null){
                        mLiveControl.stop();
                    }
                    if (tryCount < 3) {
                        if (hintView != null) {
                            hintView.setVisibility(View.VISIBLE);
                            hintView.setText(getString(R.string.camera_getStream_retry, tryCount));
                        }
                        mHandler.sendEmptyMessage(PlayConstant.PLAY.GET_STREAMINGURL);
                    } else {
                        // After the third failed attempt, the spinner is hidden and the final
                        // failure text replaces the retry text.
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (hintView != null) {
                            hintView.setVisibility(View.VISIBLE);
                            hintView.setText(R.string.camera_getStream_failed);
                        }
                    }
                    break;
                case PlayConstant.PLAY.GET_STREAMINGURL:
                    // Each GET_STREAMINGURL advances tryCount through getStreamType before the URL
                    // is built.
                    getPlayUrl(getStreamType());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Maps the attempt number to a stream type, starting with the preferred type and then trying
     * the others in turn. For a preferred MAIN_STREAM, tryCount 1 gives MAIN_STREAM, 2 gives
     * SUB_STREAM and 3 gives MAG_STREAM. Any preferred value other than MAIN_STREAM or SUB_STREAM
     * takes the last branch, which starts with MAG_STREAM.
     */
    private int getStreamType() {
        int streamType;
        tryCount = tryCount + 1;
        if (mStreamType == PlayConstant.PLAY.MAIN_STREAM) {
            if (tryCount == 1) {
                streamType = PlayConstant.PLAY.MAIN_STREAM;
            } else if (tryCount == 2) {
                streamType = PlayConstant.PLAY.SUB_STREAM;
            } else {
                streamType = PlayConstant.PLAY.MAG_STREAM;
            }
        } else if (mStreamType == PlayConstant.PLAY.SUB_STREAM) {
            if (tryCount == 1) {
                streamType = PlayConstant.PLAY.SUB_STREAM;
            } else if (tryCount == 2) {
                streamType = PlayConstant.PLAY.MAIN_STREAM;
            } else {
                streamType = PlayConstant.PLAY.MAG_STREAM;
            }
        } else {
            if (tryCount == 1) {
                streamType = PlayConstant.PLAY.MAG_STREAM;
            } else if (tryCount == 2) {
                streamType = PlayConstant.PLAY.MAIN_STREAM;
            } else {
                streamType = PlayConstant.PLAY.SUB_STREAM;
            }
        }
        return streamType;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so no queued retry or play runs after destroy. Worker threads
        // still running can post again afterwards, but those messages are ignored.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
