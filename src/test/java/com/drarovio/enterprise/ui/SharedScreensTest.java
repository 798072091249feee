/*
 * Robolectric tests for three screens that other screens reuse: the attachment tab of an edit
 * screen, the photo viewer and the web page screen. Each test builds the screen with Robolectric,
 * drives it the way a user or a calling screen would, and checks what it shows or hands back.
 * setUp runs before every test, so each test starts from the same state with the canyin account
 * logged in.
 */
package com.drarovio.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;
import com.drarovio.enterprise.ui.common.CommonWebActivity;
import com.drarovio.enterprise.ui.photoview.PhotoViewActivity;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    /**
     * The reset runs before the login, so every test starts from the same state with canyin logged
     * in.
     */
    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("canyin");
    }

    /** An edit screen's attachment tab: picked photos go up to upload_Business and come back as server paths. */
    @Test
    public void attachmentFragmentUploadsPickedPhotos() throws Exception {
        // A plain FragmentActivity hosts the upload view, because the adapter attaches the
        // fragment through a support fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AttachmentUploadView uploadView = new AttachmentUploadView(activity, null);
        activity.setContentView(uploadView);
        // The 7 given here comes back as the first value of the upload callback, as the assertion
        // below checks.
        AttachmentFragment fragment = AttachmentFragment.newInstance("测试", 7, 9);
        List<Fragment> fragments = Collections.singletonList(fragment);
        uploadView.init(1, new AttachmentAdapter(activity.getSupportFragmentManager(), Collections.singletonList("附件"), fragments));
        // The fragment must be shown before a result is fed to it, so the test waits until the
        // pager has attached and displayed it.
        TestEnv.idleUntil(() -> fragment.isVisible());

        // Simulates a return from the image picker with two photos, after which the fragment
        // reports that it has something to upload.
        fragment.onActivityResult(RCodes.ChooseImage, Activity.RESULT_OK, TestEnv.picked(TestEnv.photo("a"), TestEnv.photo("b")));
        assertTrue(fragment.isNeedUpload());
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The upload finishes asynchronously, so the callback stores its arguments and the test
        // idles until they arrive.
        fragment.upload(args -> result.set(args));
        TestEnv.idleUntil(() -> result.get() != null);

        assertEquals(7, result.get()[0]);
        // The second callback value is the list of server paths, one per picked photo, so two
        // photos give a size of 2.
        ArrayList<?> paths = (ArrayList<?>) result.get()[1];
        assertEquals(2, paths.size());
        // The returned paths are relative to resource_server_url, and fetching the first one with
        // a 200 response shows the file reached the server.
        HttpURLConnection get = (HttpURLConnection) new URL(UrlConstant.resource_server_url + paths.get(0)).openConnection();
        assertEquals(200, get.getResponseCode());
    }

    /** PhotoViewPicker opens the viewer at the tapped picture, and paging moves the counter. */
    @Test
    public void photoViewerShowsPicturesAndPages() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The start position is zero-based, so position 1 out of three pictures makes the counter
        // read 2/3.
        new PhotoViewPicker.Builder(from, Arrays.asList("/Uploads/a.png", "/Uploads/b.png", "/Uploads/c.png"))
                .setStartPosition(1).build();
        // The builder only starts an intent, so the test takes that intent and builds the viewer
        // activity from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        TextView count = viewer.findViewById(R.id.photoview_count);
        ViewPager pager = viewer.findViewById(R.id.photoview_viewpager);
        assertEquals("2/3", count.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Moving the pager to index 2 changes the counter to 3/3, which is the index plus one over
        // the list size.
        pager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());
    }

    /** The web page screen shows its title and loads its url. */
    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        Intent intent = new Intent().putExtra("title", "隐私政策").putExtra("url", "http://public.example/privacy");
        // The title and url reach the screen as the intent extras named title and url.
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();

        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
        // The WebView shadow records the last url passed to loadUrl, so this shows the extra was
        // loaded.
        assertEquals("http://public.example/privacy", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
