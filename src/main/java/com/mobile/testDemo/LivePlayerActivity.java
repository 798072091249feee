/*
 * Shows a live camera stream on a 4:3 surface and lets the user start or stop playback, capture
 * pictures, record video and toggle audio through the media player. A stream address comes back as
 * a string extra from a camera list screen, and surfaceCreated then starts playback on its own.
 * Start and stop each run on a new worker thread, and each first joins the latest thread of the
 * other kind, so a start never runs alongside the stop before it. Worker threads and player
 * callbacks report back through a Handler on the main thread, which updates the buttons, the
 * progress bar and mPlayState.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;
import com.mobile.util.CLog;
import com.yunzhi.management.R;

import java.io.File;
import java.util.Random;

/**
 * LivePlayer Demo Sample
 */
public class LivePlayerActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback, MediaPlayerMessageCallback {
    private final String TAG = getClass().getSimpleName();
    public static final String ACTIVITY_NAME = "ActivityName";

    /**
     * Message codes handled by handleMessage; code 1 has no constant and is posted by
     * onMessageCallback as the start-success case.
     */
    private final int FAILED_START_PLAYER = 2;
    private final int FINISH_STOP_PLAYER = 3;

    private SurfaceView mLiveView = null;
    private SwitchButton mAudioButton = null;
    private SwitchButton mPlayButton = null;
    private Button mRecordButton = null;
    private Button mCaptureButton = null;
    private ImageButton mAddCameraButton = null;

    /**
     * stopPlay reads mAudioState and mRecordState to end audio and recording before it releases
     * the player.
     */
    private boolean mAudioState = false;
    /**
     * Decides whether the play button starts or stops; only handleMessage changes it, so it
     * follows the outcome messages rather than the button press.
     */
    private boolean mPlayState = false;
    private boolean mRecordState = false;

    private Uri mUri = null;

    /**
     * Each holds the last random number used in a file name; nextInt can be negative, so a name
     * such as mlh-123.jpg can occur.
     */
    private int mPictureIndex = 0;
    private int mRecordIndex = 0;
    private Random mRandom = null;

    /**
     * Created in startPlay on the start thread and cleared in stopPlay on the stop thread, while
     * the click and surface handlers read it on the main thread.
     */
    private MediaPlayer mPlayer = null;

    /**
     * Request code for the camera list screen, also passed to it as the ACTIVITY_NAME extra so
     * onActivityResult can match the reply.
     */
    private final int PLAYER_FETCH_CAMERA = 0;
    private final String CAMERA_INFO = "CameraInfo";
    /**
     * Set when the camera list returns a non-empty string; surfaceCreated then starts playback,
     * and handleMessage clears it after the start succeeds or fails.
     */
    private boolean mIsGetCameraInfo = false;
    private String mCameraInfo = "";
    private Handler mMessageHandler = null;
    private ProgressBar mWaittingStartBar = null;

    /**
     * Latest worker threads; each new thread joins the other kind's latest thread before touching
     * the player.
     */
    private Thread mStartThread = null;
    private Thread mStopThread = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_live_player);

        getView();
        initView();
        initLive();
    }

    private void getView() {
        mLiveView = (SurfaceView) findViewById(R.id.live_surface);
        mLiveView.getHolder().addCallback(this);

        mPlayButton = (SwitchButton) findViewById(R.id.btn_live_play);

        mCaptureButton = (Button) findViewById(R.id.btn_live_capture);

        mRecordButton = (Button) findViewById(R.id.btn_live_record);

        mAudioButton = (SwitchButton) findViewById(R.id.btn_live_audio);

        mAddCameraButton = (ImageButton) findViewById(R.id.btn_live_add_camera);

        mWaittingStartBar = (ProgressBar) findViewById(R.id.live_waiting);
    }

    private void initView() {
        // The surface fills the screen width and is three quarters as tall, e.g. a 1080-pixel-wide
        // screen gives a 1080 x 810 view.
        int width = ScreenInfoUtil.getScreenWidth(this);
        // 4:3 aspect ratio for the live view
        int height = (int) (ScreenInfoUtil.getScreenWidth(this) * 3.0F / 4.0);
        ViewGroup.LayoutParams layoutParams = mLiveView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        mLiveView.setLayoutParams(layoutParams);
    }

    private void initLive() {
        // Unseeded, so file indexes differ between sessions and new captures do not overwrite
        // earlier ones.
        mRandom = new Random();

        createMessageHandler();
    }

    private void createMessageHandler() {
        // Created during onCreate on the main thread, so handleMessage runs there and may touch
        // views; sendMessage does nothing while this is null.
        mMessageHandler = new Handler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "requestCode: " + requestCode + "resultCode: " + resultCode);
        if (requestCode == PLAYER_FETCH_CAMERA) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            // The progress bar appears as soon as a non-cancelled result arrives, even with no
            // data, and is hidden only when handleMessage gets a start or stop outcome.
            mWaittingStartBar.setVisibility(View.VISIBLE);

            // judge the data isn't null.
            if (data == null) {
                Log.e(TAG, "onActivityResult: data is null!");
                return;
            }

            // whether get camera's info
            String intentValue = data.getStringExtra(CAMERA_INFO);
            // A missing or empty extra leaves mCameraInfo and mIsGetCameraInfo as they were, so
            // the next surfaceCreated only starts playback if the flag was already set.
            if (intentValue == null || intentValue.equals("")) {
                // nothing to do
            } else {
                // reset the member variables !
                mIsGetCameraInfo = true;
                mCameraInfo = intentValue;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_live_add_camera:
                fetchCamera();
                break;

            case R.id.btn_live_play:
                playBtnEvent();
                break;

            case R.id.btn_live_capture:
                captureBtnEvent();
                break;

            case R.id.btn_live_record:
                recordBtnEvent();
                break;

            case R.id.btn_live_audio:
                audioBtnEvent();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // stop() only launches the stop thread, so the player is released after finish() has been
        // called; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stop();
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The back key has already called stop() before finish(). Destroyed any other way (e.g.
        // rotation or the system), the player is stopped here.
        if (!isFinishing()) {
            stop();
        }
    }

    private void playBtnEvent() {
        // disable the button until the start/stop finishes.
        mPlayButton.setEnabled(false);

        // The button stays disabled until handleMessage gets a success, failure or stop-finished
        // message and re-enables it.
        if (mPlayState) {
            mWaittingStartBar.setVisibility(View.VISIBLE);
            stop();
        } else {
            mAddCameraButton.setVisibility(View.INVISIBLE);
            mWaittingStartBar.setVisibility(View.VISIBLE);
            start();
        }
    }

    /**
     * Success is not posted here: it arrives through the player callback, which posts code 1,
     * while a false result from startPlay posts FAILED_START_PLAYER.
     */
    private void start() {
        mStartThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // waiting stop thread over.
                try {
                    if (mStopThread != null) {
                        mStopThread.join();
                    }
                } catch (InterruptedException e1) {
                    // If the join is interrupted, startPlay still runs without waiting for the
                    // stop to end.
                    e1.printStackTrace();
                }

                // start play
                boolean isSuccess = startPlay();
                if (!isSuccess) {
                    LivePlayerActivity.this.sendMessage(FAILED_START_PLAYER);
                }
            }
        }, "Start Playing Thread");

        if (mStartThread != null) {
            mStartThread.start();
        }
    }

    /**
     * FINISH_STOP_PLAYER is posted whether or not there was a player to stop, so the UI always
     * returns to the stopped look.
     */
    private void stop() {
        mStopThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // waiting start thread over.
                try {
                    if (mStartThread != null) {
                        mStartThread.join();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // stop play.
                stopPlay();

                LivePlayerActivity.this.sendMessage(FINISH_STOP_PLAYER);
            }
        }, "StopPlayThread");

        if (mStopThread != null) {
            mStopThread.start();
        }
    }

    private boolean startPlay() {
        // Runs on the start thread. A player that exists and reports state 1 is kept and counts as
        // success; otherwise a new one is built from mCameraInfo and started on the live surface.
        if (mPlayer != null && mPlayer.getState() == 1) {
            return true;
        }

        try {
            mUri = Uri.parse(mCameraInfo);
            mPlayer = MediaPlayerFactory.createMediaPlayer(mUri);
            // Registered before start() so messages the player raises while starting reach
            // onMessageCallback.
            mPlayer.setMessageCallback(this);
            mPlayer.start(mLiveView);
            return true;
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        } catch (PlayerException e) {
            e.printStackTrace();
        } catch (PNetSDKException e) {
            e.printStackTrace();
        } catch (DNetSDKException e) {
            e.printStackTrace();
        }
        // Any of the four caught exceptions ends here, and the start thread turns this false into
        // FAILED_START_PLAYER.
        return false;
    }

    private boolean stopPlay() {
        // Runs on the stop thread. The return value is ignored by its caller; false only means
        // there was no player.
        if (mPlayer == null) {
            return false;
        }

        // Audio and recording are ended while the player still exists, because both calls go
        // through mPlayer.
        if (mAudioState) {
            mPlayer.stopAudio();
            mAudioState = false;
        }

        if (mRecordState) {
            try {
                stopRecord();
                // If stopRecord throws, mRecordState stays true but the player is still stopped
                // and dropped below.
                mRecordState = false;
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }

        mPlayer.stop();
        // Dropping the reference makes the next startPlay build a new player instead of reusing
        // this one.
        mPlayer = null;
        return true;
    }

    private boolean captureBtnEvent() {
        // Saves a frame as mlh<random>.jpg in the picture directory, then calls AudioPlayUtil; if
        // capture throws, the AudioPlayUtil call is skipped. The result is ignored by onClick.
        if (mPlayer == null) {
            return false;
        }

        try {
            mPictureIndex = mRandom.nextInt();
            String picName = "mlh" + mPictureIndex + ".jpg";
            String picPath = FilePathUtil.getPictureDirPath().getAbsolutePath();
            mPlayer.capture(picPath, picName);
            AudioPlayUtil.playAudioFile(this, com.welvovia.camera.R.attr.actionBarDivider);
        } catch (PlayerException e1) {
            e1.printStackTrace();
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void recordBtnEvent() {
        // The recording flag flips only when the start or stop call returns without throwing.
        if (mRecordState) {
            try {
                stopRecord();
                mRecordState = false;
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        } else {
            try {
                startRecord();
                mRecordState = true;
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes mlhRecord<random>.mp4 into the video directory, e.g. mlhRecord42.mp4; with no player
     * it returns without doing anything.
     */
    private void startRecord() throws MediaPlayerException {
        if (mPlayer == null) {
            return;
        }

        // get random value.
        mRecordIndex = mRandom.nextInt();
        String videoFile = "mlhRecord" + mRecordIndex + ".mp4";
        File videoDirPath = FilePathUtil.getVideoDirPath();
        String videoDir = videoDirPath.getAbsolutePath();
        mPlayer.startRecord(videoDir, videoFile);
    }

    private void stopRecord() throws MediaPlayerException {
        if (mPlayer == null) {
            return;
        }
        mPlayer.stopRecord();
    }

    private void audioBtnEvent() {
        if (mAudioState) {
            stopAudio();
        } else {
            startAudio();
        }
    }

    private void startAudio() {
        if (mPlayer == null) {
            return;
        }

        // The button and mAudioState change only after startAudio returns; an exception leaves
        // both off.
        try {
            mPlayer.startAudio();
            mAudioButton.setButtonOn();
            mAudioState = true;
        } catch (PlayerException e) {
            e.printStackTrace();
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }
    }

    private void stopAudio() {
        if (mPlayer == null) {
            return;
        }

        mPlayer.stopAudio();
        mAudioButton.setButtonOff();
        mAudioState = false;
    }

    private void fetchCamera() {
        Intent intent = new Intent(this, CameraListActivity.class);
        intent.putExtra(ACTIVITY_NAME, PLAYER_FETCH_CAMERA);
        startActivityForResult(intent, PLAYER_FETCH_CAMERA);
        // The add button stays hidden while picking; handleMessage shows it again after a failed
        // start or a finished stop.
        mAddCameraButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Fires when the surface becomes available, including on return from the camera list. With
        // fresh camera info it starts playback; otherwise an existing player is reattached to the
        // new holder.
        if (holder == null) {
            return;
        }

        if (mIsGetCameraInfo) {
            start();
        } else {
            if (mPlayer == null) {
                return;
            }

            try {
                mPlayer.createViewSurface(holder);
            } catch (PlayerException e) {
                e.printStackTrace();
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer == null) {
            return;
        }
        // Detaches the player from the surface without stopping it, so surfaceCreated can attach
        // it again later.
        mPlayer.destroyViewSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Called from worker threads and player callbacks; posting to mMessageHandler moves the UI
     * work onto the main thread.
     */
    private void sendMessage(int type) {
        Message msg = new Message();
        msg.what = type;
        if (mMessageHandler != null) {
            mMessageHandler.sendMessage(msg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both start outcomes clear mIsGetCameraInfo, so a later surfaceCreated reattaches the
        // player instead of starting again; every outcome re-enables the play button. Returns
        // false for every message.
        switch (msg.what) {
            case 1:
                mPlayButton.setButtonOn();
                mPlayState = true;
                mAddCameraButton.setVisibility(View.INVISIBLE);
                mWaittingStartBar.setVisibility(View.GONE);
                mIsGetCameraInfo = false;
                mPlayButton.setEnabled(true);
                break;
            case FAILED_START_PLAYER:
                mPlayButton.setButtonOff();
                mPlayState = false;
                mWaittingStartBar.setVisibility(View.GONE);
                mAddCameraButton.setVisibility(View.VISIBLE);
                mIsGetCameraInfo = false;
                mPlayButton.setEnabled(true);
                break;
            case FINISH_STOP_PLAYER:
                mPlayButton.setButtonOff();
                mPlayState = false;
                mAddCameraButton.setVisibility(View.VISIBLE);
                mWaittingStartBar.setVisibility(View.GONE);
                // The audio button is reset here because stopPlay has already cleared mAudioState.
                mAudioButton.setButtonOff();
                mPlayButton.setEnabled(true);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onMessageCallback(int messageType, int messageArg, int playerID) {
        // Code 1 is posted for every player message whatever its type, so handleMessage takes any
        // callback as a successful start.
        sendMessage(1);
        CLog.e(TAG, "message: " + messageType);
    }

}
