/*
 * Live stream control for one device. setLiveParams stores the address and credentials, and
 * startLive opens a player for the address with the credentials added. stop releases it.
 * mLiveState moves INIT to STREAM to PLAY and back, or PLAY to RELEASE to INIT, and each outcome
 * is sent as a PlayConstant.PLAY code to the registered LiveCallBack.
 */
package com.welvovia.camera.vmsnet;

import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;
import com.welvovia.camera.PlayConstant;

/**
 * 实况播放控制：用设备的用户名和密码打开RTSP取流地址，在SurfaceView上播放，
 * 结果以PlayConstant.PLAY的消息码回调给LiveCallBack
 */
public class LiveControl implements MediaPlayerMessageCallback {
    /** 空闲，可以开始播放 */
    public static final int LIVE_INIT = 0;
    /** 正在取流 */
    public static final int LIVE_STREAM = 1;
    /** 播放中 */
    public static final int LIVE_PLAY = 2;
    /** 正在停止 */
    public static final int LIVE_RELEASE = 3;

    /**
     * Volatile so a state written by the thread that runs startLive is seen by other threads
     * calling getLiveState.
     */
    private volatile int mLiveState = LIVE_INIT;
    private LiveCallBack mLiveCallBack;
    private MediaPlayer mPlayer;
    private String mUrl;
    /**
     * Used only to build the address's user info; an empty username leaves the address unchanged.
     */
    private String mUsername;
    private String mPassword;

    public void setLiveCallBack(LiveCallBack liveCallBack) {
        mLiveCallBack = liveCallBack;
    }

    public int getLiveState() {
        return mLiveState;
    }

    public void setLiveParams(String url, String username, String password) {
        mUrl = url;
        mUsername = username;
        mPassword = password;
    }

    /**
     * 开始实况（在子线程调用）：取流失败回调RTSP_FAIL，播放器无法启动回调START_OPEN_FAILED
     */
    public void startLive(SurfaceView surfaceView) {
        // A call made while streaming, playing or releasing returns without a callback.
        if (mLiveState != LIVE_INIT) {
            return;
        }
        // Marked before the blocking calls so getLiveState reports streaming while the player is
        // being created.
        mLiveState = LIVE_STREAM;
        try {
            MediaPlayer player = MediaPlayerFactory.createMediaPlayer(getPlayUri());
            player.setMessageCallback(this);
            player.start(surfaceView);
            // The player is stored only after start succeeds, so stop has nothing to release after
            // a failed start.
            mPlayer = player;
            mLiveState = LIVE_PLAY;
            callBack(PlayConstant.PLAY.RTSP_SUCCESS);
        } catch (PNetSDKException | DNetSDKException e) {
            mLiveState = LIVE_INIT;
            callBack(PlayConstant.PLAY.RTSP_FAIL);
        } catch (MediaPlayerException | PlayerException e) {
            mLiveState = LIVE_INIT;
            callBack(PlayConstant.PLAY.START_OPEN_FAILED);
        }
    }

    /**
     * 停止实况；没有在播放时什么也不做
     */
    public void stop() {
        // Copied to a local so the field can be cleared before the possibly slow stop call.
        MediaPlayer player = mPlayer;
        // With no player, no callback is sent and the state is unchanged.
        if (player == null) {
            return;
        }
        // State reads RELEASE while the player stops, then INIT before STOP_SUCCESS is sent.
        mLiveState = LIVE_RELEASE;
        mPlayer = null;
        player.stop();
        mLiveState = LIVE_INIT;
        callBack(PlayConstant.PLAY.STOP_SUCCESS);
    }

    /**
     * 播放器的消息表示画面已经开始显示
     */
    @Override
    public void onMessageCallback(int what, int arg, int playerId) {
        // Every player message is reported as PLAY_DISPLAY_SUCCESS, whatever its what, arg or
        // playerId.
        callBack(PlayConstant.PLAY.PLAY_DISPLAY_SUCCESS);
    }

    /**
     * 取流地址中带上设备的用户名和密码（地址已带时不变）
     */
    private Uri getPlayUri() {
        // A null address is parsed as an empty string, which has no authority and is returned
        // unchanged.
        Uri uri = Uri.parse(mUrl == null ? "" : mUrl);
        // Credentials are added only when the address has an authority, carries no user info yet,
        // and a username is set.
        if (uri.getEncodedAuthority() != null && uri.getUserInfo() == null && !TextUtils.isEmpty(mUsername)) {
            String userInfo = Uri.encode(mUsername) + ":" + Uri.encode(mPassword == null ? "" : mPassword);
            uri = uri.buildUpon().encodedAuthority(userInfo + "@" + uri.getEncodedAuthority()).build();
        }
        return uri;
    }

    private void callBack(int what) {
        // With no callback registered, the outcome code is dropped.
        if (mLiveCallBack != null) {
            mLiveCallBack.onMessageCallback(what);
        }
    }
}
