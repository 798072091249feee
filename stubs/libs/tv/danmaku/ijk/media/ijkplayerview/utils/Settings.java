package tv.danmaku.ijk.media.ijkplayerview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ijkplayer view module (no registry serves it): the player setting the app
 * writes, kept in shared preferences, where IjkVideoView reads it.
 */
public class Settings {
    private final SharedPreferences mPreferences;

    public Settings(Context context) {
        mPreferences = context.getSharedPreferences("ijkplayer_settings", Context.MODE_PRIVATE);
    }

    public void setEnableBackgroundPlay(boolean enable) {
        mPreferences.edit().putBoolean("enable_background_play", enable).apply();
    }

    public boolean getEnableBackgroundPlay() {
        return mPreferences.getBoolean("enable_background_play", false);
    }
}
