/*
 * Plays one live stream from the URL and title passed in the starting intent, with a back button
 * and a toggle between portrait and full-screen landscape. initData configures and starts the
 * player, and bindListener links its callbacks to the loading spinner, error hint and enlarge
 * button. onStop either tears the player down or sends it to the background. The current screen
 * orientation decides each step of the toggle and of back handling. p2l and l2p each set the
 * requested orientation and resize the video view.
 */
package com.welvovia.camera.iSecure;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.barlibrary.BarHide;
import com.welvovia.camera.BaseActivity;
import com.welvovia.camera.PlayConstant;
import com.welvovia.camera.R;

import tv.danmaku.ijk.media.ijkplayerview.widget.IjkVideoView;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayActivity extends BaseActivity {

    private ImageButton btnBack;
    private ProgressBar loadingBar;
    private TextView hintView;
    private ImageButton btnEnlarge;
    private IjkVideoView mVideoPlayer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_play;
    }

    @Override
    public void initData() {
        mVideoPlayer = findViewById(R.id.videoPlayer);
        btnBack = findViewById(R.id.btn_back);
        TextView txtTitle = findViewById(R.id.txt_title);
        loadingBar = findViewById(R.id.progressBar);
        hintView = findViewById(R.id.hintView);
        btnEnlarge = findViewById(R.id.btn_enlarge);

        // Title and URL both come from intent extras. A URL starting with "rtsp" gets H.265
        // enabled and zero video delay turned off, while any other URL, including a missing one,
        // gets zero delay turned on.
        txtTitle.setText(getIntent().getStringExtra(PlayConstant.KEY.TITLE));
        String url = getIntent().getStringExtra(PlayConstant.KEY.URL);
        if (url != null && url.startsWith("rtsp")) {
            mVideoPlayer.setH265(true);
            mVideoPlayer.openZeroVideoDelay(false);
        } else {
            mVideoPlayer.openZeroVideoDelay(true);
        }
        mVideoPlayer.setRender(1);
        mVideoPlayer.setVideoPath(url, 1);
        mVideoPlayer.setAspectRatio(0);
        mVideoPlayer.start();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v -> onBackPressed());
        mVideoPlayer.setOnInfoListener((player, what, extra) -> {
            // The spinner stays up and the enlarge button stays hidden until the first video frame
            // is rendered, so the toggle can't be used before playback shows.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                loadingBar.setVisibility(View.GONE);
                btnEnlarge.setVisibility(View.VISIBLE);
            }
            return false;
        });
        // Any error swaps the spinner for the hint view; the player itself is not stopped here.
        mVideoPlayer.setOnErrorListener((player, what, extra) -> {
            loadingBar.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            return false;
        });
        btnEnlarge.setOnClickListener(v -> {
            // Orientation is read from the current configuration, so a tap toggles: portrait goes
            // to p2l, landscape to l2p, and any other value does nothing.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                p2l();
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                l2p();
            }
        });
    }

    private void p2l() {
        btnEnlarge.setImageResource(R.drawable.ic_player_shrink);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mVideoPlayer.setLayoutParams(params);
    }

    private void l2p() {
        btnEnlarge.setImageResource(R.drawable.ic_player_enlarge);
        mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(false).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mVideoPlayer.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // In landscape, a back press only returns to portrait through l2p; a second press, now in
        // portrait, leaves the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            l2p();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With background play disabled the player is stopped and released on each stop; otherwise
        // it keeps running through enterBackground.
        if (!mVideoPlayer.isBackgroundPlayEnabled()) {
            mVideoPlayer.stopPlayback();
            mVideoPlayer.release(true);
            mVideoPlayer.stopBackgroundPlay();
        } else {
            mVideoPlayer.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
    }
}
