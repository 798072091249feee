/*
 * Robolectric tests for the camera list, the live and playback players, and the SDK demo screens,
 * run as canyin against a reset stub server. Cameras are added or removed through server(), which
 * posts to EnterpriseCamera save and delete. openList waits for the first page of the list. tap
 * returns the player intent once the server has answered. The players are then built directly from
 * that intent with Robolectric.buildActivity. picker and pickStart drive the playback range
 * dialog, and stderr captures what a demo button prints while it runs.
 */
package com.drarovio.enterprise.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.hikvision.vmsnetsdk.ServInfo;
import com.mobile.testDemo.DemosActivity;
import com.mobile.testDemo.FilePlayerActivity;
import com.mobile.testDemo.LivePlayerActivity;
import com.mobile.testDemo.PNetSDKActivity;
import com.mobile.testDemo.VodPlayerActivity;
import com.welvovia.camera.LoadingDialog;
import com.welvovia.camera.iSecure.PlayActivity;
import com.welvovia.camera.iSecure.PlaybackActivity;
import com.welvovia.camera.vmsnet.LiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** 视频接入: camera list, live view (by URL and through the video platform), playback, SDK demo. */
@RunWith(RobolectricTestRunner.class)
public class CamerasTest {
    // Seed cameras per account, newest first: 前厅 (line 1, offline), 仓库 (line 2, platform),
    // 后厨操作间 (line 1, online, playback).
    private static final String KITCHEN = "32010200001310000001";

    @Before
    public void setUp() {
        // Resetting before the login gives each test the three seed cameras and nothing added by
        // earlier tests.
        TestEnv.reset();
        TestEnv.login("canyin");
    }

    /** List from EnterpriseCamera/list, 20 a page, each row's on/off icon from postCameraOnline. */
    @Test
    public void listPagesAndShowsOnlineStatus() {
        // 19 more cameras put 前厅 last on page 0 (so the online check runs) and the other two on page 1.
        for (int i = 1; i <= 19; i++) {
            // Each code is the prefix plus 1000 + i. For i = 1 that gives 32010200001310001001,
            // twenty digits like KITCHEN.
            String code = "3201020000131000" + (1000 + i);
            // Even i is saved online ("1"); odd i is saved with no status at all.
            saveCamera("摄像头" + i, code, code, "1", i % 2 == 0 ? "1" : null);
        }
        CameraListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // Row 0 keeps no icon until the online check answers, so a nonzero resource id marks that
        // reply.
        TestEnv.idleUntil(() -> icon(rv, 0) != 0);
        List<String> rows = TestEnv.rows(rv);
        assertEquals(20, rows.size());
        // Newest first: 摄像头19 leads, and the seed camera 前厅 fills the twentieth slot.
        assertEquals("摄像头19 ", rows.get(0));
        assertEquals("前厅 ", rows.get(19));
        // Saved without a status: off once the online check answers; online ones on.
        assertEquals(R.drawable.icon_home_camera_off, icon(rv, 0));
        // Row 1 is 摄像头18, an even index saved online, so it shows the on icon.
        assertEquals(R.drawable.icon_home_camera_on, icon(rv, 1));
        assertEquals(R.drawable.icon_home_camera_off, icon(rv, 19));

        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoad);
        swipe.setLoadingMore(true);
        // 22 rows are the 19 added cameras plus the 3 seed ones across two pages.
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 22);
        rows = TestEnv.rows(rv);
        assertEquals("仓库 ", rows.get(20));
        // Only the camera with playback enabled gets the 回放 label in its row text.
        assertEquals("后厨操作间 回放 ", rows.get(21));
        // After a short last page the list turns load-more off; the test reads the library's
        // private field to check this.
        assertEquals(false, ReflectionHelpers.getField(swipe, "mLoadMoreEnabled"));
    }

    /** A row tap asks getCameraUrl and plays the URL in PlayActivity; the stand-in player fails, so the hint shows. */
    @Test
    public void rowTapPlaysLiveUrl() {
        CameraListActivity list = openList();
        Intent intent = tap(list, 2, R.id.item_title);
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("后厨操作间", intent.getStringExtra("title"));
        String url = "rtsp://camera.example/live/" + KITCHEN + "?line=1";
        assertEquals(url, intent.getStringExtra("url"));

        Activity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // The player's private mPath field shows which URL the video view was given.
        assertEquals(url, ReflectionHelpers.getField(play.findViewById(R.id.videoPlayer), "mPath"));
        // The hint view shows once playback fails, and by then the progress bar is hidden.
        TestEnv.idleUntil(() -> play.findViewById(R.id.hintView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, play.findViewById(R.id.progressBar).getVisibility());
    }

    /** Line 2 with a matching long number is played by URL too; a camera the server no longer has gives get_camera_url_failed. */
    @Test
    public void liveUrlBranches() {
        // A line-2 camera whose camera and device numbers are the same 19 digits still gets a URL,
        // with line=2 in it.
        saveCamera("二号线", "3201020000131000777", "3201020000131000777", "2", null);
        // The save reply's data field is itself a JSON string, so it is parsed a second time to
        // get the new camera's id.
        String gone = JSON.parseObject(JSON.parseObject(saveCamera("已拆除", "GONE0001", "GONE0001", "1", null))
                .getString("data")).getString("id");
        CameraListActivity list = openList();
        // 已拆除 was saved last and sits at row 0, which leaves 二号线 at row 1.
        assertEquals("rtsp://camera.example/live/3201020000131000777?line=2", tap(list, 1, R.id.item_title).getStringExtra("url"));

        // The camera is removed only on the server. The list still shows it, so the tap below asks
        // for a URL the server no longer has.
        server("delete", "id", gone);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.rows(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This waits on the app's LoadingDialog, not the camera module's class of the same name
        // imported above.
        TestEnv.idleUntil(() -> !com.drarovio.enterprise.dialog.LoadingDialog.isShowing());
        assertEquals(list.getString(R.string.get_camera_url_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Playback of the last hour; the picker's checks (start before end, under 3 hours) and a new range replays. */
    @Test
    public void playbackPicksRangeAndReplays() {
        CameraListActivity list = openList();
        Intent intent = tap(list, 2, R.id.item_playback);
        assertEquals(PlaybackActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertTrue(url, url.startsWith("rtsp://camera.example/playback/" + KITCHEN + "?line=1&beginTime="));

        PlaybackActivity back = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        // Idling the looper for 100 ms lets the Playback dialog fragment show after the screen
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View picker = picker(back);
        // On first open the close button is hidden, so a range has to be confirmed.
        assertEquals(View.GONE, picker.findViewById(R.id.btn_close).getVisibility());
        String start = text(picker, R.id.startTime), end = text(picker, R.id.endTime);
        picker.findViewById(R.id.btnConfirm).performClick();
        String base = "rtsp://camera.example/playback/" + KITCHEN + "?playBackMode=1&beginTime=";
        // The replay URL uses playBackMode=1, with both picker texts converted to ISO 8601 by
        // iso().
        assertEquals(base + iso(start) + "&endTime=" + iso(end), path(back));
        assertEquals(start, text(back.getWindow().getDecorView(), R.id.startTime));

        // Reopening the picker from the screen makes the close button visible, so this time the
        // choice can be dismissed.
        back.findViewById(R.id.txt_selectTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View again = picker(back);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_close).getVisibility());
        Calendar endCal = com.welvovia.camera.DatetimeUtils.S2C(end);
        // A start equal to the end is rejected with start_later_than_end.
        pickStart(again, endCal, 0);
        assertEquals(list.getString(R.string.start_later_than_end), ShadowToast.getTextOfLatestToast());
        // A start three hours before the end is rejected by the duration limit; two hours is
        // accepted on the next line and replays.
        pickStart(again, endCal, -3 * 60);
        assertEquals(list.getString(R.string.playback_duration_limit), ShadowToast.getTextOfLatestToast());
        String picked = pickStart(again, endCal, -2 * 60);
        assertEquals(base + iso(picked) + "&endTime=" + iso(end), path(back));
    }

    /** A platform camera logs in through PlayUtils.loadYZLT; the unreachable platform opens nothing, and LiveActivity retries the streams and shows camera_getStream_failed. */
    @Test
    public void platformLiveFails() {
        CameraListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.rows(rv);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(LoadingDialog.isShowing());
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        // When the platform cannot be reached, no player screen is started.
        assertNull(shadowOf(list).getNextStartedActivity());

        // The extras PlayUtils puts after a login.
        Intent intent = new Intent(list, LiveActivity.class).putExtra("title", "仓库").putExtra("camera_id", "CK0002")
                .putExtra("server", "http://203.0.113.10").putExtra("info", JSON.toJSONString(new ServInfo()))
                .putExtra("stream_type", 2);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        TextView hint = live.findViewById(R.id.hintView);
        String failed = live.getString(R.string.camera_getStream_failed);
        // The stream requests fail, and the hint text switching to camera_getStream_failed marks
        // the end of the retries.
        TestEnv.idleUntil(() -> failed.contentEquals(hint.getText()));
        assertEquals(View.GONE, live.findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * The SDK demo menu opens its players; the VOD player takes a recording from the demo camera list and the stand-in player's failure shows.
     * The file, live and NetSDK playback screens open and their buttons reach the stand-in SDK, which only prints its failures.
     */
    @Test
    public void sdkDemoOpensPlayers() {
        DemosActivity demos = Robolectric.buildActivity(DemosActivity.class).setup().get();
        demos.findViewById(R.id.btn_go_to_filep).performClick();
        FilePlayerActivity file = (FilePlayerActivity) TestEnv.next(demos);
        // The file player reports its failure only on System.err, so the click runs inside
        // stderr().
        String failed = stderr(() -> file.findViewById(R.id.btn_file_play).performClick());
        assertTrue(failed, failed.contains("cannot open /mnt/sdcard/player/20121029/no_voice_one.mp4"));
        assertEquals(View.INVISIBLE, file.findViewById(R.id.btn_file_pause).getVisibility());
        // The back key must finish the screen and reset its audio and play buttons to their
        // starting icons.
        file.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(file.isFinishing());
        assertEquals(android.R.drawable.ic_lock_silent_mode, shadowOf(file.findViewById(R.id.btn_file_audio).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_player_start, shadowOf(file.findViewById(R.id.btn_file_play).getBackground()).getCreatedFromResId());

        demos.findViewById(R.id.btn_go_live_player).performClick();
        assertEquals(LivePlayerActivity.class.getName(), shadowOf(demos).getNextStartedActivity().getComponent().getClassName());
        ActivityController<LivePlayerActivity> liveScreen = Robolectric.buildActivity(LivePlayerActivity.class).setup();
        View add = liveScreen.get().findViewById(R.id.btn_live_add_camera);
        // Play hides the add button; it comes back visible once the player stops after its
        // failure.
        liveScreen.get().findViewById(R.id.btn_live_play).performClick();
        assertEquals(View.INVISIBLE, add.getVisibility());
        TestEnv.idleUntil(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        // The add button starts the demo's own camera list for a result; it is a different class
        // from this package's CameraListActivity.
        Intent fetchCamera = shadowOf(liveScreen.get()).getNextStartedActivityForResult().intent;
        assertEquals(com.mobile.testDemo.CameraListActivity.class.getName(), fetchCamera.getComponent().getClassName());
        assertEquals(View.INVISIBLE, add.getVisibility());
        // Destroyed without the back key (as on rotation), it still stops, which shows the add button again.
        liveScreen.destroy();
        TestEnv.idleUntil(() -> add.getVisibility() == View.VISIBLE);

        PNetSDKActivity pnet = Robolectric.buildActivity(PNetSDKActivity.class).setup().get();
        failed = stderr(() -> pnet.findViewById(R.id.btn_pnet_start).performClick());
        assertTrue(failed, failed.contains("cannot connect to the platform at rtsp://10.64.49.34:6454/pcnvr://"));
        // One 16-byte packet sets the package count to 1 and the size to 16 in the info text.
        pnet.onDataCallback(0, new byte[16], 16);
        assertEquals("PackageNo: \n1\nPackageSize: \n16", text(pnet.getWindow().getDecorView(), R.id.pnet_package_info));

        demos.findViewById(R.id.btn_go_to_vodp).performClick();
        VodPlayerActivity vod = (VodPlayerActivity) TestEnv.next(demos);
        View play = vod.findViewById(R.id.btn_vod_play);
        assertEquals(R.drawable.demo_switch_off, shadowOf(play.getBackground()).getCreatedFromResId());

        vod.findViewById(R.id.btn_vod_fetch).performClick();
        // peek leaves the intent in place, and its ActivityName extra of 1 tells the camera list
        // which screen asked.
        Intent fetch = shadowOf(vod).peekNextStartedActivityForResult().intent;
        assertEquals(1, fetch.getIntExtra("ActivityName", 0));
        Activity cameras = Robolectric.buildActivity(com.mobile.testDemo.CameraListActivity.class, fetch).setup().get();
        // Fetching camera info keeps the list open; only picking a recording on the next click
        // returns a result.
        cameras.findViewById(R.id.btn_get_camera_info).performClick();
        assertTrue(!cameras.isFinishing());
        cameras.findViewById(R.id.btn_get_dvod).performClick();
        TestEnv.returnResult(vod, cameras);
        TextView state = vod.findViewById(R.id.vod_state);
        // The returned recording's time range is shown in vod_state.
        assertEquals("2012-12-12 15:10:00 ~ 2012-12-12 15:20:00", state.getText().toString());

        play.performClick();
        // Playback fails, so the state text turns to 播放失败 and the switch icon stays off.
        TestEnv.idleUntil(() -> state.getText().toString().startsWith("播放失败"));
        assertEquals(R.drawable.demo_switch_off, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    private static CameraListActivity openList() {
        CameraListActivity list = TestEnv.open(CameraListActivity.class, "视频接入", 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // The app's LoadingDialog is named in full because the import refers to the camera
        // module's class of the same name.
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() > 0 && !com.drarovio.enterprise.dialog.LoadingDialog.isShowing());
        return list;
    }

    /** Taps a view of a row and returns the player screen started once the server answers. */
    private static Intent tap(CameraListActivity list, int row, int viewId) {
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.rows(rv);
        View item = rv.findViewHolderForAdapterPosition(row).itemView;
        (viewId == R.id.item_title ? item : item.findViewById(viewId)).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity consumes the intent, so the first non-null one is kept rather
        // than lost on the next poll.
        TestEnv.idleUntil(() -> started.updateAndGet(i -> i != null ? i : shadowOf(list).getNextStartedActivity()) != null);
        return started.get();
    }

    private static int icon(RecyclerView rv, int row) {
        TestEnv.rows(rv);
        // The on/off icon is the left compound drawable of the row's title view; 0 stands for no
        // icon set yet.
        Drawable d = ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_title)).getCompoundDrawables()[0];
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static View picker(PlaybackActivity activity) {
        // The range picker is the dialog fragment tagged "Playback", and its view holds the start
        // and end fields.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Playback");
        return f.getView();
    }

    /** Picks a start `minutes` from the end in the start picker, then confirms the range; returns the start text. */
    private static String pickStart(View picker, Calendar end, int minutes) {
        // A clone keeps the caller's end Calendar unchanged between calls.
        Calendar c = (Calendar) end.clone();
        c.add(Calendar.MINUTE, minutes);
        picker.findViewById(R.id.startTime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Calendar.MONTH and DatePicker both count months from zero, so the value passes through
        // unchanged.
        TestEnv.find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker time = TestEnv.find(dialog.getWindow().getDecorView(), TimePicker.class);
        time.setHour(c.get(Calendar.HOUR_OF_DAY));
        time.setMinute(c.get(Calendar.MINUTE));
        TestEnv.confirmLatestDialog("确定");
        // The start text is read after the time dialog closes and before confirming, so it holds
        // exactly what was picked.
        String start = text(picker, R.id.startTime);
        picker.findViewById(R.id.btnConfirm).performClick();
        // Idling lets a rejection toast or a replay take effect before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    /** What the action prints to System.err, where the SDK demo prints the stand-in SDK's exceptions. */
    private static String stderr(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            // System.err is restored in finally, so a throwing action cannot leave output
            // redirected for later tests.
            System.setErr(err);
        }
        return out.toString();
    }

    private static String path(PlaybackActivity activity) {
        return ReflectionHelpers.getField(activity.findViewById(R.id.videoPlayer), "mPath");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String iso(String minute) {
        // Converts picker text in yyyy-MM-dd HH:mm form to the ISO 8601 form used in the playback
        // URL.
        return com.welvovia.camera.DatetimeUtils.S2S(minute, "yyyy-MM-dd HH:mm", com.welvovia.camera.DatetimeUtils.ISO8601);
    }

    private static String saveCamera(String name, String code, String device, String line, String online) {
        // Every saved camera uses stream type 1 with playback off; online may be null, which saves
        // the camera with no status.
        return server("save", "name", name, "camera_number", code, "device_number", device, "line", line,
                "stream_type", "1", "playback", "false", "online", online);
    }

    /** Stores or removes a camera on the server replacement, as the platform's back office would. */
    private static String server(String action, String... kv) {
        // kv is cast to Object[] so that it reaches TestEnv.post as its varargs array, not as a
        // single element.
        String reply = TestEnv.post(UrlConstant.server_url + "/Api/EnterpriseCamera/" + action, (Object[]) kv);
        // The reply itself is the assertion message, so a rejected save shows what the server
        // answered.
        assertTrue(reply, JSONObject.parseObject(reply).getBooleanValue("result"));
        return reply;
    }
}
