/*
 * Drives the self-inspection screens under Robolectric. Each test logs in, opens a list, follows
 * every started screen with TestEnv.next and reads rows back as strings after the list reloads. A
 * check runs from the list to the checklist, then the result screen, then a save.
 * TestEnv.returnResult carries the outcome back to the list. Asynchronous work is awaited with
 * TestEnv.idleUntil on a condition such as the loading dialog closing, so the order of clicks,
 * waits and row reads matters. Private helpers wrap the menu rows, the add button, the template
 * dialog, checklist taps, extra fields, search and submit.
 */
package com.drarovio.enterprise.ui.submission.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;
import com.drarovio.enterprise.ui.submission.restaurant.selfinspection.RectfSelfListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.selfinspection.SelfInspectionListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Self-inspection (check/) for every sector, and the restaurant 自查自纠 menu with its rectification reports. */
@RunWith(RobolectricTestRunner.class)
public class SelfInspectionTest {

    /**
     * Every test starts from TestEnv.reset(). refusedSaveKeepsTheCheckOpen calls it again part-way
     * through to make the server drop the login, so it reaches session state the saves depend on.
     */
    @Before
    public void setUp() {
        TestEnv.reset();
    }

    /** 自查自纠 row 0: the restaurant's one template opens directly; ticked items get a remark and a rectification; saved, searched, deleted. */
    @Test
    public void restaurantSelfInspection() {
        // canyin is the restaurant account. Row 0 of its menu must open InspSelfListActivity with
        // type 2, the same type the later tests pass when they open that list directly.
        TestEnv.login("canyin");
        Activity list = menuRow(0);
        assertEquals(InspSelfListActivity.class, list.getClass());
        assertEquals(2, list.getIntent().getIntExtra("type", 0));
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // The list loads asynchronously, so reading rows before the loading dialog closes could
        // see an adapter that is not filled yet.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertTrue(TestEnv.rows(rv).isEmpty());

        Activity common = add(list);
        ExpandableListView items = common.findViewById(R.id.check_common_listview);
        // With two groups and the first one expanded, the flat list holds 5 rows: header 0, that
        // group's 3 items, then header 1.
        TestEnv.idleUntil(() -> items.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(5, TestEnv.rows(items).size()); // the first group is open
        // Flat position 2 is the second item of the open first group, because position 0 is its
        // header, so this tap ticks that item.
        tap(items, 2); // 从业人员持有效健康证明上岗
        // Position 4 is the second group's header. After it expands and the first group collapses,
        // the rows are header 0, header 1 and four items, 6 in total, and row 1 is the second
        // header.
        tap(items, 4); // opening the second group closes the first
        List<String> shown = TestEnv.rows(items);
        assertEquals(6, shown.size());
        assertEquals("加工制作过程 ", shown.get(1));
        // Rows from position 2 onward now belong to the second group, so position 3 is its second
        // item.
        tap(items, 3); // 生熟分开存放，无交叉污染
        TextView next = common.findViewById(R.id.btn_right);
        // The button label counts the ticked items: one from each group gives 2.
        assertEquals("下一步(2)", next.getText().toString());

        next.performClick();
        Activity result = TestEnv.next(common);
        RecyclerView opinions = result.findViewById(R.id.checkresult_content_recyclerView);
        // rows() is called before each getChildAt so the RecyclerView has laid out its children.
        // The saved row later shows the remark on the health-certificate item and the
        // rectification on the storage item.
        TestEnv.rows(opinions);
        opinions.getChildAt(0).findViewById(R.id.btn_remark).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reamrk)).setText("健康证下月到期");
        TestEnv.confirmLatestDialog("确定");
        TestEnv.rows(opinions);
        // The feedback dialog records a solution and a manager. The row then shows both, plus a
        // 整改期限 part whose value the test does not assert.
        opinions.getChildAt(1).findViewById(R.id.btn_feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((FormEditView) feedback.findViewById(R.id.et_solution)).setText("生熟分区存放");
        ((FormEditView) feedback.findViewById(R.id.et_manager)).setText("王明");
        TestEnv.confirmLatestDialog("确定");
        assertTrue(TestEnv.rows(opinions).get(1).contains("整改情况：生熟分区存放，负责人：王明，整改期限："));

        // The first extra field is the only one checked here: saving with it empty shows a toast
        // and keeps the screen open.
        result.findViewById(R.id.btn_right).performClick(); // 自查人员 is required, 备注 is not
        assertEquals("自查人员不能为空", ShadowToast.getTextOfLatestToast());
        fillExtra(result, 0, "李娜");
        result.findViewById(R.id.btn_right).performClick();
        // One successful save finishes both the result screen and the checklist. The checklist's
        // result is then handed to the list, which reloads and shows the new record.
        TestEnv.idleUntil(result::isFinishing);
        assertTrue(common.isFinishing());
        TestEnv.returnResult(list, common);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);
        String row = TestEnv.rows(rv).get(0);
        assertTrue(row, row.startsWith("餐饮服务食品安全自查 "));
        assertTrue(row, row.contains("从业人员持有效健康证明上岗\n (备注：健康证下月到期) "));
        assertTrue(row, row.contains("生熟分开存放，无交叉污染\n (整改情况：生熟分区存放，负责人：王明，整改期限："));
        assertTrue(row, row.contains("自查人员： 李娜 "));
        // 备注 was left empty, and the saved row leaves out that label entirely rather than showing
        // it blank.
        assertFalse(row, row.contains("备注： "));

        // A title search for 生产 matches nothing. Searching 餐饮 brings the one saved 餐饮服务食品安全自查 row
        // back.
        search(list, "生产");
        TestEnv.idleUntil(() -> TestEnv.rows(rv).isEmpty());
        search(list, "餐饮");
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);

        // A long click offers deletion. Opening a fresh type-2 list afterwards and finding it
        // empty shows the delete reached the stored data, not only the adapter.
        rv.getChildAt(0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> TestEnv.rows(rv).isEmpty());
        Activity again = TestEnv.open(InspSelfListActivity.class, "食品安全自查", 2, null);
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertTrue(TestEnv.rows(again.findViewById(R.id.swipe_target)).isEmpty());
    }

    /** Each sector's tile type finds its template (several go through the list dialog), which loads its items and extras. */
    @Test
    public void everySectorLoadsItsTemplate() {
        // Account and list-type pairs cover types 3 to 12. From type 7 up, the add button first
        // shows a two-entry template dialog; lower types open their single template directly.
        Object[][] cases = {{"liutong21", 3}, {"liutong23", 4}, {"shengchan", 5}, {"zuofang", 6}, {"qixie", 7},
                {"qixie", 8}, {"yaodian", 9}, {"yaodian", 10}, {"huazhuang", 11}, {"huazhuang", 12}};
        for (Object[] c : cases) {
            TestEnv.login((String) c[0]);
            Activity list = TestEnv.open(InspSelfListActivity.class, "企业自查", (int) c[1], null);
            TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
            list.findViewById(R.id.btn_add).performClick();
            TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
            // Position 0 chooses the sector's own template. Position 1, 其他自查, is covered by
            // otherSelfInspectionWithPhotos.
            if ((int) c[1] >= 7) {
                assertEquals(2, pickTemplate(0).size()); // the sector's template and 其他自查
            }
            Activity common = TestEnv.next(list);
            ExpandableListView items = common.findViewById(R.id.check_common_listview);
            TestEnv.idleUntil(() -> items.getExpandableListAdapter().getGroupCount() == 2);
            common.findViewById(R.id.btn_right).performClick();
            Activity result = TestEnv.next(common);
            List<String> extras = TestEnv.rows(result.findViewById(R.id.checkresult_extras_recyclerView));
            // Every sector's template ends with the same two extras. The message carries account
            // and type, so a failure names the case that broke.
            assertEquals(c[0] + " " + c[1], Arrays.asList("自查人员  ", "备注  "), extras);
        }
    }

    /** 其他自查 (a template with no url) for drug, device and cosmetics accounts: title, content and photos. */
    @Test
    public void otherSelfInspectionWithPhotos() {
        // Only yaodian goes on to fill and save. The other two accounts stop once 其他自查 has opened
        // InsDrugOtherActivity.
        for (String[] c : new String[][]{{"qixie", "8"}, {"huazhuang", "11"}, {"yaodian", "9"}}) {
            TestEnv.login(c[0]);
            Activity list = TestEnv.open(InspSelfListActivity.class, "企业自查", Integer.parseInt(c[1]), null);
            TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
            list.findViewById(R.id.btn_add).performClick();
            TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
            // The dialog lists the sector template first and 其他自查 second, and pickTemplate(1)
            // chooses 其他自查.
            assertEquals(Arrays.asList(c[0].equals("yaodian") ? "药品经营企业自查 " : c[0].equals("qixie")
                    ? "医疗器械经营企业自查 " : "化妆品经营企业自查 ", "其他自查 "), pickTemplate(1));
            Activity other = TestEnv.next(list);
            assertEquals(InsDrugOtherActivity.class, other.getClass());
            if (!c[0].equals("yaodian")) continue;

            // Saving with no title is refused first, with the title-required toast.
            other.findViewById(R.id.btn_right).performClick();
            assertEquals("自查标题不能为空", ShadowToast.getTextOfLatestToast());
            ((FormEditView) other.findViewById(R.id.et_title)).setText("近效期药品");
            ((FormEditView) other.findViewById(R.id.et_content)).setText("近效期药品已下架登记");
            // The photo grid belongs to the activity's first fragment, and its views exist only
            // once that fragment is visible.
            AttachmentFragment fragment = (AttachmentFragment) ((FragmentActivity) other).getSupportFragmentManager().getFragments().get(0);
            TestEnv.idleUntil(fragment::isVisible);
            RecyclerView tiles = fragment.getView().findViewById(R.id.attach_recyclerview);
            TestEnv.rows(tiles);
            // The first tile starts a picker for a result. The test answers that started intent
            // with RESULT_OK and a picked photo.
            tiles.getChildAt(0).findViewById(R.id.attach_img).performClick();
            shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    TestEnv.picked(TestEnv.photo("shelf")));
            other.findViewById(R.id.btn_right).performClick();
            TestEnv.idleUntil(other::isFinishing);
            TestEnv.returnResult(list, other);
            RecyclerView rv = list.findViewById(R.id.swipe_target);
            TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);
            String row = TestEnv.rows(rv).get(0);
            assertTrue(row, row.startsWith("其他自查 "));
            assertTrue(row, row.contains("自查标题 近效期药品 自查内容 近效期药品已下架登记 "));
            // This kind of record ends with the 附件 label and has no 存在问题 part, unlike checklist
            // records.
            assertTrue(row, row.endsWith(" 附件 "));
            assertFalse(row, row.contains("存在问题"));
        }
    }

    /** A check with nothing ticked: a save the server refuses keeps every check screen open; saved, its row reads 无. */
    @Test
    public void refusedSaveKeepsTheCheckOpen() {
        TestEnv.login("canyin");
        Activity list = TestEnv.open(InspSelfListActivity.class, "食品安全自查", 2, null);
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        Activity common = add(list);
        // The test waits for any group rather than a fixed count, since nothing will be ticked.
        TestEnv.idleUntil(() -> common.<ExpandableListView>findViewById(R.id.check_common_listview).getExpandableListAdapter().getGroupCount() > 0);
        common.findViewById(R.id.btn_right).performClick();
        Activity result = TestEnv.next(common);
        fillExtra(result, 0, "李娜");

        TestEnv.reset(); // the server forgets the session
        result.findViewById(R.id.btn_right).performClick();
        // The refusal arrives asynchronously, so the test waits for the re-login toast before
        // checking that neither the result screen nor the checklist has finished.
        TestEnv.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.isFinishing());
        assertFalse(common.isFinishing());

        // After logging in again, the same result screen saves. The extra field filled before the
        // refused attempt is still in place.
        TestEnv.login("canyin");
        result.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(result::isFinishing);
        TestEnv.returnResult(list, common);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);
        // With no item ticked, the 存在问题 part of the row reads 无.
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).contains("存在问题 无 自查人员： 李娜 "));
    }

    /** 自查自纠 row 1: rectification reports are listed, added (every field required) and edited. */
    @Test
    public void rectificationReports() {
        TestEnv.login("canyin");
        Activity list = menuRow(1);
        // Row 1 of the menu opens the rectification report list instead of the check list.
        assertEquals(RectfSelfListActivity.class, list.getClass());
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());

        list.findViewById(R.id.btn_add).performClick();
        Activity edit = TestEnv.next(list);
        assertEquals("新增自查整改报告", ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
        // ids and texts are parallel arrays. The saved row shows them as label and value pairs in
        // this same order.
        int[] ids = {R.id.et_problem, R.id.et_reason, R.id.et_measure, R.id.et_review, R.id.et_safer_opinion, R.id.et_manager_opinion};
        String[] texts = {"冷库温度超标", "温控器故障", "更换温控器", "温度恢复正常", "同意整改", "尽快落实"};
        for (int i = 0; i < ids.length; i++) {
            ((FormEditView) edit.findViewById(ids[i])).setText(texts[i]);
        }
        submit(list, edit);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);
        String row = TestEnv.rows(rv).get(0);
        assertTrue(row, row.contains("存在问题 冷库温度超标 问题原因 温控器故障 整改措施 更换温控器 复查结果 温度恢复正常 "
                + "食品安全员意见 同意整改 负责人意见 尽快落实 "));

        // A plain click on a row opens the same edit screen in edit mode, filled from that report.
        rv.getChildAt(0).performClick();
        edit = TestEnv.next(list);
        assertEquals("编辑自查整改报告", ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("同意整改", ((FormEditView) edit.findViewById(R.id.et_safer_opinion)).getText());
        ((FormEditView) edit.findViewById(R.id.et_review)).setText("复查合格");
        submit(list, edit);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).contains("复查结果 复查合格 "));
        // Editing replaces the report, so the list still has one row.
        assertEquals(1, TestEnv.rows(rv).size());

        list.findViewById(R.id.btn_add).performClick();
        edit = TestEnv.next(list);
        // The loop stops one short, leaving et_manager_opinion empty, so its required-field toast
        // is what shows.
        for (int i = 0; i < ids.length - 1; i++) {
            ((FormEditView) edit.findViewById(ids[i])).setText(texts[i]);
        }
        edit.findViewById(R.id.btn_right).performClick(); // 负责人意见 is checked before 食品安全员意见
        assertEquals("负责人意见不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** Opens the 自查自纠 menu and taps the given row; returns the screen it opened. */
    private static Activity menuRow(int position) {
        // The menu is opened with type 0 and must list exactly its two rows before one is tapped.
        Activity menu = TestEnv.open(SelfInspectionListActivity.class, "自查自纠", 0, null);
        ListView rows = menu.findViewById(R.id.swipe_target);
        assertEquals(Arrays.asList("食品安全自查 ", "自查整改报告 "), TestEnv.rows(rows));
        // performItemClick gets the child view and its position; the position is passed as the id
        // too.
        rows.performItemClick(rows.getChildAt(position), position, position);
        return TestEnv.next(menu);
    }

    /** Presses add on a list whose category has one template; returns the checklist screen it opened. */
    private static Activity add(Activity list) {
        list.findViewById(R.id.btn_add).performClick();
        // The add button loads templates first. With one template, no dialog appears and the
        // checklist starts once loading ends.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        return TestEnv.next(list);
    }

    /** Picks a template in the list dialog; returns the rows it offered. */
    private static List<String> pickTemplate(int position) {
        // Rows are read before the click, because the click moves on to the next screen.
        RecyclerView templates = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        List<String> rows = TestEnv.rows(templates);
        templates.getChildAt(position).performClick();
        return rows;
    }

    /** Taps the row at the flat position of the checklist (a group opens, an item toggles). */
    private static void tap(ExpandableListView items, int position) {
        // rows() lays the list out first so a child exists at that flat position. The id is
        // whatever the list reports for that position.
        TestEnv.rows(items);
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
    }

    /**
     * Each row of the extras list is itself a FormEditView, so the child at a position can be cast
     * and filled directly.
     */
    private static void fillExtra(Activity result, int position, String text) {
        RecyclerView extras = result.findViewById(R.id.checkresult_extras_recyclerView);
        TestEnv.rows(extras);
        ((FormEditView) extras.getChildAt(position)).setText(text);
    }

    /**
     * Opens the search dialog, enters a title and runs the search. Callers then wait on the row
     * count.
     */
    private static void search(Activity list, String title) {
        list.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((FormEditView) dialog.findViewById(R.id.et_title)).setText(title);
        dialog.findViewById(R.id.btn_search).performClick();
    }

    /** Taps submit on the edit screen, waits for it to close and hands its result back to the list. */
    private static void submit(Activity list, Activity edit) {
        // returnResult runs only after the edit screen has finished, so the list receives the
        // result the save produced.
        edit.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(edit::isFinishing);
        TestEnv.returnResult(list, edit);
    }
}
