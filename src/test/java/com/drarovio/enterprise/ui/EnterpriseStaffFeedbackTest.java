/*
 * Drives the enterprise detail, employee list and edit, and feedback screens as a user would, then
 * checks results both on the views and, through server(), directly in the stub server. setUp
 * restores seed data and logs in one account. Tests that need another account type log in again
 * before opening a screen, so the screen reads the newly stored session. Photos are supplied by
 * tapping a grid's last tile and answering the picker's activity result with a generated file, and
 * dates are set through the latest picker dialog. Child screens are built from the intent their
 * parent recorded, and their result is handed back with TestEnv.returnResult.
 */
package com.drarovio.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.common.view.nicespinner.NiceSpinner;
import com.drarovio.enterprise.dialog.SearchNameDialog;
import com.drarovio.enterprise.ui.employee.EmployeeEditActivity;
import com.drarovio.enterprise.ui.employee.EmployeeListActivity;
import com.drarovio.enterprise.ui.enterprise.EnterpriseDetailActivity;
import com.drarovio.enterprise.ui.setting.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Enterprise info, staff and feedback screens, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseStaffFeedbackTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("canyin");
    }

    /** Detail from the server; in edit mode a licence and an other photo are uploaded and saved, then a saved one deleted. */
    @Test
    public void enterpriseInfoShowsDetailAndEditsPhotos() throws InterruptedException {
        // Type 0 and a null url are the tile extras this screen gets; its detail loads
        // asynchronously, so the test waits for a non-empty name before reading any field.
        EnterpriseDetailActivity a = TestEnv.open(EnterpriseDetailActivity.class, "企业信息", 0, null);
        FormTextView name = a.findViewById(R.id.enterprise_name);
        TestEnv.idleUntil(() -> !name.getText().isEmpty());
        assertEquals("金陵小厨餐馆", name.getText());
        assertEquals("B级（良好）", ((FormTextView) a.findViewById(R.id.quantization_risk_level)).getText());
        MultiImageView paper = a.findViewById(R.id.paper_imgs);
        MultiImageView other = a.findViewById(R.id.other_imgs);
        // The seeded enterprise has one licence photo, and the save button stays invisible until
        // photo mode is switched on.
        assertEquals(1, paper.getList().size());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_right).getVisibility());

        // Photo mode shows the upload grids; each pickPhoto taps a grid's add tile and answers
        // with a generated file.
        a.findViewById(R.id.btn_photo_mode).performClick();
        pickPhoto(a, a.findViewById(R.id.license_attachEditView), "licence");
        Thread.sleep(1000); // the picker ignores a second start within a moment
        pickPhoto(a, a.findViewById(R.id.other_attachEditView), "other");
        // Saving uploads and reloads: the licence list should then hold the seed photo plus the
        // new one, and the other list the single new photo.
        a.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(() -> paper.getList().size() == 2 && other.getList().size() == 1);
        // After saving, the licence edit grid is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.license_attachEditView).getVisibility());

        // a saved photo: confirm, then the server deletes it
        a.findViewById(R.id.btn_photo_mode).performClick();
        RecyclerView licence = a.findViewById(R.id.license_attachEditView).findViewById(R.id.recyclerView);
        // rows() measures and lays out the RecyclerView; without this it has no child views, and
        // getChildAt(0) would return null.
        TestEnv.rows(licence);
        licence.getChildAt(0).findViewById(R.id.attach_remove).performClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> licence.getAdapter().getItemCount() == 2); // one photo and the add tile
        // Leaving photo mode reloads the display list, which drops from 2 photos to 1 once the
        // server has deleted one.
        a.findViewById(R.id.btn_photo_mode).performClick();
        TestEnv.idleUntil(() -> paper.getList().size() == 1);
    }

    /** The rows shown depend on the account's type: drug (4, and kind 41), production (3); submit needs a new photo. */
    @Test
    public void enterpriseInfoRowsFollowTheAccountType() {
        // Logging in again replaces the stored session, so openDetail loads this account's
        // enterprise and the rows for its type.
        TestEnv.login("yaodian");
        EnterpriseDetailActivity a = openDetail();
        assertEquals(View.VISIBLE, a.findViewById(R.id.enterprisemanager).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.qualitydirector).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.enterprise_dealing_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.quantization_risk_level).getVisibility());
        a.findViewById(R.id.btn_photo_mode).performClick();
        // Submitting in photo mode without any newly picked photo stops at the empty-attachment
        // toast.
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("附件内容不能为空", ShadowToast.getTextOfLatestToast());

        TestEnv.login("yaodian41");
        a = openDetail();
        assertEquals(View.GONE, a.findViewById(R.id.qualitydirector).getVisibility());

        TestEnv.login("shengchan");
        a = openDetail();
        assertEquals(View.GONE, a.findViewById(R.id.enterprise_dealing_layout).getVisibility());
        // title() reads the row's own label, which for this account type differs from the label
        // other accounts get.
        assertEquals("风险等级", title(a.findViewById(R.id.quantization_risk_level)));
        assertEquals("食品类别", title(a.findViewById(R.id.manage_items)));
    }

    /** Staff: paging, add with the health photo, edit, name search and delete. */
    @Test
    public void staffListAddEditSearchDelete() {
        // 21 more employees make the list span two pages of 20: the first load shows 20 rows, and
        // load-more fetches the 21st.
        for (int i = 1; i <= 21; i++) {
            Map<String, Object> p = new HashMap<>();
            p.put("name", "员工" + i);
            p.put("employee_role", 5);
            server(UrlConstant.employee_add_url, p);
        }
        EmployeeListActivity list = TestEnv.open(EmployeeListActivity.class, "从业人员", 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 20);
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoad)).setLoadingMore(true);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 21);

        list.findViewById(R.id.btn_add).performClick();
        EmployeeEditActivity add = (EmployeeEditActivity) TestEnv.next(list);
        assertEquals("添加从业人员", ((TextView) add.findViewById(R.id.txt_title)).getText().toString());
        fillEmployee(add, "张三");
        // Index 2 is the type that the row later shows as 厨师 and that the edit screen must
        // preselect.
        TestEnv.pick(add.findViewById(R.id.ns_employeeType), 2);
        add.findViewById(R.id.btn_right).performClick();
        // Without the health certificate photo, submitting stops at validation and the screen
        // stays open.
        assertEquals("健康证照片不能为空", ShadowToast.getTextOfLatestToast());
        pickPhoto(add, add.findViewById(R.id.attachmentUploadView), "health");
        add.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(add::isFinishing);
        // The list reloads only when it gets the add screen's result; the reload fetches the first
        // page again, so the new employee is first and 20 rows show.
        TestEnv.returnResult(list, add);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).contains("张三"));
        String row = TestEnv.rows(rv).get(0);
        assertTrue(row, row.contains("厨师") && row.contains("2027-06-30") && row.contains("人民医院"));
        assertEquals(20, rv.getAdapter().getItemCount());

        // Tapping a row opens the edit screen for that employee, which must restore the type index
        // picked when adding.
        rv.getChildAt(0).performClick();
        EmployeeEditActivity edit = (EmployeeEditActivity) TestEnv.next(list);
        assertEquals("编辑从业人员", ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(2, ((FormSpinnerView) edit.findViewById(R.id.ns_employeeType)).getSelectedIndex());
        ((FormEditView) edit.findViewById(R.id.et_name)).setText("张三丰");
        edit.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(edit::isFinishing);
        TestEnv.returnResult(list, edit);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).contains("张三丰"));

        list.findViewById(R.id.btn_search).performClick();
        // The search dialog is the latest dialog shown, so it can be cast directly.
        SearchNameDialog search = (SearchNameDialog) ShadowDialog.getLatestDialog();
        ((FormEditView) search.findViewById(R.id.et_name)).setText("张三");
        search.findViewById(R.id.btn_search).performClick();
        // Only the renamed employee contains the search term; the 21 others are named 员工N.
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 1);

        // Laying out again creates the row view that the long click needs; the long click opens
        // the delete confirmation.
        TestEnv.rows(rv);
        rv.getChildAt(0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        Map<String, Object> byName = new HashMap<>();
        byName.put("name", "张三");
        // server() uses GET for a list url; an empty data array shows the employee was removed on
        // the server, not only in the adapter.
        assertEquals(0, server(UrlConstant.employee_list_url, byName).getJSONArray("data").size());
    }

    /** A drug enterprise's staff: drug fields, five photo tabs, the other tabs required unless the qualification is 无. */
    @Test
    public void drugStaffNeedCertificatesWithAQualification() {
        // A drug account's add screen shows the drug fields and a list that, by the later count of
        // 1, starts empty.
        TestEnv.login("yaodian");
        EmployeeListActivity list = TestEnv.open(EmployeeListActivity.class, "从业人员", 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        list.findViewById(R.id.btn_add).performClick();
        EmployeeEditActivity add = (EmployeeEditActivity) TestEnv.next(list);
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_fordrug).getVisibility());
        fillEmployee(add, "李四");
        TestEnv.pick(add.findViewById(R.id.ns_employeeType), 2);
        // Education index 3 must come back preselected when the saved employee is opened for
        // editing.
        TestEnv.pick(add.findViewById(R.id.ns_education), 3);
        ((FormEditView) add.findViewById(R.id.et_major)).setText("药学");
        ((FormEditView) add.findViewById(R.id.et_school)).setText("药科大学");
        ((FormEditView) add.findViewById(R.id.et_zyzsID)).setText("ZY001");
        add.findViewById(R.id.tv_zyzsStarttime).performClick();
        TestEnv.pickDate(2023, 1, 1);
        add.findViewById(R.id.tv_zyzsEndtime).performClick();
        TestEnv.pickDate(2028, 1, 1);
        // Qualification index 1 makes the other certificate tabs required, so submitting without
        // them stops at the graduation certificate toast.
        TestEnv.pick(add.findViewById(R.id.ns_zyzsType), 1);
        pickPhoto(add, add.findViewById(R.id.attachmentUploadView), "health");
        add.findViewById(R.id.btn_right).performClick();
        assertEquals("毕业证不能为空", ShadowToast.getTextOfLatestToast());

        // Index 0 is the qualification shown as 无 in the row, with which the other tabs become
        // optional and the submit goes through.
        TestEnv.pick(add.findViewById(R.id.ns_zyzsType), 0);
        add.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(add::isFinishing);
        TestEnv.returnResult(list, add);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        String row = TestEnv.rows(rv).get(0);
        assertTrue(row, row.contains("执业药师") && row.contains("本科") && row.contains("无") && row.contains("2028-01-01"));

        rv.getChildAt(0).performClick();
        EmployeeEditActivity edit = (EmployeeEditActivity) TestEnv.next(list);
        assertEquals(3, ((FormSpinnerView) edit.findViewById(R.id.ns_education)).getSelectedIndex());
        assertEquals("药科大学", ((FormEditView) edit.findViewById(R.id.et_school)).getText());
    }

    /** Feedback: the platform defaults to key 3; an empty text sends nothing; a full form is saved. */
    @Test
    public void feedbackIsSentOnlyWithItsText() throws InterruptedException {
        FeedbackActivity f = TestEnv.open(FeedbackActivity.class, "意见反馈", 0, null);
        // The platform spinner starts on Android; the saved feedback later shows it as key "3".
        assertEquals("Android", ((NiceSpinner) f.findViewById(R.id.ns_platform)).getText().toString());
        ((EditText) f.findViewById(R.id.et_version)).setText("2.3.2");
        ((EditText) f.findViewById(R.id.et_contact)).setText("王明");
        ((EditText) f.findViewById(R.id.et_phone)).setText("13800000000");
        f.findViewById(R.id.btn_right).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Reading from the server proves that the form with empty content was not sent at all.
        assertEquals(0, feedbacks().size());

        Thread.sleep(1100); // the submit button drops taps within a second of the last one
        ((EditText) f.findViewById(R.id.et_content)).setText("希望增加导出功能");
        f.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(f::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = feedbacks().getJSONObject(0);
        // The platform is stored as its key, not as the label shown in the spinner.
        assertEquals("3", sent.getString("platform"));
        assertEquals("希望增加导出功能", sent.getString("content"));
    }

    /**
     * Opens the detail screen and waits until its asynchronous load has filled in the enterprise
     * name.
     */
    private static EnterpriseDetailActivity openDetail() {
        EnterpriseDetailActivity a = TestEnv.open(EnterpriseDetailActivity.class, "企业信息", 0, null);
        TestEnv.idleUntil(() -> !((FormTextView) a.findViewById(R.id.enterprise_name)).getText().isEmpty());
        return a;
    }

    /**
     * A FormTextView holds its label in a child TextView with the title id.
     */
    private static String title(FormTextView view) {
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }

    /** Types the base fields of the employee form and picks the health certificate's end date. */
    private static void fillEmployee(EmployeeEditActivity a, String name) {
        ((FormEditView) a.findViewById(R.id.et_name)).setText(name);
        ((FormEditView) a.findViewById(R.id.et_ID)).setText("320102199001011234");
        ((FormEditView) a.findViewById(R.id.et_address)).setText("南京市玄武区");
        ((FormEditView) a.findViewById(R.id.et_phone)).setText("13900000000");
        ((FormEditView) a.findViewById(R.id.et_profession)).setText("后厨");
        ((FormEditView) a.findViewById(R.id.et_jkzID)).setText("JK001");
        ((FormEditView) a.findViewById(R.id.et_jkzUnit)).setText("人民医院");
        // The tap opens the date picker dialog; pickDate takes a 1-based month and confirms with
        // 确定.
        a.findViewById(R.id.tv_jkzEndtime).performClick();
        TestEnv.pickDate(2027, 6, 30);
    }

    /** Taps the add tile of the first photo grid under `grid` and returns a picked photo from the picker. */
    private static void pickPhoto(Activity host, View grid, String name) {
        // The add tile is the grid's last row, so rows() both lays out the grid and gives the
        // index of that tile. receiveResult then delivers RESULT_OK with the picked file for the
        // activity that the tap started for a result.
        RecyclerView rv = TestEnv.find(grid, RecyclerView.class);
        List<String> tiles = TestEnv.rows(rv);
        rv.getChildAt(tiles.size() - 1).findViewById(R.id.attach_img).performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestEnv.picked(TestEnv.photo(name)));
    }

    /**
     * Lists all feedback of the logged-in account, with only the token as a parameter.
     */
    private static JSONArray feedbacks() {
        return server(UrlConstant.server_url + "/Api/Feedback/list", new HashMap<>()).getJSONArray("data");
    }

    /** A request to the server replacement with the stored session's token (a list when the url is one). */
    private static JSONObject server(String url, Map<String, Object> params) {
        // The token is put into the caller's map, so that map must be mutable, as the HashMaps
        // passed here are.
        params.put("token", ActManager.getToken(RuntimeEnvironment.getApplication()));
        AtomicReference<String> reply = new AtomicReference<>();
        HttpUtils.HttpCallback cb = new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                reply.set(s);
            }

            @Override
            public void onFail(String s) {
                // A failure becomes "{}" so the wait still ends, and the caller parses an empty
                // object.
                reply.set("{}");
            }
        };
        HttpUtils http = new HttpUtils(RuntimeEnvironment.getApplication());
        // Any url containing "/list" is sent as a GET and everything else as a POST, so
        // employee_add_url is posted.
        if (url.contains("/list")) http.get(url, params, cb);
        else http.post(url, params, cb);
        TestEnv.idleUntil(() -> reply.get() != null);
        return JSONObject.parseObject(reply.get());
    }
}
