/*
 * Checks two rules of HttpUtils against the stub server after logging in as a seeded account. A
 * reply that is not a JSON object must come back through onFail with the request_error string. A
 * GET must leave out parameters whose value is null. Each test sends its requests through the
 * shared callback, which stores its argument in success or failure, and await() idles until one of
 * the two is set.
 */
package com.drarovio.enterprise.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.struct.CommonResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The rules of HttpUtils that every screen's requests rest on. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * JUnit builds a new instance for each test method, so these references start out empty in
     * every test.
     */
    private final HttpUtils http = new HttpUtils(RuntimeEnvironment.getApplication());
    private final AtomicReference<String> success = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();
    private final HttpUtils.HttpCallback callback = new HttpUtils.HttpCallback() {
        @Override
        public void onSuccess(String result) {
            success.set(result);
        }

        @Override
        public void onFail(String error) {
            failure.set(error);
        }
    };

    @Before
    public void setUp() {
        // Restores seed data, so the record saved by the second test does not carry over; login
        // stores the token that the requests below read.
        TestEnv.reset();
        TestEnv.login("canyin");
    }

    private void await() {
        TestEnv.idleUntil(() -> success.get() != null || failure.get() != null);
    }

    @Test
    public void aReplyThatIsNotAJsonObjectFailsWithRequestError() {
        http.get(UrlConstant.server_url + "/ArticlePublic/Detail?ID=327", callback);
        await();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_error), failure.get());
    }

    @Test
    public void getLeavesOutNullParameters() {
        Map<String, Object> save = new HashMap<>();
        save.put("token", ActManager.getToken(RuntimeEnvironment.getApplication()));
        save.put("name", "面粉");
        http.post(UrlConstant.server_url + "/Api/RecordWaste/save", save, callback);
        await();
        // Clearing success makes the second await() wait for the list's own answer instead of
        // returning at once on the save's.
        success.set(null);

        Map<String, Object> list = new HashMap<>();
        list.put("token", ActManager.getToken(RuntimeEnvironment.getApplication()));
        list.put("page_index", 0);
        list.put("page_size", 20);
        // The assertion below expects the just-saved record in the answer, which holds only if
        // this null name is not sent to the server as a filter.
        list.put("name", null);
        http.get(UrlConstant.server_url + "/Api/RecordWaste/list", list, callback);
        await();
        // CommonResp wraps the answer; getData holds the list as raw JSON text, so a substring
        // check is enough to find the saved name.
        CommonResp resp = JsonUtils.parseObject(success.get(), CommonResp.class);
        assertTrue(resp.isResult());
        assertTrue(resp.getData().contains("面粉"));
    }
}
