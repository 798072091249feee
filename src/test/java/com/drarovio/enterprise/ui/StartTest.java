/*
 * Robolectric tests that follow the app's start path from the launcher onward: consent, logging in
 * with its follow-up pickers, the per-account home menu and its daily prompt, switching operator,
 * the update check, settings and password change. Each test drives real activities and dialogs,
 * reaching screens through the static helpers at the bottom. launch starts the launcher activity,
 * ready also accepts consent and grants permissions, submit types the credentials and presses
 * login, and login chains these to return the home menu. The private helpers read the home menu's
 * RecyclerView, splitting its rows into section headers and visible tiles, and find a tile by its
 * title to tap it. Several tests launch a screen a second time to check what the app kept, such as
 * consent, remembered credentials and picked kinds.
 */
package com.drarovio.enterprise.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.dialog.ChangeAreaDialog;
import com.drarovio.enterprise.dialog.ChangeDealingDialog;
import com.drarovio.enterprise.dialog.ChangeOperatorDialog;
import com.drarovio.enterprise.dialog.DefaultSubmitDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.MainkindDialog;
import com.drarovio.enterprise.ui.account.LoginActivity;
import com.drarovio.enterprise.ui.common.CommonWebActivity;
import com.drarovio.enterprise.ui.setting.EditPswActivity;
import com.drarovio.enterprise.ui.setting.SettingActivity;
import com.drarovio.enterprise.ui.submission.check.InspSelfListActivity;
import com.drarovio.enterprise.ui.submission.circulation.CirculationCommonListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.systemmanagement.SystemManagementListActivity;
import com.drarovio.enterprise.ui.supervision.SupervisionListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The start: first run, login and its pickers, the home menu, update check, settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Only resets, with no login, because these tests go through the login screen themselves.
     */
    @Before
    public void setUp() {
        TestEnv.reset();
    }

    /** First run: the privacy dialog's link opens the configured page; declining closes the app, agreeing is remembered. */
    @Test
    public void firstRunAsksForPrivacyConsent() {
        // On the first launch consent has not been given, so privacy() finds the consent dialog
        // attached under the tag Privacy and showing.
        LoginActivity login = launch();
        DialogFragment privacy = privacy(login);
        TextView text = privacy.getDialog().findViewById(R.id.tv_privacy);
        assertTrue(text.getText().toString().contains("欢迎使用企业端"));
        Spanned spanned = (Spanned) text.getText();
        // The link is found by its text, and the span at its first character is clicked, which is
        // the same as tapping the link.
        int at = spanned.toString().indexOf("《隐私政策》");
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals("http://server.example/ArticlePublic/Detail?ID=327", web.getStringExtra("url"));

        // Declining must finish the login screen before any permission is requested.
        TestEnv.clickText(privacy.getDialog().getWindow().getDecorView(), "不同意");
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getLastRequestedPermission());

        // Declining was not remembered, so a new launch shows the dialog again. Agreeing keeps the
        // screen open and requests permissions, and on a third launch the dialog is not added at
        // all.
        LoginActivity again = launch();
        TestEnv.clickText(privacy(again).getDialog().getWindow().getDecorView(), "同意");
        assertFalse(again.isFinishing());
        assertNotNull(shadowOf(again).getLastRequestedPermission());
        assertNull(launch().getSupportFragmentManager().findFragmentByTag("Privacy"));
    }

    /** Empty fields are refused before any request, a wrong password shows the server's message, "remember" refills the password. */
    @Test
    public void loginChecksFieldsAndRemembersPassword() throws Exception {
        // ready() has already given consent and granted permissions, so only the field checks and
        // the server answer are tested here.
        LoginActivity login = ready();
        assertEquals("登录", ((TextView) login.findViewById(R.id.txt_title)).getText().toString());
        submit(login, "", "123456");
        assertTrue(ShadowToast.showedToast("用户名不能为空"));
        Thread.sleep(1100);
        submit(login, "canyin", "");
        assertTrue(ShadowToast.showedToast("密码不能为空"));
        Thread.sleep(1100);
        // A wrong password reaches the server, and its error message is shown as a toast while the
        // screen stays open.
        submit(login, "canyin", "654321");
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(login.isFinishing());
        Thread.sleep(1100);
        ((CheckBox) login.findViewById(R.id.login_btn_checkbox)).setChecked(false);
        // With remember unchecked the login succeeds and opens MainActivity, and the next launch
        // refills only the username.
        submit(login, "canyin", "123456");
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        LoginActivity next = ready();
        assertEquals("canyin", text(next, R.id.login_edit_username));
        assertEquals("", text(next, R.id.login_edit_password));
        ((CheckBox) next.findViewById(R.id.login_btn_checkbox)).setChecked(true);
        // This time remember is checked, so the third launch refills the password and keeps the
        // box checked.
        submit(next, "canyin", "123456");
        LoginActivity third = ready();
        assertEquals("123456", text(third, R.id.login_edit_password));
        assertTrue(((CheckBox) third.findViewById(R.id.login_btn_checkbox)).isChecked());
    }

    /** A new circulation account picks its area and business kind; the menu built right after shows that kind. */
    @Test
    public void loginAsksForAreaAndKindWhereMissing() {
        LoginActivity login = ready();
        // xinliutong has no area or kind yet, so the area picker comes first and the kind picker
        // second. pickIn fails if the latest dialog is not the expected type.
        submit(login, "xinliutong", TestEnv.PASSWORD);
        pickIn(ChangeAreaDialog.class, "一般区域");
        // Picking 一般区域 is stored as area type 2.
        assertEquals(2, ActManager.getAreaType(login));
        pickIn(MainkindDialog.class, "超市");
        assertTrue(login.isFinishing());
        // The login screen finishes only after the kind is picked, and the menu for the
        // supermarket kind includes the 索证索票 tile.
        MainActivity main = (MainActivity) TestEnv.next(login);
        assertTrue(tiles(main).contains("索证索票"));

        LoginActivity again = ready();
        // A second login of the same account finishes at once, which shows the choices were kept.
        submit(again, "xinliutong", TestEnv.PASSWORD);
        assertTrue("no pickers once chosen", again.isFinishing());
    }

    /** A new pharmacy picks its business kind, then its dealing type. */
    @Test
    public void loginAsksForKindAndDealingOfAPharmacy() {
        LoginActivity login = ready();
        submit(login, "xinyaodian", TestEnv.PASSWORD);
        // For a pharmacy the order is reversed: kind first, then dealing type, and 非处方药 is stored
        // as dealing type 2.
        pickIn(MainkindDialog.class, "单体药店");
        pickIn(ChangeDealingDialog.class, "非处方药");
        assertEquals(2, ActManager.getDealingType(login));
        assertTrue(login.isFinishing());
        LoginActivity again = ready();
        submit(again, "xinyaodian", TestEnv.PASSWORD);
        assertTrue("no pickers once chosen", again.isFinishing());
    }

    /**
     * The home menu of each account type and kind: its sections, its tiles, the daily prompt of
     * circulation accounts, and a tap that starts the tile's screen with Redirect's extras.
     */
    @Test
    public void homeMenuPerAccount() {
        // A tile title may keep the line break shown on the tile while the title extra drops it.
        // For example, tapping 食品安全\n过程管理自查 must start a screen titled 食品安全过程管理自查.
        Object[][] table = {
                // username, record sections, tiles, tile tapped, screen, type, title
                {"canyin", "落实餐饮主体责任记录", 21, "制度管理", SystemManagementListActivity.class, 1, "制度管理"},
                {"liutong21", "落实流通主体责任记录", 17, "食品安全\n过程管理自查", InspSelfListActivity.class, 3, "食品安全过程管理自查"},
                {"liutong22", "落实流通主体责任记录", 21, "特殊食品\n标签成分表", CirculationCommonListActivity.class, 27, "特殊食品标签成分表"},
                {"liutong23", "落实流通主体责任记录", 13, "食品安全\n过程管理自查", InspSelfListActivity.class, 4, "食品安全过程管理自查"},
                {"liutong24", "落实流通主体责任记录", 13, "配套设施", CirculationCommonListActivity.class, 20, "配套设施"},
                {"liutong25", "落实流通主体责任记录", 11, "特殊食品\n专区专柜", CirculationCommonListActivity.class, 26, "特殊食品专区专柜"},
                {"liutong26", "落实流通主体责任记录", 10, "食品安全员\n任命书", CirculationCommonListActivity.class, 23, "食品安全员任命书"},
                {"shengchan", "落实生产主体责任记录", 18, "企业自查", InspSelfListActivity.class, 5, "生产企业自查"},
                {"zuofang", "落实小作坊主体责任记录", 18, "问答", CommonWebActivity.class, 0, "问答"},
                {"zuofang2", "落实小作坊主体责任记录", 17, "企业自查", InspSelfListActivity.class, 6, "小作坊自查"},
                {"yaodian", "落实药品主体责任记录", 19, "*企业自查", InspSelfListActivity.class, 9, "企业自查"},
                {"yaodian41", "落实药品主体责任记录|落实医疗器械主体责任记录", 31, "*企业自查", InspSelfListActivity.class, 10, "企业自查"},
                {"qixie", "落实医疗器械主体责任记录", 19, "*企业自查", InspSelfListActivity.class, 8, "企业自查"},
                {"huazhuang", "落实化妆品主体责任记录", 16, "*企业自查", InspSelfListActivity.class, 11, "企业自查"},
        };
        // Each account is checked in turn, and every row must hold for the test to pass.
        for (Object[] row : table) {
            String user = (String) row[0];
            // The reset is inside the loop because setUp runs only once per test method, so
            // without it rows would share a session and remembered choices.
            TestEnv.reset();
            MainActivity main = login(user);
            // The headers are compared as one joined string, so their order matters. yaodian41
            // must show both the drug section and the device section.
            assertEquals(user, "基础信息|" + row[1], String.join("|", headers(main)));
            List<String> tiles = tiles(main);
            assertEquals(user + " " + tiles, row[2], tiles.size());
            // These seven tiles must be present for every account, whatever its type or kind.
            assertTrue(user, tiles.containsAll(List.of("企业信息", "从业人员", "视频接入", "数据预警", "监管反馈", "抽检记录", "意见反馈")));
            // The daily default-submission prompt is expected for liutong accounts except
            // liutong26. It is dismissed so that the tap below reaches the menu.
            Dialog prompt = ShadowDialog.getLatestDialog();
            boolean prompted = prompt instanceof DefaultSubmitDialog && prompt.isShowing();
            assertEquals(user, user.startsWith("liutong") && !user.equals("liutong26"), prompted);
            if (prompted) prompt.dismiss();

            tap(main, (String) row[3]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(user, ((Class<?>) row[4]).getName(), intent.getComponent().getClassName());
            // The default of -1 makes a missing type extra fail, because 0 is the value expected
            // for the zuofang row.
            assertEquals(user, row[5], intent.getIntExtra("type", -1));
            assertEquals(user, row[6], intent.getStringExtra("title"));
            String url = intent.getStringExtra("url");
            // Only the zuofang tile carries a url: the product QA address followed by the session
            // token and a v parameter whose value is not checked.
            if (user.equals("zuofang")) {
                assertTrue(url, url.startsWith(UrlConstant.Production.product_QA_url + "?token=" + ActManager.getToken(main) + "&v="));
            } else {
                assertNull(user, url);
            }
        }
    }

    /** The supervision tile counts the records awaiting signature or rectification; the tile opens the list. */
    @Test
    public void supervisionTileShowsUnreadCount() {
        MainActivity main = login("canyin");
        // Only rows that have a count view are checked. Of those, only 監管反馈 may show its count,
        // which is 3 for canyin, and the rest must be hidden.
        for (View row : rows(main)) {
            TextView count = row.findViewById(R.id.main_child_count);
            if (count == null) continue;
            boolean supervision = "监管反馈".equals(((TextView) row.findViewById(R.id.main_child_tv)).getText().toString());
            assertEquals(supervision ? View.VISIBLE : View.GONE, count.getVisibility());
            if (supervision) assertEquals("3", count.getText().toString());
        }
        tap(main, "监管反馈");
        Activity list = TestEnv.next(main);
        assertTrue(list instanceof SupervisionListActivity);
        assertEquals("监管反馈", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
    }

    /** The daily prompt posts the chosen kinds as empty submissions and does not come back the same day, not even after logging out and in. */
    @Test
    public void circulationAccountGetsDailyDefaultSubmitPrompt() {
        MainActivity main = login("liutong21");
        // A login as liutong21 leaves the daily prompt as the latest dialog.
        DefaultSubmitDialog prompt = (DefaultSubmitDialog) ShadowDialog.getLatestDialog();
        RecyclerView kinds = prompt.findViewById(R.id.recyclerview);
        // The kind list loads asynchronously, so the test waits until it has three rows.
        TestEnv.idleUntil(() -> kinds.getAdapter().getItemCount() == 3);
        List<String> rows = TestEnv.rows(kinds);
        // Rows are matched on the text TestEnv.rows gives for each row, which here has spaces
        // around the title.
        kinds.getChildAt(rows.indexOf(" 索证索票 ")).findViewById(R.id.item_cb).performClick();
        prompt.findViewById(R.id.btn_submit).performClick();
        TestEnv.idleUntil(() -> !prompt.isShowing());
        // Once the prompt is submitted, needDefaultSubmit is false, so the MainActivity built
        // directly below must not prompt again.
        assertFalse(ActManager.needDefaultSubmit(main));

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The summary line is built from the main_info_hint format with the operator's name and
        // two registration numbers.
        assertEquals(later.getString(R.string.main_info_hint, "鲜丰超市（中山路店）", "91320102MA1LT0200B", "JY13201020000201"),
                text(later, R.id.main_userinfo));
        // This passes if no new dialog appeared or if the new one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
        tap(later, "索证索票");
        RecyclerView licences = TestEnv.next(later).findViewById(R.id.swipe_target);
        TestEnv.idleUntil(() -> licences.getAdapter().getItemCount() == 1);
        // The kind chosen in the prompt now has a single record, marked as an empty submission.
        assertTrue(TestEnv.rows(licences).get(0).contains("(空报送)"));

        // Logging out through settings and back in on the same day must not bring the prompt back,
        // so the check spans a logout.
        later.findViewById(R.id.main_page_setting).performClick();
        TestEnv.next(later).findViewById(R.id.tv_logout).performClick();
        login("liutong21");
        assertFalse(ShadowDialog.getLatestDialog() instanceof DefaultSubmitDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Switching operator lists the chain's other operators and rebuilds the menu and summary line for the one picked. */
    @Test
    public void switchOperator() {
        MainActivity canyin = login("canyin");
        // canyin has no other operators, so the switch request ends with a toast instead of a
        // dialog.
        canyin.findViewById(R.id.main_page_change).performClick();
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertTrue(ShadowToast.showedToast("没有其他经营者"));

        // The state is reset between the two halves so that the liutong21 login starts fresh.
        TestEnv.reset();
        MainActivity main = login("liutong21");
        // The first dialog after this login is the daily prompt, and dismissing it lets the
        // operator dialog become the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(tiles(main).contains("食品合格证明"));
        main.findViewById(R.id.main_page_change).performClick();
        TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChangeOperatorDialog);
        ChangeOperatorDialog dialog = (ChangeOperatorDialog) ShadowDialog.getLatestDialog();
        RecyclerView operators = dialog.findViewById(R.id.recyclerview);
        List<String> rows = TestEnv.rows(operators);
        assertEquals(rows.toString(), 5, rows.size());
        // If no row mentions liutong22, pick stays -1 and rows.get throws, which fails the test.
        int pick = -1;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains("liutong22")) pick = i;
        assertTrue(rows.get(pick), rows.get(pick).contains("鲜丰购物广场（新街口店）") && rows.get(pick).contains("刘芳   liutong22"));
        // Picking an operator closes the dialog, rebuilds the summary and tiles for that operator,
        // and changes the stored enterprise id to 202.
        operators.getChildAt(pick).performClick();
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertFalse(dialog.isShowing());
        assertTrue(text(main, R.id.main_userinfo).startsWith("鲜丰购物广场（新街口店）"));
        assertTrue(tiles(main).contains("食品合格证明"));
        assertEquals(202, ActManager.getEnterpriseId(main));
    }

    /** A newer version in enterprise_version.json is offered and its signed package handed to the installer; a foreign one is refused. */
    @Test
    public void updateCheckOffersANewerVersion() throws Exception {
        // The stub serves a version record with versionCode 43 and an appSize equal to the
        // package's byte length, then the package bytes at the path of appUrl.
        byte[] apk = "a package".getBytes(StandardCharsets.UTF_8);
        StubServer.serve("/Uploads/Setup/enterprise_version.json", ("{\"result\":true,\"msg\":\"\",\"data\":{\"versionCode\":43,"
                + "\"versionName\":\"2.3.3\",\"appUrl\":\"http://resource-server.example/Uploads/Setup/enterprise_2.3.3.apk\","
                + "\"desc\":\"修复问题\",\"appSize\":" + apk.length + "}}").getBytes(StandardCharsets.UTF_8));
        StubServer.serve("/Uploads/Setup/enterprise_2.3.3.apk", apk);
        Context app = RuntimeEnvironment.getApplication();
        // The download is expected in the app's external downloads directory under the name
        // 企业端_2.3.3.apk.
        String path = app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) + "/企业端_2.3.3.apk";
        // The installed app and the downloaded archive both report signature 01, so the signature
        // check passes. Later the archive reports 02, so the signatures no longer match.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("01")};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, archive(app.getPackageName(), "01"));

        // No tap is made, so the update offer checked next appears on the login screen by itself
        // after launch.
        LoginActivity login = ready();
        confirmUpdate("发现新版本", "修复问题");
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        // The installer intent points at the file through the app's provider authority under the
        // download path, and the file must hold exactly the served bytes.
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.drarovio.enterprise.provider", install.getData().getAuthority());
        assertEquals("/download/企业端_2.3.3.apk", install.getData().getPath());
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(java.nio.file.Path.of(path)));

        // For the second run the archive reports signature 02, which differs from the installed
        // 01, so the download is refused with a toast and no installer starts.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, archive(app.getPackageName(), "02"));
        // Clearing the recorded activities makes the final null check look only at this second
        // attempt.
        shadowOf(login).clearNextStartedActivities();
        // Tapping the version label runs the check again.
        login.findViewById(R.id.login_txt_version).performClick();
        confirmUpdate("发现新版本", "修复问题");
        TestEnv.idleUntil(() -> ShadowToast.showedToast("安装包下载失败"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Settings: version (and the check that says it is current), privacy page, logout back to login. */
    @Test
    public void settingsShowVersionPrivacyAndLogOut() {
        MainActivity main = login("canyin");
        main.findViewById(R.id.main_page_setting).performClick();
        SettingActivity settings = (SettingActivity) TestEnv.next(main);
        assertEquals("设置", text(settings, R.id.txt_title));
        // The screen shows 2.3.2, and checking reports it as current with a toast and no update
        // dialog.
        assertEquals("当前版本：2.3.2", text(settings, R.id.setting_txt_version));
        settings.findViewById(R.id.setting_txt_version).performClick();
        TestEnv.idleUntil(() -> ShadowToast.showedToast("当前已是最新版本"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        settings.findViewById(R.id.setting_txt_privacy).performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://server.example/ArticlePublic/Detail?ID=327", web.getStringExtra("url"));

        // Logout opens the login screen and finishes both settings and the home menu, but the
        // remembered password stays stored.
        settings.findViewById(R.id.tv_logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertEquals("123456", ActManager.getPassword(main));
    }

    /** Change password: the screen's checks, the server's refusal of a wrong old password, then back to login with the new one. */
    @Test
    public void changePassword() {
        MainActivity main = login("canyin");
        main.findViewById(R.id.main_page_setting).performClick();
        SettingActivity settings = (SettingActivity) TestEnv.next(main);
        settings.findViewById(R.id.setting_txt_editpsw).performClick();
        EditPswActivity edit = (EditPswActivity) TestEnv.next(settings);
        // Each case holds the old password, the new one, the repeat and the expected toast. The
        // first three are refused on the screen and the fourth by the server.
        String[][] cases = {{"", "abc123", "abc123", "旧密码不能为空"}, {"123456", "", "", "新密码不能为空"},
                {"123456", "abc123", "abc124", "新密码两次输入不一致"}, {"111111", "abc123", "abc123", "原密码错误"}};
        // The screen must stay open after every refused case.
        for (String[] c : cases) {
            type(edit, R.id.edit_oldpsw, c[0]);
            type(edit, R.id.edit_newpsw, c[1]);
            type(edit, R.id.edit_newpsw2, c[2]);
            edit.findViewById(R.id.btn_submit).performClick();
            TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
            assertTrue(c[3], ShadowToast.showedToast(c[3]));
            assertFalse(edit.isFinishing());
        }
        // The new password field is not retyped because it still holds abc123 from the last case.
        type(edit, R.id.edit_oldpsw, "123456");
        type(edit, R.id.edit_newpsw2, "abc123");
        edit.findViewById(R.id.btn_submit).performClick();
        // Success finishes the edit screen along with settings and the home menu, opens login and
        // clears the stored password.
        TestEnv.idleUntil(edit::isFinishing);
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ActManager.getPassword(main));

        LoginActivity login = ready();
        assertEquals("", text(login, R.id.login_edit_password));
        // After the change the old password is refused and the new one accepted.
        submit(login, "canyin", "123456");
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(login.isFinishing());
        LoginActivity again = ready();
        submit(again, "canyin", "abc123");
        assertTrue(again.isFinishing());
    }

    /** Starts the manifest's launcher activity as the system would (App is already created from the manifest). */
    static LoginActivity launch() {
        // The launcher intent is resolved from the manifest and must point at LoginActivity.
        Intent main = TestEnv.launcher();
        assertEquals(LoginActivity.class.getName(), main.getComponent().getClassName());
        LoginActivity login = (LoginActivity) TestEnv.start(main);
        TestEnv.idleUntil(() -> true);
        return login;
    }

    /** The login screen with consent given and the permissions granted, its login button enabled. */
    static LoginActivity ready() {
        LoginActivity login = launch();
        // The consent dialog is attached only until consent is given, so it is clicked only when
        // present.
        DialogFragment privacy = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("Privacy");
        if (privacy != null) TestEnv.clickText(privacy.getDialog().getWindow().getDecorView(), "同意");
        TestEnv.grant(login);
        // The test waits until the login button is enabled, after consent and permissions, so that
        // no later click lands on a disabled button.
        TestEnv.idleUntil(() -> login.findViewById(R.id.login_btn_submit).isEnabled());
        return login;
    }

    /** Types the credentials, taps login, and waits for the answer. */
    static void submit(LoginActivity login, String username, String password) {
        type(login, R.id.login_edit_username, username);
        type(login, R.id.login_edit_password, password);
        login.findViewById(R.id.login_btn_submit).performClick();
        // This returns once the loading dialog is gone, whether or not the login worked, so
        // callers check toasts or isFinishing themselves.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
    }

    /** Logs in through the login screen and returns the home menu it opens. */
    static MainActivity login(String username) {
        LoginActivity login = ready();
        submit(login, username, TestEnv.PASSWORD);
        // Only a successful login finishes the screen, and TestEnv.next then returns the activity
        // it started.
        assertTrue(login.isFinishing());
        return (MainActivity) TestEnv.next(login);
    }

    /**
     * Fails unless the consent dialog is attached under the tag Privacy and is showing.
     */
    private static DialogFragment privacy(LoginActivity login) {
        DialogFragment privacy = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("Privacy");
        assertNotNull("no privacy dialog", privacy);
        assertTrue(privacy.getDialog().isShowing());
        return privacy;
    }

    /**
     * Requires the latest dialog to be of the given type and showing, clicks the row whose text is
     * the item plus a trailing space, and waits for the dialog to close.
     */
    private static void pickIn(Class<? extends Dialog> type, String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), type.isInstance(dialog) && dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        list.getChildAt(TestEnv.rows(list).indexOf(item + " ")).performClick();
        TestEnv.idleUntil(() -> !dialog.isShowing());
    }

    /**
     * Builds the package info the shadow package manager reports for an archive, with one
     * signature whose value the caller chooses.
     */
    private static PackageInfo archive(String packageName, String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(signature)};
        return info;
    }

    /**
     * The result of TestEnv.rows is not used. Only the grid's attached child views are returned,
     * so rows that are not laid out are left out.
     */
    private static List<View> rows(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.swipe_target);
        TestEnv.rows(grid);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) rows.add(grid.getChildAt(i));
        return rows;
    }

    /**
     * A row counts as a section header when it contains main_group_txt, which tile rows lack.
     */
    private static List<String> headers(MainActivity main) {
        List<String> headers = new ArrayList<>();
        for (View row : rows(main)) {
            TextView header = row.findViewById(R.id.main_group_txt);
            if (header != null) headers.add(header.getText().toString());
        }
        return headers;
    }

    /** The titles of the menu's visible tiles. */
    private static List<String> tiles(MainActivity main) {
        List<String> tiles = new ArrayList<>();
        for (View row : rows(main)) {
            TextView tile = row.findViewById(R.id.main_child_tv);
            if (tile != null && tile.getVisibility() == View.VISIBLE) tiles.add(tile.getText().toString());
        }
        return tiles;
    }

    /**
     * Clicks the first row whose tile text exactly equals the title, line breaks included, whether
     * or not the tile is visible, and fails if none matches.
     */
    private static void tap(MainActivity main, String title) {
        for (View row : rows(main)) {
            TextView tile = row.findViewById(R.id.main_child_tv);
            if (tile != null && title.equals(tile.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Checks the update offer the app shows last (title and text), then confirms it. */
    private static void confirmUpdate(String title, String message) {
        // The offer appears only after the version check finishes, so the test waits for a showing
        // AlertDialog before reading its title and message.
        TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
