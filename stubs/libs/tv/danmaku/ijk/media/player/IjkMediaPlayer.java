package tv.danmaku.ijk.media.player;

/**
 * Stand-in for the ijkplayer library (a native player no registry serves). There is no native
 * profiler to end, so native_profileEnd does nothing.
 */
public class IjkMediaPlayer {
    public static void native_profileEnd() {
    }
}
