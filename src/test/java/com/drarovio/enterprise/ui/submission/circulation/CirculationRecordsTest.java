/*
 * Robolectric tests that take each of the six circulation record screens through the same cycle,
 * driven from its list screen. Every test calls crud. crud logs in, checks an empty list and a
 * refused empty form, then adds, edits, searches, deletes and finally seeds 41 records through the
 * save endpoint to check paging. Some tests then add checks of their own. These cover the supplier
 * a new form copies from the latest record, the 补录 entry type, and empty submissions. Those checks
 * rely on the 41 seeded records crud leaves behind. TestEnv is reset before each test, and the
 * add, edit and result hand-back between the list and form activities go through the private
 * helpers at the bottom.
 */
package com.drarovio.enterprise.ui.submission.circulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;
import com.drarovio.enterprise.ui.submission.circulation.delisting.DelistingListActivity;
import com.drarovio.enterprise.ui.submission.circulation.expiredcheck.ExpiredCheckListActivity;
import com.drarovio.enterprise.ui.submission.circulation.incomingcheck.IncomingCheckListActivity;
import com.drarovio.enterprise.ui.submission.circulation.makeadditive.MakeAdditiveListActivity;
import com.drarovio.enterprise.ui.submission.circulation.specialinventory.SpecialInventoryListActivity;
import com.drarovio.enterprise.ui.submission.circulation.training.TrainingListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.Consumer;

/** Circulation records: the six record screens with their own list and editor. */
@RunWith(RobolectricTestRunner.class)
public class CirculationRecordsTest {
    /**
     * The app's own date formatter supplies today's date, so row prefixes and default date fields
     * are compared in the format the screens produce. The value is read once, when the class
     * loads.
     */
    private static final String TODAY = DatetimeUtils.getDateTime();

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from TestEnv's reset state rather than one
        // left behind by the previous test.
        TestEnv.reset();
    }

    /** Load-more asks for the next page each time. */
    @Test
    public void expiredCheck() {
        // The seed posts type_flag 1 and name 批量 to the expired-check save endpoint. The edit
        // changes only the checker, so the edited row must show the new checker.
        crud("liutong21", ExpiredCheckListActivity.class, "过期变质等食品质量自查", "食品名称",
                f -> fill(f, R.id.et_name, "酸奶", R.id.et_amount, "3盒", R.id.et_specification, "200g",
                        R.id.tv_selfcheck_date, "2024-05-06", R.id.et_disposal_method, "下架销毁", R.id.et_checker, "张三"),
                "食品名称 酸奶 数量 3盒 规格 200g 自查日期 2024-05-06 处理方式 下架销毁 自查人 张三",
                f -> fill(f, R.id.et_checker, "李四"), "自查人 李四",
                UrlConstant.Circulation.expiredselfcheck_save_url, "type_flag", 1, "name", "批量");
    }

    /** The row shows the purchase date as 进货日期; a new record takes the supplier of the latest one. */
    @Test
    public void incomingCheck() {
        // Each seed record carries its supplier fields inside record_json. After crud, the 41
        // seeded records remain and are the newest, so the later add form must take its supplier
        // data from them.
        crud("liutong21", IncomingCheckListActivity.class, "食品进货查验", "进货日期",
                f -> fill(f, R.id.tv_incomingtime, "2024-05-06", R.id.et_suppliername, "鲜丰果蔬批发部", R.id.et_supplier_address, "北京路1号",
                        R.id.et_contact_phone, "13800000001", R.id.et_foodname, "西红柿", R.id.et_amount, "50", R.id.et_specification, "kg",
                        R.id.tv_product_date, "2024-05-01", R.id.et_batchnumber, "X1", R.id.et_shelf_life, "7天",
                        R.id.et_appearance, "新鲜", R.id.et_temperature, "常温"),
                "进货日期 2024-05-06 供应商名称 鲜丰果蔬批发部 供应商地址 北京路1号 联系电话 13800000001 食品名称 西红柿",
                f -> fill(f, R.id.et_amount, "60"), "数量 60 规格 kg 生产日期 2024-05-01",
                UrlConstant.Circulation.agriculture_save_url, "record_json",
                "{\"record_type\":1,\"supplier\":\"城南粮油\",\"supplier_address\":\"南京路2号\",\"supplier_phone\":\"13900000002\",\"attachments\":[]}");
        // openAdd waits for the list to have rows before tapping add. The expected supplier,
        // address and phone are the values from the seed's record_json.
        Activity form = openAdd(IncomingCheckListActivity.class, "食品进货查验");
        assertEquals("城南粮油", ((FormEditView) form.findViewById(R.id.et_suppliername)).getText());
        assertEquals("南京路2号", ((FormEditView) form.findViewById(R.id.et_supplier_address)).getText());
        assertEquals("13900000002", ((FormEditView) form.findViewById(R.id.et_contact_phone)).getText());

        // A quoted supplier name is kept, and a 补录 record stays 补录 through an edit.
        Activity list = TestEnv.open(IncomingCheckListActivity.class, "食品进货查验", 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        list.findViewById(R.id.btn_add).performClick();
        form = TestEnv.next(list);
        // Index 1 of the type-flag spinner is the supplement entry: the row below must start with
        // (补录) instead of the (正常录入) that crud sees.
        TestEnv.pick(form.findViewById(R.id.spinner_typeflag), 1);
        // The supplier name holds literal double-quote characters. The row check afterwards proves
        // they survive saving and listing unchanged.
        fill(form, R.id.tv_incomingtime, "2024-05-06", R.id.et_suppliername, "老王\"蔬菜\"店", R.id.et_foodname, "土豆", R.id.et_amount, "20",
                R.id.et_specification, "kg", R.id.tv_product_date, "2024-05-01", R.id.et_batchnumber, "X2", R.id.et_shelf_life, "30天",
                R.id.et_appearance, "完好", R.id.et_temperature, "常温");
        submit(list, form);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).contains("供应商名称 老王\"蔬菜\"店"));
        // The record time is today, because the target time of a supplement defaults to today,
        // followed by the (补录) marker.
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).startsWith("记录时间 " + TODAY + "(补录)"));
        // The edit form hides the type-flag spinner (crud asserts this), so the 补录 marker that is
        // still there after this edit must come from the saved record.
        rv.getChildAt(0).performClick();
        form = TestEnv.next(list);
        fill(form, R.id.et_amount, "70");
        submit(list, form);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).contains("数量 70"));
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).startsWith("记录时间 " + TODAY + "(补录)"));
        // Saves an empty submission for the agriculture model and checks that its row shows only
        // the date, while ordinary rows still show 进货日期.
        emptySubmission("circulation_agriculture", IncomingCheckListActivity.class, "食品进货查验", "进货日期");
    }

    /** Circulation training keeps the address in `result` and the content in `name` (restaurant endpoints). */
    @Test
    public void training() {
        // Training is seeded through the restaurant training endpoint, whose flag parameter is
        // named type rather than type_flag.
        crud("liutong26", TrainingListActivity.class, "从业人员培训", "培训地点",
                f -> {
                    // The training time is checked before anything is filled: a new training form
                    // starts with today's date.
                    assertEquals(TODAY, ((FormTimeView) f.findViewById(R.id.tv_trainingtime)).getText());
                    fill(f, R.id.et_trainingaddress, "二楼会议室", R.id.et_pmembers, "全体员工", R.id.et_trainingcontent, "食品安全法",
                            R.id.et_trainingteacher, "刘老师");
                },
                "培训时间 " + TODAY + " 培训地点 二楼会议室 参训人员 全体员工 培训内容 食品安全法 授课人 刘老师",
                f -> fill(f, R.id.et_remark, "补训两人"), "备注 补训两人",
                UrlConstant.Restaurant.training_add_url, "type", 1, "name", "批量");
    }

    /** The four dates start at today; a new record takes the supplier of the latest one. */
    @Test
    public void delisting() {
        // The three date fields checked here must already read today when the form opens. The seed
        // supplier differs from the one typed in the add step, so the later check can tell where
        // the prefill came from.
        crud("liutong23", DelistingListActivity.class, "不合格食品退市下架销毁", "供应商名称",
                f -> {
                    for (int id : new int[]{R.id.tv_removeddate, R.id.tv_delisting_date, R.id.tv_destruction_date}) {
                        assertEquals(TODAY, ((FormTimeView) f.findViewById(id)).getText());
                    }
                    fill(f, R.id.et_suppliername, "城南粮油", R.id.et_foodname, "挂面", R.id.et_amount, "10", R.id.et_specification, "1kg",
                            R.id.et_money, "80", R.id.et_reason, "霉变", R.id.et_destruction_method, "填埋", R.id.et_destruction_people, "王五");
                },
                "供应商名称 城南粮油 食品名称 挂面 数量 10 规格 1kg 货值金额 80 下架日期 " + TODAY,
                f -> fill(f, R.id.et_reason, "过期"), "退市原因 过期 销毁日期 " + TODAY + " 销毁方式 填埋 销毁人 王五",
                UrlConstant.Circulation.delisting_save_url, "type_flag", 1, "supplier", "鲜丰果蔬批发部");
        // The newest records are now the 41 seeds, so the new form must copy their supplier rather
        // than the one from the deleted manual record.
        Activity form = openAdd(DelistingListActivity.class, "不合格食品退市下架销毁");
        assertEquals("鲜丰果蔬批发部", ((FormEditView) form.findViewById(R.id.et_suppliername)).getText());
    }

    /** 补录 shows the target time, filled with today and limited to the last three days. */
    @Test
    public void makeAdditive() {
        // The edit step first checks that the saved remark was loaded into the form, then changes
        // only the amount.
        crud("liutong22", MakeAdditiveListActivity.class, "现制现售食品添加剂使用", "添加剂名称",
                f -> fill(f, R.id.et_additivename, "山梨酸钾", R.id.tv_usedate, "2024-05-06", R.id.et_foodname, "面包", R.id.et_amount, "5g",
                        R.id.et_usepeople, "孙七", R.id.et_checkpeople, "周八", R.id.et_remark, "冷藏"),
                "添加剂名称 山梨酸钾 使用时间 2024-05-06",
                f -> {
                    assertEquals("冷藏", ((FormEditView) f.findViewById(R.id.et_remark)).getText());
                    fill(f, R.id.et_amount, "8g");
                }, "使用食品 面包 使用量 8g 使用人 孙七 检查人 周八",
                UrlConstant.Circulation.makeadditive_save_url, "type_flag", 1, "additive_name", "批量");

        // Opens a fresh list for a supplement record. This does not wait for rows, because nothing
        // here depends on the list's contents.
        Activity list = TestEnv.open(MakeAdditiveListActivity.class, "现制现售食品添加剂使用", 0, null);
        list.findViewById(R.id.btn_add).performClick();
        Activity form = TestEnv.next(list);
        FormTimeView target = form.findViewById(R.id.tv_targettime);
        // The target-time field stays hidden until the supplement entry type is chosen.
        assertEquals(View.GONE, target.getVisibility());
        TestEnv.pick(form.findViewById(R.id.spinner_typeflag), 1);
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals(TODAY, target.getText());
        // A date ten days back is refused: the supplement toast appears and the field keeps
        // today's date.
        fill(form, R.id.tv_targettime, DatetimeUtils.getDateByDay(-10));
        assertEquals(form.getString(R.string.tips_record_supplement), ShadowToast.getTextOfLatestToast());
        assertEquals(TODAY, target.getText());
        // A date two days back is inside the allowed range. The row below must then start with
        // that date and (补录), so the record time follows the target time.
        fill(form, R.id.tv_targettime, DatetimeUtils.getDateByDay(-2), R.id.et_additivename, "柠檬酸", R.id.tv_usedate, TODAY,
                R.id.et_foodname, "果冻", R.id.et_amount, "2g", R.id.et_usepeople, "孙七", R.id.et_checkpeople, "周八");
        submit(list, form);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).contains("柠檬酸"));
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).startsWith("记录时间 " + DatetimeUtils.getDateByDay(-2) + "(补录)"));
    }

    @Test
    public void specialInventory() {
        // Special-food purchases, seeded with type_flag 1 and name 批量, then checked for empty
        // submissions under their own model name.
        crud("liutong25", SpecialInventoryListActivity.class, "特殊食品购进清单", "食品名称",
                f -> fill(f, R.id.et_name, "婴幼儿配方奶粉", R.id.et_amount, "12", R.id.et_specification, "800g", R.id.et_product_company, "某乳业公司",
                        R.id.tv_product_date, "2024-03-01", R.id.et_shelf_life, "24个月", R.id.et_document_number, "国食注字YP0001"),
                "食品名称 婴幼儿配方奶粉 数量 12 规格 800g 生产企业 某乳业公司 生产日期 2024-03-01",
                f -> fill(f, R.id.et_shelf_life, "18个月"), "保质期 18个月 批准文号 国食注字YP0001",
                UrlConstant.Circulation.specialinventory_save_url, "type_flag", 1, "name", "批量");
        emptySubmission("circulation_special_inventory", SpecialInventoryListActivity.class, "特殊食品购进清单", "食品名称");
    }

    /**
     * One screen's round, as its tile opens it: the empty list; an empty add form is refused with
     * `firstRequired`; add (with two photos where the form takes them) shows `added` as a normal
     * record; a tap edits it to show `edited`; the date search keeps it, an earlier end hides it,
     * 清除 brings it back; a long press and 删除 remove it; then with 41 records saved through
     * `saveUrl` (`seed` params) the list pages by 20: 20, 40, 41.
     */
    private void crud(String user, Class<? extends Activity> screen, String title, String firstRequired, Consumer<Activity> add,
                      String added, Consumer<Activity> edit, String edited, String saveUrl, Object... seed) {
        // The steps below run in order, and each one expects the list state the previous step
        // left: empty, then one row, then empty again, then 41 seeded records.
        TestEnv.login(user);
        Activity list = TestEnv.open(screen, title, 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        ViewGroup searchView = list.findViewById(R.id.searchView);
        // The count label is taken as the second child of the search view, so this depends on that
        // view's child order.
        TextView count = (TextView) searchView.getChildAt(1); // SearchCountView's count
        // A count of 共0条 confirms that the first load has finished and that this user's list
        // starts empty.
        TestEnv.idleUntil(() -> "共0条".contentEquals(count.getText()));
        assertEquals(title, ((TextView) list.findViewById(R.id.txt_title)).getText().toString());

        list.findViewById(R.id.btn_add).performClick();
        Activity form = TestEnv.next(list);
        assertEquals("新增" + title, ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        // Submitting the untouched form must stop at the first required field with its 不能为空 toast
        // and leave the form open.
        form.findViewById(R.id.btn_right).performClick();
        assertEquals(firstRequired + "不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        add.accept(form);
        // The photo step runs only on forms that have an attachment upload view. For those forms
        // the row must then show exactly two images.
        boolean photos = form.findViewById(R.id.attachmentUploadView) != null;
        if (photos) attachPhotos(form);
        submit(list, form);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1 && TestEnv.rows(rv).get(0).contains(added));
        // A record added through the form is a normal entry, so its row starts with today's time
        // and (正常录入).
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).startsWith("记录时间 " + TODAY + "(正常录入)"));
        if (photos) assertEquals(2, TestEnv.find(rv.getChildAt(0), MultiImageView.class).getList().size());

        rv.getChildAt(0).performClick();
        form = TestEnv.next(list);
        assertEquals("编辑" + title, ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        // The type-flag spinner is hidden when editing, so a record's entry type cannot be changed
        // after it is created.
        assertEquals(View.GONE, form.findViewById(R.id.spinner_typeflag).getVisibility());
        edit.accept(form);
        submit(list, form);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1 && TestEnv.rows(rv).get(0).contains(edited));

        // The first search keeps the dialog's default range, which includes today, so the one
        // record still counts as 共1条.
        list.findViewById(R.id.btn_search).performClick();
        TestEnv.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "搜索");
        TestEnv.idleUntil(() -> "共1条".contentEquals(count.getText()));
        list.findViewById(R.id.btn_search).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Setting the end date to yesterday excludes today's record. The search summary then reads
        // from one year back to yesterday.
        fill(again.getWindow().getDecorView(), R.id.tv_end_date, DatetimeUtils.getDateByDay(-1));
        TestEnv.clickText(again.getWindow().getDecorView(), "搜索");
        TestEnv.idleUntil(() -> "共0条".contentEquals(count.getText()) && TestEnv.rows(rv).isEmpty());
        assertTrue(TestEnv.rows(searchView).get(0), TestEnv.rows(searchView).get(0).contains(DatetimeUtils.getDateByYear(-1) + " 至 " + DatetimeUtils.getDateByDay(-1)));
        // 清除 drops the date filter and brings the record back.
        TestEnv.clickText(searchView, "清除");
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);

        rv.getChildAt(0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> TestEnv.rows(rv).isEmpty());

        // Seeds 41 records and forces a refresh. Paging by 20 gives 20 rows on the first page,
        // then 40 and 41 after two load-mores (20 + 20 + 1). The wait uses >= while the assert
        // uses ==, so a page that overshoots fails.
        for (int i = 0; i < 41; i++) TestEnv.post(saveUrl, seed);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoad);
        swipe.setRefreshing(true);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 20 && "共41条".contentEquals(count.getText()));
        for (int n : new int[]{40, 41}) {
            swipe.setLoadingMore(true);
            TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() >= n);
            assertEquals(n, rv.getAdapter().getItemCount());
        }
    }

    /** A kind saved as an empty submission (空报送) lists as its date alone. */
    private void emptySubmission(String model, Class<? extends Activity> screen, String title, String hiddenField) {
        // Posts one empty submission for the given model. It lists first, as the date with (空报送)
        // and a trailing space, and shows no field captions.
        TestEnv.post(UrlConstant.Circulation.default_sub_save_url, Map.of("models[0]", model));
        RecyclerView rv = TestEnv.open(screen, title, 0, null).findViewById(R.id.swipe_target);
        TestEnv.idleUntil(() -> !TestEnv.rows(rv).isEmpty() && TestEnv.rows(rv).get(0).contains("(空报送)"));
        assertEquals("记录时间 " + TODAY + "(空报送) ", TestEnv.rows(rv).get(0));
        // Row 1 is an ordinary record left by crud's seeding. Its caption proves that the empty
        // row really omits the field.
        assertTrue(TestEnv.rows(rv).get(1).contains(hiddenField));
    }

    private Activity openAdd(Class<? extends Activity> screen, String title) {
        Activity list = TestEnv.open(screen, title, 0, null);
        // Waits for the list's rows before tapping add, so the new form opens with the existing
        // records already loaded.
        TestEnv.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
        list.findViewById(R.id.btn_add).performClick();
        return TestEnv.next(list);
    }

    /** Types into FormEditViews; a FormTimeView is clicked and given the date yyyy-MM-dd in its picker. */
    private static void fill(Object root, Object... idsAndTexts) {
        // Arguments come in id and text pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            int id = (int) idsAndTexts[i];
            // root is either an Activity or a View, such as a dialog's decor view, and each is
            // searched with its own findViewById.
            View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
            String text = (String) idsAndTexts[i + 1];
            // Any view that is not a FormEditView is treated as a date field. It is clicked, and
            // the text is split on '-' and parsed, so "2024-05-06" picks 2024, 5, 6. Any other
            // text throws.
            if (view instanceof FormEditView) {
                ((FormEditView) view).setText(text);
            } else {
                view.performClick();
                String[] d = text.split("-");
                TestEnv.pickDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            }
        }
    }

    /** Two photos come back from the picker to the form's first attachment tab (request 5000). */
    private static void attachPhotos(Activity form) {
        // The form's first support fragment is assumed to be the attachment fragment. The cast
        // fails on any other form.
        AttachmentFragment fragment = (AttachmentFragment) ((FragmentActivity) form).getSupportFragmentManager().getFragments().get(0);
        TestEnv.idleUntil(fragment::isVisible);
        // Sends the image-picker result, carrying two photos, straight to the form through
        // Robolectric's shadow. The fragment must then report that it has uploads pending.
        shadowOf(form).callOnActivityResult(RCodes.ChooseImage, Activity.RESULT_OK, TestEnv.picked(TestEnv.photo("p1"), TestEnv.photo("p2")));
        assertTrue(fragment.isNeedUpload());
    }

    /** Submits the form, waits until it closes, and hands its result back to the list. */
    private static void submit(Activity list, Activity form) {
        // Submitting finishes the form only once saving succeeds, so the wait for finishing is
        // also the check that the save worked.
        form.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(form::isFinishing);
        // The form's result reaches the list only by being handed over explicitly, and that
        // hand-back is what lets the list reload.
        TestEnv.returnResult(list, form);
    }
}
