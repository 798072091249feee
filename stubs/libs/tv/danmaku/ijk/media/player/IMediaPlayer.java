package tv.danmaku.ijk.media.player;

/**
 * Stand-in for the ijkplayer library (a native player no registry serves): the info code and the
 * listener types that IjkVideoView reports through.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
