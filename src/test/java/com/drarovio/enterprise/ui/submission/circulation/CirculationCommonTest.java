/*
 * Exercises the circulation record list for types 20 to 27, and the daily default-submission
 * dialog, under Robolectric. Most type tests go through addSeeDelete. It logs in, opens
 * CirculationCommonListActivity with a title and type, and adds a record through that type's
 * editor. It then checks the new row's texts and picture count, deletes the record and reopens the
 * list to confirm it is gone. Other tests cover the 补录 date window, required photo grids, supplier
 * lookup, the meat-specific grid rule, paging with date search, and empty submissions. Photos
 * enter through pickInto, which answers the picker a grid starts; pickTabs repeats that for every
 * ViewPager tab.
 */
package com.drarovio.enterprise.ui.submission.circulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.FileUtils;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.dialog.CirculationSupplierDialog;
import com.drarovio.enterprise.dialog.DefaultSubmitDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/** Circulation common records (types 20-27) and the daily default submission. */
@RunWith(RobolectricTestRunner.class)
public class CirculationCommonTest {
    /**
     * Today's date as DatetimeUtils formats it, taken once. Rows for records added now show it
     * followed by the entry kind in brackets.
     */
    private static final String TODAY = DatetimeUtils.getDateTime();

    @Before
    public void setUp() {
        // Every test begins from TestEnv.reset(), so rows saved by an earlier test do not leak
        // into list counts here.
        TestEnv.reset();
    }

    @Test
    public void supportingFacilities() {
        // Type 20 fills a remark and one photo per tab. Its row must show 4 pictures and the
        // listed texts.
        addSeeDelete("liutong23", "配套设施", 20, e -> {
            remark(e, "冷藏柜温度正常");
            pickTabs(e);
        }, 4, "冷藏柜温度正常", "冷藏设备", "防尘防蝇设施");
    }

    @Test
    public void licenceAndInvoices() {
        // Type 21 fills the supplier, a remark and the three fixed grids, giving 3 pictures. Both
        // validity dates show DatetimeUtils.getDateByYear(1) without being set.
        addSeeDelete("liutong21", "索证索票", 21, e -> {
            ((FormEditButton) e.findViewById(R.id.et_suppliername)).setText("鲜丰果蔬批发部");
            // The quote characters check that quotes survive the save and reappear in the row
            // text.
            remark(e, "三证\"齐全\"");
            pickInto(e, e.findViewById(R.id.attach_recyclerview1), "licence");
            pickInto(e, e.findViewById(R.id.attach_recyclerview2), "food_licence");
            pickInto(e, e.findViewById(R.id.attach_recyclerview3), "invoice");
        }, 3, "供应商名称： 鲜丰果蔬批发部", "营业执照有效期： " + DatetimeUtils.getDateByYear(1), "有无许可证： 有",
                "许可证有效期： " + DatetimeUtils.getDateByYear(1), "进货票据", "三证\"齐全\"");
    }

    @Test
    public void foodConformity() {
        // Type 22 uses only its tabs: two tabs give two pictures, and the row names 检验合格证明 and
        // 检疫合格证明.
        addSeeDelete("liutong22", "食品合格证明", 22, e -> pickTabs(e), 2, "检验合格证明", "检疫合格证明");
    }

    @Test
    public void safetyOfficerAppointment() {
        // The liutong26 account opens list type 23, and a single tab photo gives 1 picture.
        addSeeDelete("liutong26", "食品安全员任命书", 23, e -> {
            remark(e, "任命张伟为\"食品安全员\"");
            pickTabs(e);
        }, 1, "任命张伟为\"食品安全员\"");
    }

    /** No tile passes 24; the system can still start the list with it. */
    @Test
    public void boundPurchaseInvoices() {
        addSeeDelete("liutong24", "进货发票", 24, e -> pickTabs(e), 1, "进货票据");
    }

    @Test
    public void highRiskFoodProof() {
        addSeeDelete("liutong21", "高风险食品品种证明", 25, e -> {
            ((FormEditView) e.findViewById(R.id.et_foodname)).setText("巴氏鲜牛奶");
            // Spinner index 2 must appear in the row as 生鲜乳.
            TestEnv.pick(e.findViewById(R.id.spinner_foodtype), 2);
            e.findViewById(R.id.tv_buytime).performClick();
            // pickDate takes the month counted from 1; the Calendar-based calls elsewhere add one
            // to Calendar.MONTH for the same reason.
            TestEnv.pickDate(2024, 5, 6);
            ((FormEditButton) e.findViewById(R.id.et_suppliername)).setText("鲜丰牧场");
            pickInto(e, e.findViewById(R.id.attach_recyclerview1), "report");
            pickInto(e, e.findViewById(R.id.attach_recyclerview2), "quarantine");
            pickInto(e, e.findViewById(R.id.attach_recyclerview3), "invoice");
        }, 3, "食品名称： 巴氏鲜牛奶", "食品类别： 生鲜乳", "购进日期： 2024-05-06", "供应商名称： 鲜丰牧场");
    }

    @Test
    public void specialFoodCounter() {
        // Type 26 asserts only the picture count of 1, with no row texts.
        addSeeDelete("liutong25", "特殊食品专区专柜", 26, e -> pickTabs(e), 1);
    }

    @Test
    public void specialFoodComposition() {
        addSeeDelete("liutong22", "特殊食品标签成分表", 27, e -> {
            remark(e, "婴幼儿配方奶粉 \"一段\"");
            pickTabs(e);
        }, 1, "婴幼儿配方奶粉 \"一段\"");
    }

    /** 补录 shows the target time, which takes only the last three days; every attachment tab needs a file. */
    @Test
    public void supplementedRecordAndRequiredTabs() {
        TestEnv.login("liutong22");
        CirculationCommonListActivity list = openList("食品合格证明", 22);
        list.findViewById(R.id.btn_add).performClick();
        Activity editor = TestEnv.next(list);
        FormTimeView target = editor.findViewById(R.id.tv_targettime);
        // The target time stays hidden for a normal entry. Choosing index 1 of spinner_typeflag
        // (补录) shows it.
        assertEquals(View.GONE, target.getVisibility());
        TestEnv.pick(editor.findViewById(R.id.spinner_typeflag), 1);
        assertEquals(View.VISIBLE, target.getVisibility());
        Calendar day = Calendar.getInstance();
        // Ten days back lies outside the three-day window, so the toast appears and the field
        // keeps TODAY.
        day.add(Calendar.DAY_OF_MONTH, -10);
        target.performClick();
        TestEnv.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        assertEquals("只能补录三天之内的记录", ShadowToast.getTextOfLatestToast());
        assertEquals(TODAY, target.getText());
        // Moving forward 8 from -10 gives two days ago, which is accepted. The row later shows
        // getDateByDay(-2) followed by (补录).
        day.add(Calendar.DAY_OF_MONTH, 8);
        target.performClick();
        TestEnv.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));

        editor.findViewById(R.id.btn_right).performClick();
        // The tabs are still empty, so the save is refused. The message starts with 1 and a line
        // break, followed by the first tab's name.
        assertEquals("1\n检验合格证明不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        pickTabs(editor);
        submit(list, editor);
        assertTrue(TestEnv.rows(recycler(list)).get(0).contains(DatetimeUtils.getDateByDay(-2) + "(补录)"));
    }

    /** Without a licence its date and pictures go; a saved supplier comes back from the supplier list, and its licence picture is downloaded and saved again. */
    @Test
    public void licenceWithoutFoodLicenceAndSupplierLookup() {
        TestEnv.login("liutong21");
        CirculationCommonListActivity list = openList("索证索票", 21);
        list.findViewById(R.id.btn_add).performClick();
        Activity editor = TestEnv.next(list);
        ((FormEditButton) editor.findViewById(R.id.et_suppliername)).setText("鲜丰果蔬批发部");
        pickInto(editor, editor.findViewById(R.id.attach_recyclerview1), "licence");
        // Choosing no licence hides the licence period and the second grid. The required check
        // then moves on to the invoice grid.
        editor.findViewById(R.id.rb_no_license).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.tv_license_period).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.attach_recyclerview2).getVisibility());
        editor.findViewById(R.id.btn_right).performClick();
        assertEquals("进货发票不能为空", ShadowToast.getTextOfLatestToast());
        pickInto(editor, editor.findViewById(R.id.attach_recyclerview3), "invoice");
        submit(list, editor);
        String row = TestEnv.rows(recycler(list)).get(0);
        // The row reads 无 and leaves out the licence period entirely.
        assertTrue(row, row.contains("有无许可证： 无") && !row.contains("许可证有效期"));

        list.findViewById(R.id.btn_add).performClick();
        editor = TestEnv.next(list);
        FormEditButton supplier = editor.findViewById(R.id.et_suppliername);
        // A partial name followed by the field's button searches saved suppliers, and only the one
        // saved above matches.
        supplier.setText("果蔬");
        supplier.findViewById(R.id.button).performClick();
        TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CirculationSupplierDialog);
        RecyclerView suppliers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        assertEquals(1, TestEnv.rows(suppliers).size());
        // Choosing the supplier fills its name and business period, and downloads its licence
        // picture into the picture folder as one png file.
        suppliers.getChildAt(0).performClick();
        assertEquals("鲜丰果蔬批发部", supplier.getText());
        assertEquals(DatetimeUtils.getDateByYear(1), ((FormTimeView) editor.findViewById(R.id.tv_business_period)).getText());
        java.io.File pictures = new java.io.File(new FileUtils(editor).getPicPath());
        TestEnv.idleUntil(() -> pictures.list().length == 1 && pictures.list()[0].endsWith(".png"));
        int[] idles = {0}; // then its callback puts the local file in the grid
        // idleUntil returns on the 102nd check, when the counter's old value first exceeds 100.
        // That gives the pending callback many idle passes to run.
        TestEnv.idleUntil(() -> idles[0]++ > 100);
        editor.findViewById(R.id.rb_no_license).performClick();
        pickInto(editor, editor.findViewById(R.id.attach_recyclerview3), "invoice2");
        submit(list, editor);
        // The row holds two pictures: the downloaded licence and the new invoice. The food-licence
        // grid is off after choosing no licence.
        assertEquals(2, TestEnv.find(recycler(list).getChildAt(0), MultiImageView2.class).getList().size());
    }

    /** 肉品 needs only the quarantine certificate: the quality-report grid goes and the certificate is required. */
    @Test
    public void highRiskMeatNeedsQuarantineOnly() {
        TestEnv.login("liutong22");
        CirculationCommonListActivity list = openList("高风险食品品种证明", 25);
        list.findViewById(R.id.btn_add).performClick();
        Activity editor = TestEnv.next(list);
        ((FormEditView) editor.findViewById(R.id.et_foodname)).setText("冷鲜猪肉");
        ((FormEditButton) editor.findViewById(R.id.et_suppliername)).setText("鲜丰肉联厂");
        editor.findViewById(R.id.tv_buytime).performClick();
        TestEnv.pickDate(2024, 5, 6);
        // Per this test's description, index 3 is 肉品: grid 1 hides and grid 2 stays visible and
        // required.
        TestEnv.pick(editor.findViewById(R.id.spinner_foodtype), 3);
        assertEquals(View.GONE, editor.findViewById(R.id.attach_recyclerview1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.attach_recyclerview2).getVisibility());
        pickInto(editor, editor.findViewById(R.id.attach_recyclerview3), "invoice");
        editor.findViewById(R.id.btn_right).performClick();
        // With the invoice filled, the save is refused on the empty quarantine grid.
        assertEquals("农牧部门检验检疫证明不能为空", ShadowToast.getTextOfLatestToast());
        pickInto(editor, editor.findViewById(R.id.attach_recyclerview2), "quarantine");
        submit(list, editor);
        // The row holds two pictures: the invoice and the quarantine certificate.
        assertEquals(2, TestEnv.find(recycler(list).getChildAt(0), MultiImageView2.class).getList().size());
    }

    /** The list pages by 20 and searches by date; clearing the search shows all again. */
    @Test
    public void listPagesAndSearches() {
        TestEnv.login("liutong22");
        String earlier = DatetimeUtils.getDateByDay(-2);
        // 21 records are saved: 第0条 dated two days back, the rest today. A page of 20 leaves one
        // for load-more, and a date search on the earlier day finds only 第0条.
        for (int i = 0; i < 21; i++) {
            save("{\"record_type\":1,\"report_type_flag\":22,\"target_time\":\"" + (i == 0 ? earlier : TODAY)
                    + "\",\"remark\":\"第" + i + "条\",\"attachments\":[]}");
        }
        CirculationCommonListActivity list = openList("食品合格证明", 22);
        RecyclerView rv = recycler(list);
        assertEquals(20, rv.getAdapter().getItemCount());
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoad)).setLoadingMore(true);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 21);

        list.findViewById(R.id.btn_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        String[] d = earlier.split("-");
        // Start and end are both set to the earlier day. Its yyyy-MM-dd parts are split into the
        // year, month and day that pickDate expects.
        for (int id : new int[]{R.id.tv_start_date, R.id.tv_end_date}) {
            search.findViewById(id).performClick();
            TestEnv.pickDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
        }
        TestEnv.clickText(search.getWindow().getDecorView(), "搜索");
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        List<String> rows = TestEnv.rows(rv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("第0条"));
        View searchView = list.findViewById(R.id.searchView);
        // 清除 on the search bar drops the date filter and reloads the first page of 20.
        TestEnv.clickText(searchView, "清除");
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    /** The chosen kinds are saved as empty submissions and show as such in their list; choosing none only closes. */
    @Test
    public void dailyDefaultSubmission() {
        TestEnv.login("liutong22");
        // A bare host activity is enough for ActManager and the dialog. needDefaultSubmit is true
        // before any default submission has been made.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActManager.needDefaultSubmit(host));
        DefaultSubmitDialog dialog = new DefaultSubmitDialog(host);
        dialog.show();
        RecyclerView kinds = dialog.findViewById(R.id.recyclerview);
        // The dialog lists four kinds for this account once its load finishes.
        TestEnv.idleUntil(() -> kinds.getAdapter().getItemCount() == 4);
        List<String> rows = TestEnv.rows(kinds);
        assertTrue(rows.toString(), rows.contains(" 食品合格证明 ") && rows.contains(" 特殊食品购进清单 "));
        // Only 索证索票 is ticked, found by its row text's index.
        kinds.getChildAt(rows.indexOf(" 索证索票 ")).findViewById(R.id.item_cb).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        TestEnv.idleUntil(() -> !dialog.isShowing());
        // After a submission with a ticked kind, needDefaultSubmit turns false.
        assertFalse(ActManager.needDefaultSubmit(host));

        CirculationCommonListActivity list = openList("索证索票", 21);
        rows = TestEnv.rows(recycler(list));
        assertEquals(1, rows.size());
        // The empty submission shows in the 索证索票 list as today's date with (空报送).
        assertTrue(rows.get(0), rows.get(0).contains(TODAY + "(空报送)"));

        DefaultSubmitDialog none = new DefaultSubmitDialog(host);
        none.show();
        RecyclerView noneKinds = none.findViewById(R.id.recyclerview);
        TestEnv.idleUntil(() -> noneKinds.getAdapter().getItemCount() == 4);
        // With nothing ticked, the dialog is already closed without any waiting, and a reopened
        // list still has only one row.
        none.findViewById(R.id.btn_submit).performClick();
        assertFalse(none.isShowing());
        assertEquals(1, TestEnv.rows(recycler(openList("索证索票", 21))).size());
    }

    /**
     * Opens the list of `type` as its tile does, adds a record through that type's editor (filled by
     * `fill`), sees it in the list with its pictures and texts, deletes it, and sees it gone from the server.
     */
    private void addSeeDelete(String user, String title, int type, Consumer<Activity> fill, int pictures, String... shown) {
        TestEnv.login(user);
        CirculationCommonListActivity list = openList(title, type);
        RecyclerView rv = recycler(list);
        // The list must start empty so the checks below see only the new record.
        assertEquals(0, rv.getAdapter().getItemCount());
        list.findViewById(R.id.btn_add).performClick();
        Activity editor = TestEnv.next(list);
        // The editor's title is 新增 followed by the list title passed in.
        assertEquals("新增" + title, ((TextView) editor.findViewById(R.id.txt_title)).getText().toString());
        fill.accept(editor);
        submit(list, editor);

        List<String> rows = TestEnv.rows(rv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains(TODAY + "(正常录入)"));
        for (String text : shown) assertTrue(rows.get(0), rows.get(0).contains(text));
        // The picture count comes from the MultiImageView2 inside the first row.
        assertEquals(pictures, TestEnv.find(rv.getChildAt(0), MultiImageView2.class).getList().size());

        rv.getChildAt(0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        // Reopening the list loads from the server again, so an empty result shows the delete was
        // stored.
        assertEquals(0, recycler(openList(title, type)).getAdapter().getItemCount());
    }

    private CirculationCommonListActivity openList(String title, int type) {
        CirculationCommonListActivity list = TestEnv.open(CirculationCommonListActivity.class, title, type, "");
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        return list;
    }

    private RecyclerView recycler(Activity list) {
        return list.findViewById(R.id.swipe_target);
    }

    /** Submits the editor, waits for it to close and hands its result back to the list, which reloads. */
    private void submit(Activity list, Activity editor) {
        editor.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(editor::isFinishing);
        TestEnv.returnResult(list, editor);
        // Unlike the self-inspection helper, this also waits for the list's reload, so callers can
        // read rows at once.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
    }

    private void remark(Activity editor, String text) {
        ((FormEditView) editor.findViewById(R.id.et_remark)).setText(text);
    }

    /** Picks a photo into each attachment tab of an editor, tab by tab. */
    private void pickTabs(Activity editor) {
        ViewPager pager = editor.findViewById(R.id.viewPager);
        // A tab's fragment view exists only after the pager shows it. Each pass therefore selects
        // the tab and waits for its view before picking.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            Fragment tab = ((AttachmentAdapter) pager.getAdapter()).getItem(i);
            TestEnv.idleUntil(() -> tab.getView() != null);
            pickInto(editor, TestEnv.find(tab.getView(), RecyclerView.class), "tab" + i);
        }
    }

    /** Taps the add tile of a picture grid and returns a photo from the picker. */
    private void pickInto(Activity host, RecyclerView grid, String name) {
        TestEnv.allowPhotoPicker();
        // rows() lays the grid out first. The last child is the add tile, which starts the picker.
        TestEnv.rows(grid);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.attach_img).performClick();
        // The picker is answered by feeding its started intent back to the host with RESULT_OK and
        // a photo named after the tab or grid.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestEnv.picked(TestEnv.photo(name)));
    }

    /** Saves a record straight to the server (list set-up). */
    private void save(String recordJson) {
        // record_json goes straight to circulation_save_url without an editor, so a list can be
        // filled quickly before it is opened.
        TestEnv.post(UrlConstant.Circulation.circulation_save_url, "record_json", recordJson);
    }
}
