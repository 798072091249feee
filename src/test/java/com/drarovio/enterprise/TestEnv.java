package com.drarovio.enterprise;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.ConfigKeeper;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.ConfigInfo;
import com.drarovio.enterprise.struct.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared test helper: the server replacement, a session stored as LoginActivity stores it, a bounded wait. */
public final class TestEnv {
    /** The password of every demo account (see README). */
    public static final String PASSWORD = "123456";

    /** Starts the server replacement if needed and puts its store back to the seed data. */
    public static void reset() {
        StubServer.reset();
        allowPhotoPicker();
    }

    /**
     * PictureSelector ignores a tap within 800 ms of the last one, timed on the clock Robolectric
     * fakes (and starts again for each test); a user pauses longer, so a test clears the mark.
     */
    public static void allowPhotoPicker() {
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in against the server and stores what LoginActivity stores after a successful login. */
    public static UserInfo login(String username) {
        StubServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        CommonResp config = JsonUtils.parseObject(call((h, cb) -> h.get(UrlConstant.get_config_url, cb)), CommonResp.class);
        new ConfigKeeper(ctx).setPrivacyUrl(JsonUtils.parseObject(config.getData(), ConfigInfo.class).getPrivacy_url());
        new ConfigKeeper(ctx).agreePrivacy();
        ActManager.setDirectory(ctx, call((h, cb) -> h.get(UrlConstant.app_dictionary_url, cb)));
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", PASSWORD);
        CommonResp resp = JsonUtils.parseObject(call((h, cb) -> h.post(UrlConstant.account_login_url, params, cb)), CommonResp.class);
        assertTrue(resp.getMsg(), resp.isResult());
        UserInfo user = JsonUtils.parseObject(resp.getData(), UserInfo.class);
        ActManager.setUsername(ctx, username);
        ActManager.setPassword(ctx, PASSWORD);
        ActManager.setRemember(ctx, true);
        ActManager.setUserInfo(ctx, user);
        return user;
    }

    /**
     * Idles the main looper (where xUtils delivers its callbacks) until cond holds; fails after about 30 s.
     * cond is only tested while no request is in flight, so an answer still on its way can't change
     * the screen after cond was seen to hold.
     */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (HTTP.getActiveCount() == 0 && HTTP.getQueue().isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.getAsBoolean()) return;
            }
            if (System.currentTimeMillis() > deadline)
                fail("condition not met within 30 s; latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The thread pool xUtils runs its requests on. */
    private static final java.util.concurrent.ThreadPoolExecutor HTTP = httpPool();

    private static java.util.concurrent.ThreadPoolExecutor httpPool() {
        try {
            java.lang.reflect.Field pool = org.xutils.http.HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            pool.setAccessible(true);
            return ((org.xutils.common.task.PriorityExecutor) pool.get(null)).getThreadPoolExecutor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a screen with the extras MainDataUtils.Redirect puts for a tile. */
    public static <T extends android.app.Activity> T open(Class<T> screen, String title, int type, String url) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("title", title).putExtra("type", type).putExtra("url", url);
        return org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the system starts the app with, naming the manifest's launcher activity. */
    public static android.content.Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        android.content.Intent main = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return main.setClassName(app.getPackageName(), name);
    }

    /** Starts the screen that `from` started last (with its extras), as the system would. */
    public static android.app.Activity next(android.app.Activity from) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        return start(intent);
    }

    /** Starts the screen the intent names, as the system would. */
    public static android.app.Activity start(android.content.Intent intent) {
        try {
            Class<? extends android.app.Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class);
            return org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Grants what the activity asked for, as the system's permission dialog would, and delivers the answer. */
    public static void grant(android.app.Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) return;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Hands the result of the screen `to` (started for a result by `from`) back to `from`, as finishing it would. */
    public static void returnResult(android.app.Activity from, android.app.Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Opens a NiceSpinner (or the one in a FormSpinnerView) and picks the item at index, as a user does. */
    public static void pick(android.view.View spinner, int index) {
        android.view.View target = spinner instanceof com.drarovio.enterprise.common.view.FormSpinnerView
                ? spinner.findViewById(R.id.content) : spinner;
        target.performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Sets the date (and time, if shown) in the picker dialog the app opened last, then confirms it. */
    public static void pickDate(int year, int month, int day) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.DatePicker picker = find(dialog.getWindow().getDecorView(), android.widget.DatePicker.class);
        picker.updateDate(year, month - 1, day);
        clickText(dialog.getWindow().getDecorView(), "确定");
    }

    /** Clicks the confirming button of the dialog the app opened last (ToastDeleteDialog's 删除, a picker's 确定 …). */
    public static void confirmLatestDialog(String buttonText) {
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), buttonText);
    }

    /** The first view of the given type in a view tree. */
    public static <V extends android.view.View> V find(android.view.View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the first view in the tree whose text is exactly `text`. */
    public static void clickText(android.view.View root, String text) {
        android.view.View view = withText(root, text);
        assertTrue("no view with text " + text, view != null);
        view.performClick();
    }

    private static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()))
            return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of a RecyclerView's or ListView's rows as laid out now, one string per row. */
    public static java.util.List<String> rows(android.view.ViewGroup list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(list.getChildAt(i), text);
            rows.add(text.toString());
        }
        return rows;
    }

    private static void texts(android.view.View view, StringBuilder out) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append(' ');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    /** A small picture file in the app's cache, as the photo picker would hand it back. */
    public static String photo(String name) {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /** The result intent PictureSelector returns for the given files. */
    public static android.content.Intent picked(String... paths) {
        java.util.List<com.luck.picture.lib.entity.LocalMedia> media = new java.util.ArrayList<>();
        for (String path : paths) {
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setPath(path);
            media.add(m);
        }
        return com.luck.picture.lib.PictureSelector.putIntentResult(media);
    }

    /** A POST as the app sends it, with the stored session's token and the given keys and values (a null value is left out); returns the answer. */
    public static String post(String url, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) if (keyValues[i + 1] != null) params.put((String) keyValues[i], keyValues[i + 1]);
        return post(url, params);
    }

    /** A POST as the app sends it, with the stored session's token added to params; returns the answer, fails if none comes. */
    public static String post(String url, Map<String, Object> params) {
        Map<String, Object> withToken = new HashMap<>(params);
        withToken.put("token", ActManager.getToken(RuntimeEnvironment.getApplication()));
        return call((h, cb) -> h.post(url, withToken, cb));
    }

    private static String call(BiConsumer<HttpUtils, HttpUtils.HttpCallback> request) {
        AtomicReference<String> done = new AtomicReference<>();
        request.accept(new HttpUtils(RuntimeEnvironment.getApplication()), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                done.set(result);
            }

            @Override
            public void onFail(String error) {
                done.set("");
                fail("request failed: " + error);
            }
        });
        idleUntil(() -> done.get() != null);
        return done.get();
    }
}
