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

    /** Idles the main looper (where xUtils delivers its callbacks) until cond holds; fails after about 10 s. */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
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
