/*
 * Displays one image from a URL in a zoomable PhotoView, with a progress bar until loading ends;
 * tapping the photo closes the hosting activity. The URL arrives through fragment arguments set by
 * newInstance and read in onCreate. onCreateView builds the view and the attacher, and
 * onActivityCreated then starts the xUtils image load, whose callback relies on both.
 */
package com.drarovio.enterprise.ui.photoview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.drarovio.enterprise.R;

import org.xutils.common.Callback;
import org.xutils.x;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewFragment extends Fragment {

    private PhotoViewAttacher mAttacher;
    private PhotoView mPhotoView;
    private ProgressBar mPbar;
    private String mImageUrl;

    /**
     * Keeping the URL in the arguments bundle instead of a field lets it survive the fragment
     * being recreated from saved state.
     */
    public static PhotoViewFragment newInstance(String url) {
        PhotoViewFragment photoViewFragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        photoViewFragment.setArguments(bundle);
        return photoViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when the fragment was created without arguments.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photoview_item, container, false);
        mPhotoView = view.findViewById(R.id.photoview_item_img);
        mPbar = view.findViewById(R.id.photoview_item_pbar);
        // Adds pinch-zoom and pan to the image view; kept in a field so it can be refreshed once
        // the image arrives.
        mAttacher = new PhotoViewAttacher(mPhotoView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        x.image().bind(mPhotoView, mImageUrl, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                mPbar.setVisibility(View.GONE);
                // Recomputes the attacher's zoom state for the size of the newly loaded drawable.
                mAttacher.update();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only the spinner is hidden; the image view stays empty.
                mPbar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
