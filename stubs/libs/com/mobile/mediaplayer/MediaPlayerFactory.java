package com.mobile.mediaplayer;

import android.net.Uri;

import com.mobile.exception.MediaPlayerException;

/**
 * Stand-in for a vendor camera SDK that no registry serves: makes the player for an address.
 */
public class MediaPlayerFactory {
    public static MediaPlayer createMediaPlayer(Uri uri) throws MediaPlayerException {
        if (uri == null) {
            throw new MediaPlayerException("no address to play");
        }
        return new MediaPlayer(uri);
    }
}
