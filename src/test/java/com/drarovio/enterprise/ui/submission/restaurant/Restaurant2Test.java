package com.drarovio.enterprise.ui.submission.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.ui.photoview.PhotoViewActivity;
import com.drarovio.enterprise.ui.submission.restaurant.contingencyplan.ContingencyPlanListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodprovider.FoodProviderListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.insecticide.InsecticideListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.maintenance.MaintenanceListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.systemmanagement.SystemManagementListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/** Restaurant records part 2: 虫鼠剂使用, 设施设备维护, 食品供应商, 应急预案, 制度管理 (types 1, 4, 5). */
@RunWith(RobolectricTestRunner.class)
public class Restaurant2Test {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("canyin");
    }

    /** Back-dated insecticide use: a date older than three days is refused, yesterday is kept and listed as 补录. */
    @Test
    public void insecticide() {
        recordFlow(InsecticideListActivity.class, 0, "虫鼠剂使用", edit -> {
            TestEnv.pick(edit.findViewById(R.id.spinner_typeflag), 1);
            FormTimeView target = edit.findViewById(R.id.tv_targettime);
            assertEquals(View.VISIBLE, target.getVisibility());
            target.performClick();
            TestEnv.pickDate(2020, 1, 1);
            assertEquals(edit.getString(R.string.tips_record_supplement), ShadowToast.getTextOfLatestToast());
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -1);
            target.performClick();
            TestEnv.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
            TestEnv.pick(edit.findViewById(R.id.spinner_name), 1);
            type(edit, R.id.et_amount, "2包");
            type(edit, R.id.et_location, "后厨");
            submitRefused(edit, "使用人不能为空");
            type(edit, R.id.et_manager, "李四");
        }, DatetimeUtils.getDateByDay(-1) + "(补录) 虫鼠剂名称 杀虫剂 使用量 2包", edit -> {
            assertEquals("后厨", text(edit, R.id.et_location));
            type(edit, R.id.et_location, "仓库");
        }, "使用地点 仓库", null);
    }

    /** Maintenance with two photos: the row shows them, and the viewer opens at the tapped one. */
    @Test
    public void maintenance() {
        recordFlow(MaintenanceListActivity.class, 0, "设施设备维护", edit -> {
            TestEnv.pick(edit.findViewById(R.id.spinner_facility), 2);
            TestEnv.pick(edit.findViewById(R.id.spinner_method), 1);
            submitRefused(edit, "维护时间不能为空");
            edit.findViewById(R.id.tv_maintain_time).performClick();
            TestEnv.pickDate(2024, 5, 6);
            type(edit, R.id.et_manager, "张三");
            attach(edit, "m1", "m2");
        }, "设施设备 排油烟设备 维护内容 保养 维护时间 2024-05-06 维护结果 正常 维护人 张三", edit -> {
            assertEquals("张三", text(edit, R.id.et_manager));
            type(edit, R.id.et_manager, "王五");
        }, "维护人 王五", list -> assertViewerOpensAtTapped(list));
    }

    /** A food provider needs a photo on add; the row shows the licence type's label and opens the tapped photo. */
    @Test
    public void foodProvider() {
        recordFlow(FoodProviderListActivity.class, 0, "食品供应商", edit -> {
            type(edit, R.id.et_foodname, "蔬菜");
            type(edit, R.id.et_company, "鲜蔬配送公司");
            type(edit, R.id.et_contact, "赵六");
            type(edit, R.id.et_phone, "13900000000");
            TestEnv.pick(edit.findViewById(R.id.spinner_licensetype), 1);
            submitRefused(edit, "附件不能为空");
            attach(edit, "p1", "p2");
        }, "供应商名称 鲜蔬配送公司 证照类型 食品经营许可证 供应食品 蔬菜", edit -> {
            assertEquals(View.GONE, edit.findViewById(R.id.spinner_licensetype).getVisibility());
            assertEquals("蔬菜", text(edit, R.id.et_foodname));
            type(edit, R.id.et_foodname, "肉类");
        }, "供应食品 肉类", list -> assertViewerOpensAtTapped(list));
    }

    /** A contingency plan needs a photo on add. */
    @Test
    public void contingencyPlan() {
        recordFlow(ContingencyPlanListActivity.class, 0, "应急预案", edit -> {
            type(edit, R.id.et_name, "食物中毒应急预案");
            submitRefused(edit, "附件不能为空");
            attach(edit, "c1");
        }, "预案名称 食物中毒应急预案", edit -> type(edit, R.id.et_remark, "每年演练"), "备注 每年演练", null);
    }

    /** 制度管理: the restaurant's type 1 names a 制度名称; drugs' type 4 and devices' type 5 a 报告名称, kept apart by type. */
    @Test
    public void systemManagement() {
        recordFlow(SystemManagementListActivity.class, 1, "制度管理", edit -> {
            assertEquals("制度名称", ((FormEditView) edit.findViewById(R.id.et_name)).getTitle());
            type(edit, R.id.et_name, "从业人员健康管理制度");
            attach(edit, "s1");
        }, "制度名称 从业人员健康管理制度", edit -> type(edit, R.id.et_name, "进货查验制度"), "制度名称 进货查验制度", null);

        String[][] branches = {{"yaodian", "4"}, {"qixie", "5"}};
        for (String[] branch : branches) {
            TestEnv.login(branch[0]);
            int type = Integer.parseInt(branch[1]);
            Activity list = open(SystemManagementListActivity.class, type, "制度内审整改报告");
            Activity edit = add(list, e -> {
                assertEquals("报告名称", ((FormEditView) e.findViewById(R.id.et_name)).getTitle());
                type(e, R.id.et_name, "内审报告" + type);
                attach(e, "r" + type);
            });
            assertEquals("新增制度内审整改报告", ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
            assertTrue(rows(list).toString(), rows(list).get(0).startsWith("报告名称 内审报告" + type));
            assertEquals(0, rows(open(SystemManagementListActivity.class, 9 - type, "制度内审整改报告")).size());
        }
    }

    /**
     * The flow every record screen shares: open the list as its tile does, add a record through the edit
     * screen (expect `added` in its row), open the row and edit it (expect `edited`), run `check` on the
     * list, search a date range without it and clear the search, then delete it with a long press.
     */
    private void recordFlow(Class<? extends Activity> screen, int type, String title, Consumer<Activity> fill,
                            String added, Consumer<Activity> change, String edited, Consumer<Activity> check) {
        Activity list = open(screen, type, title);
        assertEquals(title, ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(0, rows(list).size());

        Activity edit = add(list, fill);
        assertEquals("新增" + title, ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(rows(list).toString(), rows(list).size() == 1 && rows(list).get(0).contains(added));

        recycler(list).getChildAt(0).performClick();
        edit = TestEnv.next(list);
        assertEquals("编辑" + title, ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
        change.accept(edit);
        submit(list, edit);
        assertTrue(rows(list).toString(), rows(list).get(0).contains(edited));
        if (check != null) check.accept(list);

        list.findViewById(R.id.btn_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.tv_start_date).performClick();
        TestEnv.pickDate(2020, 1, 1);
        search.findViewById(R.id.tv_end_date).performClick();
        TestEnv.pickDate(2020, 12, 31);
        search.findViewById(R.id.btn_search).performClick();
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertEquals(0, rows(list).size());
        TestEnv.clickText(list.findViewById(R.id.searchView), "清除");
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertEquals(1, rows(list).size());

        recycler(list).getChildAt(0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertEquals(0, rows(list).size());
        assertEquals(0, rows(open(screen, type, title)).size());
    }

    /** Opens a list screen as its tile does and waits for the first page. */
    private static Activity open(Class<? extends Activity> screen, int type, String title) {
        Activity list = TestEnv.open(screen, title, type, null);
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        return list;
    }

    /** Taps the list's add button, fills the edit screen and submits it; returns the (finished) edit screen. */
    private static Activity add(Activity list, Consumer<Activity> fill) {
        list.findViewById(R.id.btn_add).performClick();
        Activity edit = TestEnv.next(list);
        fill.accept(edit);
        submit(list, edit);
        return edit;
    }

    /** Submits the edit screen, hands its result back to the list and waits for the list to reload. */
    private static void submit(Activity list, Activity edit) {
        edit.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        TestEnv.returnResult(list, edit);
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
    }

    /** Taps submit and expects the screen to stay, showing `toast`. */
    private static void submitRefused(Activity edit, String toast) {
        edit.findViewById(R.id.btn_right).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        try {
            Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50); // the button drops a second tap within 1 s
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands picked photos to the edit screen as the photo picker's result (request 5000), which the screen
     * passes on to its attachment tab. (The picker itself drops a start within 800 ms of the last one, on
     * a static clock that outlives a test, so the add tile is not clicked here.)
     */
    private static void attach(Activity edit, String... names) {
        RecyclerView tiles = edit.findViewById(R.id.attach_recyclerview);
        TestEnv.idleUntil(tiles::isShown);
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) paths[i] = TestEnv.photo(names[i]);
        ReflectionHelpers.callInstanceMethod(edit, "onActivityResult", ClassParameter.from(int.class, RCodes.ChooseImage),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, TestEnv.picked(paths)));
        assertEquals(names.length + 1, TestEnv.rows(tiles).size());
    }

    /** Taps the second thumbnail of the first row: the viewer starts at that photo. */
    private static void assertViewerOpensAtTapped(Activity list) {
        ViewGroup thumbs = recycler(list).getChildAt(0).findViewById(R.id.item_imgs);
        ((ViewGroup) thumbs.getChildAt(0)).getChildAt(1).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("urls")).size());
    }

    private static void type(Activity edit, int id, String text) {
        ((FormEditView) edit.findViewById(id)).getEditText().setText(text);
    }

    private static String text(Activity edit, int id) {
        return ((FormEditView) edit.findViewById(id)).getText();
    }

    private static RecyclerView recycler(Activity list) {
        return list.findViewById(R.id.swipe_target);
    }

    private static List<String> rows(Activity list) {
        return TestEnv.rows(recycler(list));
    }
}
