package com.mobile.mediaplayer;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

/**
 * Stand-in for a vendor camera SDK's native player, which no registry serves. Nothing can be
 * decoded and no device (hik://) or platform (rtsp:// and others) can be reached here, so start
 * fails as it does then, the state stays 0 (stopped), times are 0, the controls that need a
 * playing stream throw PlayerException, and no message reaches the callback. Surfaces, stop and
 * the record and audio switches have nothing to act on.
 */
public class MediaPlayer {
    private final Uri mUri;
    private MediaPlayerMessageCallback mCallback;

    MediaPlayer(Uri uri) {
        mUri = uri;
    }

    public void setMessageCallback(MediaPlayerMessageCallback callback) {
        mCallback = callback;
    }

    /** 0 stopped, 1 playing, 2 paused. */
    public int getState() {
        return 0;
    }

    public void createViewSurface(SurfaceHolder holder) throws PlayerException, MediaPlayerException {
    }

    public void destroyViewSurface() {
    }

    public void start(SurfaceView view)
            throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        if ("file".equals(mUri.getScheme())) {
            throw new MediaPlayerException("cannot open " + mUri.getPath());
        }
        if ("hik".equals(mUri.getScheme())) {
            throw new DNetSDKException("cannot connect to the device " + mUri.getHost());
        }
        throw new PNetSDKException("cannot connect to the platform at " + mUri);
    }

    public void stop() {
    }

    public void pause() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        throw notPlaying();
    }

    public void resume() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        throw notPlaying();
    }

    public void fast() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        throw notPlaying();
    }

    public void slow() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        throw notPlaying();
    }

    public void setPlayedTime(long millis, Object reserved)
            throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        throw notPlaying();
    }

    public long getPlayedTime() throws MediaPlayerException, PlayerException {
        return 0;
    }

    public long getFileLengthOfTime() throws MediaPlayerException, PlayerException {
        return 0;
    }

    public void startAudio() throws PlayerException, MediaPlayerException {
        throw notPlaying();
    }

    public void stopAudio() {
    }

    public void capture(String dir, String name) throws PlayerException, MediaPlayerException {
        throw notPlaying();
    }

    public void startRecord(String dir, String file) {
    }

    public void stopRecord() {
    }

    private static PlayerException notPlaying() {
        return new PlayerException("nothing is playing");
    }
}
