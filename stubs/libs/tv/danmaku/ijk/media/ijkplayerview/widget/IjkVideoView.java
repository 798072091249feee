package tv.danmaku.ijk.media.ijkplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.ijkplayerview.utils.Settings;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the ijkplayer view module, a native video player that no registry serves. Nothing
 * can be decoded here, so this view keeps the path it is given (mPath) and never plays:
 * isPlaying() is false and positions are 0. start() with a path reports an error (what 1, extra
 * 0, no player) to the error listener through the main looper, so a listener set just after
 * start() gets it, as a player that cannot open its stream would; the info listener is kept but
 * never called. stopPlayback() and release() cancel a report not yet delivered. The decoder,
 * render and aspect options have nothing to act on.
 */
public class IjkVideoView extends FrameLayout {
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private String mPath;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private final Runnable mReportError = () -> {
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(null, MEDIA_ERROR_UNKNOWN, 0);
        }
    };

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setH265(boolean h265) {
    }

    public void openZeroVideoDelay(boolean open) {
    }

    public void setRender(int render) {
    }

    public void setAspectRatio(int aspectRatio) {
    }

    public void setVideoPath(String path, int type) {
        removeCallbacks(mReportError);
        mPath = path;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void start() {
        if (mPath != null) {
            removeCallbacks(mReportError);
            post(mReportError);
        }
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }

    public void seekTo(int msec) {
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getBufferPercentage() {
        return 0;
    }

    public void stopPlayback() {
        removeCallbacks(mReportError);
    }

    public void release(boolean clearTargetState) {
        removeCallbacks(mReportError);
    }

    public boolean isBackgroundPlayEnabled() {
        return new Settings(getContext()).getEnableBackgroundPlay();
    }

    public void stopBackgroundPlay() {
    }

    public void enterBackground() {
    }
}
