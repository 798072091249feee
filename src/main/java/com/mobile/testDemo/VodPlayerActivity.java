/*
 * Recorded-video player demo. The fetch button opens the camera list in playback mode, and its
 * result supplies a stream address plus start and end times. The play button toggles between
 * starting playback on a background thread and stopping it. mStarting keeps a start from running
 * twice, and mDestroyed tells a start that finishes late to stop the player it just created.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.yunzhi.management.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * VodPlayer Demo Sample: 从CameraListActivity（回放模式）取得录像地址和起止时间，播放/停止
 */
public class VodPlayerActivity extends Activity implements View.OnClickListener {
    /**
     * Request code used to match the camera list's result in onActivityResult.
     */
    private final int PLAYER_FETCH_RECORD = 1;
    /**
     * Intent extra key holding the stream address returned by the camera list.
     */
    private final String CAMERA_INFO = "CameraInfo";

    private SurfaceView mVodView;
    private TextView mStateView;
    private SwitchButton mPlayButton;
    /**
     * Main-looper handler; the worker thread posts every result through it so the view and player
     * fields are changed on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Empty until a record is fetched; the play button does nothing while it is empty.
     */
    private String mCameraInfo = "";
    private MediaPlayer mPlayer = null;
    /**
     * True while a start is running in the background.
     */
    private boolean mStarting = false;
    /**
     * Set in onDestroy; read by a start that finishes afterwards.
     */
    private boolean mDestroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_vod_player);
        mVodView = findViewById(R.id.vod_surface);
        mStateView = findViewById(R.id.vod_state);
        mPlayButton = findViewById(R.id.btn_vod_play);
        mPlayButton.setOnClickListener(this);
        findViewById(R.id.btn_vod_fetch).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_vod_fetch) {
            // ActivityName 1: 回放模式
            Intent intent = new Intent(this, CameraListActivity.class);
            intent.putExtra(LivePlayerActivity.ACTIVITY_NAME, 1);
            startActivityForResult(intent, PLAYER_FETCH_RECORD);
        } else if (v.getId() == R.id.btn_vod_play) {
            // A running player means the button acts as stop; otherwise it starts only when no
            // start is in progress and an address is known.
            if (mPlayer != null) {
                stop();
            } else if (!mStarting && !mCameraInfo.equals("")) {
                start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores any other request code, a cancelled result or a missing intent.
        if (requestCode != PLAYER_FETCH_RECORD || resultCode != RESULT_OK || data == null) {
            return;
        }
        String intentValue = data.getStringExtra(CAMERA_INFO);
        // An empty address leaves the previous address and time range unchanged.
        if (intentValue == null || intentValue.equals("")) {
            return;
        }
        mCameraInfo = intentValue;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Missing time extras default to 0 and print as the epoch instant in the device's time
        // zone.
        mStateView.setText(format.format(new Date(data.getLongExtra("StartTime", 0)))
                + " ~ " + format.format(new Date(data.getLongExtra("EndTime", 0))));
    }

    private void start() {
        // Set before the thread starts so a quick second tap cannot launch another start.
        mStarting = true;
        // Creating and starting the player can block on the network, so it runs off the UI thread.
        new Thread(() -> {
            try {
                MediaPlayer player = MediaPlayerFactory.createMediaPlayer(Uri.parse(mCameraInfo));
                player.start(mVodView);
                // Runs on the UI thread; mStarting is cleared before the destroyed check so the
                // flag is reset on every path.
                mHandler.post(() -> {
                    mStarting = false;
                    // The activity was destroyed during the start, so the new player is stopped
                    // instead of being kept.
                    if (mDestroyed) {
                        player.stop();
                        return;
                    }
                    mPlayer = player;
                    mPlayButton.setButtonOn();
                });
            } catch (MediaPlayerException | PlayerException | PNetSDKException | DNetSDKException e) {
                // Any of the four exceptions clears mStarting and shows the error text; mPlayer
                // stays null, so play can be tapped again.
                mHandler.post(() -> {
                    mStarting = false;
                    mStateView.setText(getString(R.string.demo_play_failed, e.getMessage()));
                });
            }
        }, "Start Vod Thread").start();
    }

    /**
     * Expects mPlayer to be set; both callers check that first.
     */
    private void stop() {
        mPlayer.stop();
        mPlayer = null;
        mPlayButton.setButtonOff();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set on the UI thread before the stop, so a start posted afterwards sees it and stops its
        // own player.
        mDestroyed = true;
        if (mPlayer != null) {
            stop();
        }
    }
}
