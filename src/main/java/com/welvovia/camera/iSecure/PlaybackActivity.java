/*
 * Replays recorded video for a time range chosen in a PickerDialog, using the base URL and title
 * from the starting intent. initData sets up the player without a source and opens the picker. The
 * picker's callback builds a playback URL from the range, stores the range and duration, and
 * starts playback. Once frames render, a seek bar, a play/pause button and time labels appear, and
 * a self-reposting runnable keeps them in step with the player while it plays. mDragging and
 * mDuration are shared by the seek bar listener, setProgress and that runnable, and the
 * orientation toggle and back handling work as in live play.
 */
package com.welvovia.camera.iSecure;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gyf.barlibrary.BarHide;
import com.welvovia.camera.BaseActivity;
import com.welvovia.camera.DatetimeUtils;
import com.welvovia.camera.PickerDialog;
import com.welvovia.camera.PlayConstant;
import com.welvovia.camera.R;

import java.util.Formatter;
import java.util.Locale;

import tv.danmaku.ijk.media.ijkplayerview.utils.Settings;
import tv.danmaku.ijk.media.ijkplayerview.widget.IjkVideoView;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlaybackActivity extends BaseActivity {

    /**
     * Fragment tag for both places that show the picker dialog.
     */
    private final String TAG = "Playback";
    private ImageButton btnBack;
    private IjkVideoView mVideoPlayer;
    private TextView selectTime;
    private LinearLayout timeLayout;
    private TextView startTime;
    private TextView endTime;
    private ProgressBar loadingBar;
    private TextView hintView;
    private FrameLayout controllerView;
    private ImageButton btnPlay;
    private ImageButton btnEnlarge;
    private SeekBar seeker;
    /**
     * True from the start to the end of a touch on the seek bar; while it is set, setProgress
     * changes nothing and returns 0.
     */
    private boolean mDragging;
    /**
     * Length of the chosen range as given by the picker, treated as milliseconds. While it is 0
     * the bar position is not updated and every seek goes to 0.
     */
    private long mDuration;
    private TextView mEndTime;
    private TextView mCurrentTime;
    private PickerDialog mPickerDialog;
    /**
     * Last chosen range, null until the first choice, handed back to the picker when the time text
     * is tapped so the picker opens on that range.
     */
    private String startStr;
    private String endStr;
    private String mUrl;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_playback;
    }

    @Override
    public void initData() {
        mVideoPlayer = findViewById(R.id.videoPlayer);
        btnBack = findViewById(R.id.btn_back);
        TextView txtTitle = findViewById(R.id.txt_title);
        selectTime = findViewById(R.id.txt_selectTime);
        selectTime.setVisibility(View.VISIBLE);
        timeLayout = findViewById(R.id.timeLayout);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        loadingBar = findViewById(R.id.progressBar);
        hintView = findViewById(R.id.hintView);
        controllerView = findViewById(R.id.controller);
        seeker = findViewById(R.id.seekBar);
        btnPlay = findViewById(R.id.play);
        btnEnlarge = findViewById(R.id.fullscreen);
        mCurrentTime = findViewById(R.id.curr_time);
        mEndTime = findViewById(R.id.total_time);

        txtTitle.setText(getIntent().getStringExtra(PlayConstant.KEY.TITLE));
        mUrl = getIntent().getStringExtra(PlayConstant.KEY.URL);

        new Settings(mContext).setEnableBackgroundPlay(false);
        if (mUrl != null && mUrl.startsWith("rtsp")) {
            mVideoPlayer.setH265(true);
            mVideoPlayer.openZeroVideoDelay(false);
        } else {
            mVideoPlayer.openZeroVideoDelay(true);
        }
        mVideoPlayer.setRender(1);
        mVideoPlayer.setAspectRatio(0);
        // No source is set here; nothing plays until the picker callback supplies a range. The
        // first picker opens without a preset range, unlike the one opened by tapping the time
        // text.
        selectTime.postDelayed(() -> {
            mPickerDialog = PickerDialog.newInstance();
            mPickerDialog.setCallback(onPickerCallBack);
            mPickerDialog.show(getSupportFragmentManager(), TAG);
        }, 50);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v -> onBackPressed());
        selectTime.setOnClickListener(v -> {
            mPickerDialog = PickerDialog.newInstance(startStr, endStr);
            mPickerDialog.setCallback(onPickerCallBack);
            mPickerDialog.show(getSupportFragmentManager(), TAG);
        });
        mVideoPlayer.setOnInfoListener((player, what, extra) -> {
            // Rendering start reveals the controller and starts the progress loop. The hint view
            // is hidden too, since an earlier range may have failed and left it showing.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                loadingBar.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                controllerView.setVisibility(View.VISIBLE);
                updatePausePlay();
                seeker.post(mShowProgress);
            }
            return false;
        });
        // On error the controller is hidden and the player is stopped and released; a new range
        // can then be chosen from the picker.
        mVideoPlayer.setOnErrorListener((player, what, extra) -> {
            loadingBar.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            controllerView.setVisibility(View.INVISIBLE);
            mVideoPlayer.stopPlayback();
            mVideoPlayer.release(true);
            return false;
        });
        btnPlay.setOnClickListener(v -> {
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else {
                mVideoPlayer.start();
            }
            // The icon and progress loop are refreshed 50 ms later rather than at once. Any
            // pending loop run is removed before posting, so this tap does not add a second loop
            // next to an existing one.
            btnPlay.postDelayed(() -> {
                updatePausePlay();
                seeker.removeCallbacks(mShowProgress);
                seeker.post(mShowProgress);
            }, 50);
        });
        seeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser)
                    return;
                // Progress runs from 0 to 1000, so with mDuration 120000 a progress of 250 seeks
                // to 30000 ms.
                long newPosition = (mDuration * progress) / 1000;
                mVideoPlayer.seekTo((int) newPosition);
                if (mCurrentTime != null)
                    mCurrentTime.setText(stringForTime((int) newPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stopping the loop keeps it from moving the thumb under the user's finger.
                mDragging = true;
                seeker.removeCallbacks(mShowProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // mDragging must be cleared first, or setProgress would skip the update.
                mDragging = false;
                setProgress();
                updatePausePlay();
                seeker.post(mShowProgress);
            }
        });
        btnEnlarge.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                p2l();
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                l2p();
            }
        });
    }

    /**
     * Stores the range for reopening the picker and the duration for the seek bar, and shows both
     * ends reformatted by DatetimeUtils.S2S. It then points the player at the new URL and starts
     * it while the spinner shows.
     */
    private final PickerDialog.OnDialogCallBack onPickerCallBack = new PickerDialog.OnDialogCallBack() {
        @Override
        public void onCallback(String start, String end, long duration) {
            startStr = start;
            endStr = end;
            mDuration = duration;

            String url = getPlaybackUrl(start, end);
            timeLayout.setVisibility(View.VISIBLE);
            startTime.setText(DatetimeUtils.S2S(start, DatetimeUtils.ISO8601, DatetimeUtils.YYYY_MM_DD_HH_MM));
            endTime.setText(DatetimeUtils.S2S(end, DatetimeUtils.ISO8601, DatetimeUtils.YYYY_MM_DD_HH_MM));
            loadingBar.setVisibility(View.VISIBLE);
            mVideoPlayer.setVideoPath(url, 1);
            mVideoPlayer.start();
        }
    };

    private void p2l() {
        // The time range row is hidden in full screen and shown again by l2p.
        timeLayout.setVisibility(View.INVISIBLE);
        btnEnlarge.setImageResource(R.drawable.ic_player_shrink);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mVideoPlayer.setLayoutParams(params);
    }

    private void l2p() {
        timeLayout.setVisibility(View.VISIBLE);
        btnEnlarge.setImageResource(R.drawable.ic_player_enlarge);
        mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(false).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mVideoPlayer.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            l2p();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With background play disabled the player is stopped and released; otherwise it is sent
        // to the background.
        if (!mVideoPlayer.isBackgroundPlayEnabled()) {
            mVideoPlayer.stopPlayback();
            mVideoPlayer.release(true);
            mVideoPlayer.stopBackgroundPlay();
        } else {
            mVideoPlayer.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs again here even if onStop already did it. The progress loop is removed so
        // that no posted run touches the views after destroy.
        mVideoPlayer.stopPlayback();
        mVideoPlayer.release(true);
        mVideoPlayer.stopBackgroundPlay();
        IjkMediaPlayer.native_profileEnd();

        if (seeker != null) {
            seeker.removeCallbacks(mShowProgress);
        }
    }

    private void updatePausePlay() {
        if (mVideoPlayer.isPlaying()) {
            btnPlay.setImageResource(R.drawable.ic_player_pause);
        } else {
            btnPlay.setImageResource(R.drawable.ic_player_start);
        }
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds: 65000 gives 01:05, and 3725000 (3725
     * s) gives 1:02:05 once an hour is reached. Leftover milliseconds are dropped.
     */
    private String stringForTime(int timeMs) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0)
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else
            return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Reposts on the next whole-second boundary: at 2300 ms it waits 700 ms. The loop ends while
     * dragging or paused and is restarted by rendering start, the play button or the end of a drag.
     */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (!mDragging && mVideoPlayer.isPlaying())
                seeker.postDelayed(mShowProgress, 1000 - (pos % 1000));
        }
    };

    // The seek bar runs from 0 to 1000; buffer percentage is scaled to match.
    private int setProgress() {
        // With position 30000 and mDuration 120000 the bar is set to 250. The mDuration check
        // avoids dividing by zero before a range is known.
        if (mVideoPlayer != null && !mDragging) {
            int position = mVideoPlayer.getCurrentPosition();
            if (seeker != null) {
                if (mDuration > 0)
                    seeker.setProgress((int) (position * 1000L / mDuration));
                int percent = mVideoPlayer.getBufferPercentage();
                seeker.setSecondaryProgress(percent * 10);
            }

            if (mEndTime != null)
                mEndTime.setText(stringForTime((int) mDuration));
            if (mCurrentTime != null)
                mCurrentTime.setText(stringForTime(position));

            // The returned position lets mShowProgress time its next run.
            return position;
        }
        return 0;
    }

    /**
     * Keeps everything before the first '?' of the intent URL and appends the playback mode and
     * the two range ends unencoded. Any query the intent URL already had is dropped.
     */
    private String getPlaybackUrl(String begin, String end) {
        return mUrl.split("\\?")[0] + "?playBackMode=1&beginTime=" + begin + "&endTime=" + end;
    }
}
