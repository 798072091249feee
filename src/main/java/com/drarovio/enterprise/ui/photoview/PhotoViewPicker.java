/*
 * Launches PhotoViewActivity: the Builder collects a context, an image list and a start index, and
 * build() passes them to a constructor that starts the activity at once, so creating a picker is
 * the launch itself. URLS and POSITION are the extra names the activity reads back.
 */
package com.drarovio.enterprise.ui.photoview;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPicker {
    /**
     * Must match the keys PhotoViewActivity reads.
     */
    public static String
            URLS = "urls",
            POSITION = "position";

    private Context          context;

    private ArrayList<?> urls ;
    private int              startPosition;

    protected PhotoViewPicker(Builder builder) {
        this.context = builder.context;
        this.urls = builder.urls;
        this.startPosition = builder.startPosition;

        Intent intent = new Intent();
        intent.putExtra(POSITION, startPosition);
        // The list goes in as a Serializable extra, so its items must be serializable when the
        // intent is sent.
        intent.putExtra(URLS, urls);
        intent.setClass(context, PhotoViewActivity.class);
        context.startActivity(intent);
    }

    public static class Builder {
        private Context context;
        private ArrayList<?>   urls;
        /**
         * Defaults to 0, the first image, unless setStartPosition is called.
         */
        private int              startPosition;

        public Builder(Context context, List<?> images) {
            this.context = context;
            // Copies any List into a new ArrayList so it can travel as a Serializable extra.
            this.urls = new ArrayList<>(images);
        }

        public Builder(Context context, ArrayList<?> images) {
            this.context = context;
            // Keeps the caller's list as given, without copying.
            this.urls = images;
        }

        public Builder setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public PhotoViewPicker build() {
            return new PhotoViewPicker(this);
        }
    }
}
