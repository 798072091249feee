/*
 * Plays a raw sound resource once and releases the player when playback completes; failures end
 * the call silently.
 */
package com.mobile.testDemo;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放一段提示音（raw 资源），播完释放
 */
public class AudioPlayUtil {

    public static void playAudioFile(Context context, int resId) {
        MediaPlayer player;
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared, and may also
            // throw; both cases just return.
            player = MediaPlayer.create(context, resId);
        } catch (RuntimeException e) {
            return;
        }
        if (player == null) {
            return;
        }
        // The player is referenced only by this listener, so release on completion frees it
        // without the caller keeping a handle.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
