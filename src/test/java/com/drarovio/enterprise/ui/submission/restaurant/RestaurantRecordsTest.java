/*
 * Robolectric tests that drive the restaurant record screens as a user would, from list to add
 * form, edit, search, delete and back. Most tests feed one of two round trips: crud, for screens
 * whose list shows a search-count view and dated rows, or recordFlow, for screens opened with a
 * list type. The other tests probe single rules: back-dated times, which fields show, paging and a
 * form left mid-upload. Each round trip ends by deleting the record it added. Every submit follows
 * the same order: tap submit, wait for the form to finish, return its result to the list, then
 * wait for the reload.
 */
package com.drarovio.enterprise.ui.submission.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.SPUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;
import com.drarovio.enterprise.ui.photoview.PhotoViewActivity;
import com.drarovio.enterprise.ui.submission.restaurant.additive.AdditiveListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.contingencyplan.ContingencyPlanEditActivity;
import com.drarovio.enterprise.ui.submission.restaurant.contingencyplan.ContingencyPlanListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.disinfection.DisinfectionListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodprovider.FoodProviderListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodpurchase.FoodPurchaseListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodsample.FoodSampleListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodwaste.FoodWasteListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.insecticide.InsecticideListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.maintenance.MaintenanceListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.morningcheck.MorningCheckListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.systemmanagement.SystemManagementListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.trainingexamine.TrainingExamineListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/**
 * Restaurant records: the seven record screens of the 落实餐饮主体责任记录 tiles, and 虫鼠剂使用, 设施设备维护,
 * 食品供应商, 应急预案, 制度管理 (types 1, 4, 5).
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantRecordsTest {

    /**
     * Each test starts from a reset TestEnv logged in as "canyin"; systemManagement logs in again
     * as other users partway through.
     */
    @Before
    public void setUp() {
        // The reset runs before the login, so each test gets a fresh login.
        TestEnv.reset();
        TestEnv.login("canyin");
    }

    /**
     * Food purchases: the category spinner fills in the background, and the row shows amount and
     * unit joined, as in "30kg".
     */
    @Test
    public void foodPurchase() {
        crud(FoodPurchaseListActivity.class, "食品采购", "食品名称",
                a -> {
                    // Picking before the categories arrive would have no item 2 to pick, so the
                    // test waits for the spinner to show text.
                    TestEnv.idleUntil(() -> !spinnerText(a, R.id.foodpurchase_category).isEmpty()); // categories from listx
                    // Item 2 of the loaded categories is the one the row later shows as 水产品类.
                    TestEnv.pick(a.findViewById(R.id.foodpurchase_category), 2);
                    // Empty texts go to time fields: the local fill taps each one and picks today,
                    // so their text is never used.
                    fill(a, R.id.foodpurchase_name, "面粉", R.id.foodpurchase_putchasetime, "", R.id.foodpurchase_amount, "25",
                            R.id.foodpurchase_unit, "kg", R.id.foodpurchase_batchnumber, "B001", R.id.foodpurchase_source, "粮油批发部",
                            R.id.foodpurchase_productiontime, "");
                },
                "采购类别 水产品类 食品名称 面粉",
                a -> {
                    // The edit screen loads the saved category in the background; changing the
                    // amount first would race that load.
                    TestEnv.idleUntil(() -> "水产品类".equals(spinnerText(a, R.id.foodpurchase_category)));
                    fill(a, R.id.foodpurchase_amount, "30");
                },
                "30kg",
                RestaurantRecordsTest::assertViewerOpensAtTapped);
    }

    /**
     * Morning checks in two forms: a record with a sick person goes through crud; a one-tap "fine"
     * record is added and left in the list.
     */
    @Test
    public void morningCheck() {
        // The edited row is only checked for 咳嗽, and no list step runs because listed is null.
        crud(MorningCheckListActivity.class, "晨检报送", "异常人员",
                a -> fill(a, R.id.et_employees, "李四", R.id.et_symptom, "发热"),
                "是否正常 否 异常人员 李四 症状 发热",
                a -> {
                    // On the edit screen of a record with people and symptoms, the "all fine"
                    // button area is hidden.
                    assertEquals(View.GONE, a.findViewById(R.id.layout_ok).getVisibility());
                    fill(a, R.id.et_symptom, "咳嗽");
                },
                "咳嗽", null);

        // 一键合格: a "fine" record with no people or symptoms, which a tap does not open.
        Activity list = TestEnv.open(MorningCheckListActivity.class, "晨检报送", 0, null);
        // crud deleted its record, so this list starts empty and the fine record is its only row.
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // The form is not filled: btn_ok alone files the fine record.
        list.findViewById(R.id.btn_add).performClick();
        Activity edit = TestEnv.next(list);
        edit.findViewById(R.id.btn_ok).performClick();
        // TestEnv.returnResult runs only after the form is finishing, so the list gets the form's
        // final result.
        TestEnv.idleUntil(edit::isFinishing);
        TestEnv.returnResult(list, edit);
        // The test waits on the row count rather than LoadingDialog, since that count is the state
        // it needs.
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);
        // A fine record shows 是 and leaves out the 异常人员 label entirely.
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).contains("是否正常 是 "));
        assertFalse(TestEnv.rows(rv).get(0).contains("异常人员"));
        rv.getChildAt(0).performClick();
        // No activity starts, so tapping a fine row opens nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Food waste: spinner item 1 in each spinner maps to 废弃油脂 and 无害化处理, which both the row and
     * the edit screen show.
     */
    @Test
    public void foodWaste() {
        // 数量 is the first required field, so an empty form is refused with 数量不能为空.
        crud(FoodWasteListActivity.class, "餐厨废弃物", "数量",
                a -> {
                    TestEnv.pick(a.findViewById(R.id.spinner_category), 1);
                    TestEnv.pick(a.findViewById(R.id.spinner_usage), 1);
                    fill(a, R.id.et_amount, "12", R.id.et_unit, "桶", R.id.tv_handlTime, "", R.id.et_handler, "王五",
                            R.id.et_handlePhone, "13800000001", R.id.et_recyclerCompany, "城南回收站", R.id.et_recyclerContact, "赵六",
                            R.id.et_recyclerPhone, "13800000002");
                },
                "废弃物种类 废弃油脂 数量 12桶",
                a -> {
                    // The edit screen must restore both spinner choices before the recycler is
                    // changed.
                    assertEquals("废弃油脂", spinnerText(a, R.id.spinner_category));
                    assertEquals("无害化处理", spinnerText(a, R.id.spinner_usage));
                    fill(a, R.id.et_recyclerCompany, "城北回收站");
                },
                "城北回收站 回收联系人 赵六 回收联系电话 13800000002 用途 无害化处理", null);
    }

    /**
     * Food additives via crud, then a back-dated record whose target time only accepts the last
     * few days.
     */
    @Test
    public void additive() {
        // Two time fields sit in the fill list, so both get today's date.
        crud(AdditiveListActivity.class, "食品添加剂", "添加剂名称",
                a -> fill(a, R.id.et_additivename, "山梨酸钾", R.id.tv_productdate, "", R.id.et_batchnumber, "A17",
                        R.id.tv_usedate, "", R.id.et_foodname, "面包", R.id.et_amount, "5g", R.id.et_usepeople, "孙七"),
                "添加剂名称 山梨酸钾",
                a -> fill(a, R.id.et_amount, "8g"),
                "使用量 8g", null);

        // A back-dated record (补录) takes a target time within the last three days only.
        Activity list = TestEnv.open(AdditiveListActivity.class, "食品添加剂", 0, null);
        list.findViewById(R.id.btn_add).performClick();
        Activity edit = TestEnv.next(list);
        FormTimeView target = edit.findViewById(R.id.tv_targettime);
        // The target time stays hidden until spinner_typeflag is switched to item 1, the
        // back-dated kind.
        assertEquals(View.GONE, target.getVisibility());
        TestEnv.pick(edit.findViewById(R.id.spinner_typeflag), 1);
        assertEquals(View.VISIBLE, target.getVisibility());
        // The shown default is saved so the test can show that a refused pick leaves it unchanged.
        String today = target.getText();
        target.performClick();
        // A date 10 days back is refused with the supplement tip toast.
        pickDaysAgo(10);
        assertEquals(edit.getString(R.string.tips_record_supplement), ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the field at its earlier value.
        assertEquals(today, target.getText());
        target.performClick();
        // Two days back is accepted and shown as yyyy-MM-dd, the same format pickDaysAgo returns.
        String twoDaysAgo = pickDaysAgo(2);
        assertEquals(twoDaysAgo, target.getText());
        fill(edit, R.id.et_additivename, "柠檬酸", R.id.tv_productdate, "", R.id.et_batchnumber, "C3", R.id.tv_usedate, "",
                R.id.et_foodname, "果冻", R.id.et_amount, "2g", R.id.et_usepeople, "孙七");
        // Submitted straight from here, not through submit, since this form was opened without
        // TestEnv's add helper.
        edit.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(edit::isFinishing);
        TestEnv.returnResult(list, edit);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // The row count is used as the ready signal because crud left the list empty.
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);
        // A back-dated row shows its target date followed by (补录) instead of today's date with
        // (正常录入).
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).contains(twoDaysAgo + "(补录)"));
    }

    /**
     * Food samples: the row adds the fixed 125.0g以上 amount, and the edited row shows 48h, neither
     * typed by the test.
     */
    @Test
    public void foodSample() {
        crud(FoodSampleListActivity.class, "食品留样", "留样食品",
                a -> {
                    // Spinner item 1 for meal time and status gives 午餐 and 已销毁, as the edit step
                    // checks.
                    TestEnv.pick(a.findViewById(R.id.spinner_mealtimes), 1);
                    TestEnv.pick(a.findViewById(R.id.spinner_status), 1);
                    fill(a, R.id.et_foodname, "红烧肉", R.id.tv_sampletime, "", R.id.et_sampler, "周八", R.id.tv_handletime, "",
                            R.id.et_handler, "吴九");
                },
                "留样食品 红烧肉 留样量 125.0g以上 留样时间",
                a -> {
                    // Both spinner choices must come back on the edit screen before the sampler is
                    // changed.
                    assertEquals("午餐", spinnerText(a, R.id.spinner_mealtimes));
                    assertEquals("已销毁", spinnerText(a, R.id.spinner_status));
                    fill(a, R.id.et_sampler, "郑十");
                },
                "餐次 午餐 留样人 郑十 留样时长 48h", RestaurantRecordsTest::assertViewerOpensAtTapped);
    }

    /**
     * Disinfection: the method spinner decides which extra field the form shows and what the row
     * lists.
     */
    @Test
    public void disinfection() {
        crud(DisinfectionListActivity.class, "消毒记录", "消毒人",
                a -> {
                    // Method 1 is 化学消毒, whose row lists 浓度 250㎎/L; object 2 is 工用具.
                    TestEnv.pick(a.findViewById(R.id.spinner_method), 1);
                    TestEnv.pick(a.findViewById(R.id.spinner_object), 2);
                    fill(a, R.id.et_manager, "陈一");
                },
                "消毒方式 化学消毒 消毒对象 工用具 浓度 250㎎/L 持续时间 10min以上 消毒人 陈一",
                a -> {
                    // The saved method comes back, then method 0 (物理消毒) swaps the row to 温度 100℃.
                    assertEquals("化学消毒", spinnerText(a, R.id.spinner_method));
                    TestEnv.pick(a.findViewById(R.id.spinner_method), 0);
                },
                "消毒方式 物理消毒 消毒对象 工用具 温度 100℃", null);

        // The method decides which of temperature and concentration the form shows.
        Activity list = TestEnv.open(DisinfectionListActivity.class, "消毒记录", 0, null);
        list.findViewById(R.id.btn_add).performClick();
        Activity edit = TestEnv.next(list);
        // Both fields are looked up once and their visibility is re-read after each spinner pick.
        View temperature = edit.findViewById(R.id.tv_temperature), concentration = edit.findViewById(R.id.tv_concentration);
        assertEquals(View.VISIBLE, temperature.getVisibility());
        assertEquals(View.GONE, concentration.getVisibility());
        // Method 1 (chemical) shows concentration only.
        TestEnv.pick(edit.findViewById(R.id.spinner_method), 1);
        assertEquals(View.GONE, temperature.getVisibility());
        assertEquals(View.VISIBLE, concentration.getVisibility());
        // Method 2 shows neither field.
        TestEnv.pick(edit.findViewById(R.id.spinner_method), 2);
        assertEquals(View.GONE, temperature.getVisibility());
        assertEquals(View.GONE, concentration.getVisibility());
        // Going back to method 0 shows temperature again, so the swap works both ways.
        TestEnv.pick(edit.findViewById(R.id.spinner_method), 0);
        assertEquals(View.VISIBLE, temperature.getVisibility());
    }

    /**
     * Training records: spinner item 2 is 考核, and the edited row must show the new result beside
     * the teacher.
     */
    @Test
    public void trainingExamine() {
        crud(TrainingExamineListActivity.class, "培训考核", "培训时间",
                a -> {
                    // The type is picked before the fields are filled, as the other forms do.
                    TestEnv.pick(a.findViewById(R.id.spinner_method), 2);
                    fill(a, R.id.tv_trainingtime, "", R.id.et_pmembers, "全体员工", R.id.et_trainingcontent, "食品安全法",
                            R.id.et_trainingteacher, "刘老师", R.id.et_trainingresult, "全部合格");
                },
                "培训类型 考核",
                a -> {
                    assertEquals("考核", spinnerText(a, R.id.spinner_method));
                    fill(a, R.id.et_trainingresult, "一人补考");
                },
                "授课人 刘老师 考核结果 一人补考", null);
    }

    /**
     * The list screens page by 20: the next page loads when the list is scrolled to its end. While
     * no first page has come, or after a refresh fails, scrolling to the end loads no page twice.
     */
    @Test
    public void listLoadsTheNextPage() {
        // 41 fine morning-check records are 20 + 20 + 1 across three pages of 20.
        for (int i = 0; i < 41; i++) TestEnv.post(UrlConstant.Restaurant.morningcheck_fine_url, "type_flag", 1);
        Context app = RuntimeEnvironment.getApplication();
        // The real token is kept so it can be restored after the list is made to fail.
        String token = ActManager.getToken(app);
        // With an expired token the first load fails, so the list opens with no first page.
        SPUtils.put(app, "token", "expired");
        Activity list = TestEnv.open(MorningCheckListActivity.class, "晨检报送", 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoad);
        // The expiry toast shows the first load has failed.
        TestEnv.idleUntil(() -> ShadowToast.showedToast("登录已失效，请重新登录"));
        SPUtils.put(app, "token", token);
        // Loading more before any first page exists must not load a page; the refresh after it
        // loads page one, so exactly 20 rows appear.
        swipe.setLoadingMore(true);
        swipe.setRefreshing(true);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 20);
        // The search-count view reports the full total, 41, not just the 20 rows loaded.
        assertTrue(TestEnv.rows(list.findViewById(R.id.searchView)).toString().contains("共41条"));
        // Scrolling to the end again adds page two: 20 + 20 = 40.
        swipe.setLoadingMore(true);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 40);

        // A refresh with an expired token fails while 40 rows are showing.
        SPUtils.put(app, "token", "expired");
        swipe.setRefreshing(true);
        // The always-true condition waits for no particular state; it only gives the failed
        // refresh a turn before the token comes back.
        TestEnv.idleUntil(() -> true);
        SPUtils.put(app, "token", token);
        // After the failed refresh, a load-more adds page three.
        swipe.setLoadingMore(true);
        TestEnv.idleUntil(() -> true);
        // 41 is the 40 rows already shown plus page three's single row; loading page two again
        // would give 60.
        assertEquals(41, rv.getAdapter().getItemCount());
    }

    /**
     * One record screen's whole round: the list (empty); add (with two photos where the form takes
     * them), the row shows `added`; edit from a tap shows `edited`; date search keeps it, an earlier
     * range hides it, 清除 brings it back; `listed` (if any) runs on the list; a long press and 删除
     * remove it; an empty add form is refused with the first required field's title.
     */
    private void crud(Class<? extends Activity> screen, String title, String firstRequired, Consumer<Activity> add,
                      String added, Consumer<Activity> edit, String edited, Consumer<Activity> listed) {
        // Type 0 and no extra argument open the list as the restaurant tile does.
        Activity list = TestEnv.open(screen, title, 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // Child 1 of searchView is the count text; the wait below uses it as the signal that the
        // first load is done.
        TextView count = (TextView) ((ViewGroup) list.findViewById(R.id.searchView)).getChildAt(1); // SearchCountView's count
        // contentEquals compares text of any CharSequence type, such as a Spannable.
        TestEnv.idleUntil(() -> "共0条".contentEquals(count.getText()));
        assertEquals(title, ((TextView) list.findViewById(R.id.txt_title)).getText().toString());

        list.findViewById(R.id.btn_add).performClick();
        Activity form = TestEnv.next(list);
        // title_add_ fills the screen title in, so the add form's title is derived from the list
        // title.
        assertEquals(form.getString(R.string.title_add_, title), ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        add.accept(form);
        // Photos are only attached when the form has an attachmentUploadView; forms without one
        // skip both the attach step and the thumbnail checks.
        boolean photos = form.findViewById(R.id.attachmentUploadView) != null;
        if (photos) attachPhotos(form);
        submit(list, form);
        // The wait needs both one row and the added text, since the list may redraw before the new
        // record arrives.
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1 && TestEnv.rows(rv).get(0).contains(added));
        // %tF prints today as yyyy-MM-dd, so a record entered now is marked (正常录入) with today's
        // date.
        assertTrue(TestEnv.rows(rv).get(0).contains(String.format("%tF", Calendar.getInstance()) + "(正常录入)"));
        if (photos) {
            MultiImageView imgs = TestEnv.find(rv.getChildAt(0), MultiImageView.class);
            assertEquals(View.VISIBLE, imgs.getVisibility());
            // The first image cell of the row's MultiImageView must be square: equal width and
            // height.
            ViewGroup.LayoutParams cell = ((ViewGroup) imgs.getChildAt(0)).getChildAt(0).getLayoutParams();
            assertEquals(cell.width, cell.height);
        }

        // Tapping the row opens the edit screen for that record.
        rv.getChildAt(0).performClick();
        form = TestEnv.next(list);
        assertEquals(form.getString(R.string.title_edit_, title), ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        // The record type spinner is hidden when editing, so an existing record cannot change
        // between normal and back-dated.
        assertEquals(View.GONE, form.findViewById(R.id.spinner_typeflag).getVisibility());
        edit.accept(form);
        submit(list, form);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1 && TestEnv.rows(rv).get(0).contains(edited));

        // Searching with the dialog's default dates must keep the record and close the dialog.
        list.findViewById(R.id.btn_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        TestEnv.clickText(search.getWindow().getDecorView(), "搜索");
        TestEnv.idleUntil(() -> !search.isShowing() && "共1条".contentEquals(count.getText()));
        assertEquals(1, TestEnv.rows(rv).size());
        ViewGroup searchView = list.findViewById(R.id.searchView);
        // The default range runs from one year back to now. The first two searchView rows, joined,
        // must read the range label followed by " 清除 共1条 ".
        assertEquals(list.getString(R.string.search_for_r_submission, DatetimeUtils.getDateByYear(-1), DatetimeUtils.getDateTime()) + " 清除 共1条 ",
                TestEnv.rows(searchView).get(0) + TestEnv.rows(searchView).get(1));
        ((ViewGroup) searchView.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the range label reopens the search dialog with the range just used.
        Dialog again = ShadowDialog.getLatestDialog();
        // An end date of yesterday leaves out a record dated today, so the count drops to 0.
        again.findViewById(R.id.tv_end_date).performClick();
        pickDaysAgo(1);
        TestEnv.clickText(again.getWindow().getDecorView(), "搜索");
        TestEnv.idleUntil(() -> "共0条".contentEquals(count.getText()));
        assertEquals(0, TestEnv.rows(rv).size());
        // 清除 drops the range and brings the record back.
        TestEnv.clickText(searchView, "清除");
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);

        // Screen-specific checks run while exactly one row is listed.
        if (listed != null) listed.accept(list);

        rv.getChildAt(0).performLongClick();
        // A long press asks for confirmation before deleting.
        assertEquals("确定删除此记录？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_dialog_txt)).getText().toString());
        TestEnv.confirmLatestDialog("删除");
        // An empty list after 删除 shows the delete went through without a manual refresh.
        TestEnv.idleUntil(() -> TestEnv.rows(rv).isEmpty());

        // A second, empty add form is submitted; it stays open, refused with the first required
        // field's name.
        list.findViewById(R.id.btn_add).performClick();
        TestEnv.next(list).findViewById(R.id.btn_right).performClick();
        assertEquals(firstRequired + "不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Types into FormEditViews; a FormTimeView in the list is clicked and given today's date. */
    private static void fill(Activity form, Object... idsAndTexts) {
        // idsAndTexts holds id/text pairs, so an odd count would read past the end.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            View view = form.findViewById((int) idsAndTexts[i]);
            // FormEditView fields take the text; any other view is taken to be a FormTimeView and
            // its text argument is ignored.
            if (view instanceof FormEditView) {
                ((FormEditView) view).setText((String) idsAndTexts[i + 1]);
            } else {
                // The tap opens the date picker, which pickDaysAgo(0) answers with today.
                view.performClick();
                pickDaysAgo(0);
                // An empty field after the pick would mean the date dialog was not answered.
                assertFalse(((FormTimeView) view).getText().isEmpty());
            }
        }
    }

    /** Picks the date `days` before today in the picker opened last; returns it as yyyy-MM-dd. */
    private static String pickDaysAgo(int days) {
        // Each call reads the current time, so "today" follows the clock when the test runs.
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across month and year ends: two days before March 1 in a non-leap
        // year gives February 27.
        c.add(Calendar.DAY_OF_MONTH, -days);
        // Calendar.MONTH counts from 0, while the picker takes months from 1, so March (2) becomes
        // 3.
        TestEnv.pickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // %tF gives the same yyyy-MM-dd form the rows and time fields show.
        return String.format("%tF", c);
    }

    private static String spinnerText(Activity form, int id) {
        // A FormSpinnerView's chosen text sits in its inner content TextView.
        return ((TextView) ((FormSpinnerView) form.findViewById(id)).findViewById(R.id.content)).getText().toString();
    }

    /** Picks two photos in the form's attachment tab, as the photo picker hands them back. */
    private static void attachPhotos(Activity form) {
        // The form's first fragment is taken to be its AttachmentFragment; a form whose first
        // fragment is anything else would fail the cast.
        AttachmentFragment fragment = (AttachmentFragment) ((FragmentActivity) form).getSupportFragmentManager().getFragments().get(0);
        // The tab's views are only used once the fragment is visible.
        TestEnv.idleUntil(fragment::isVisible);
        RecyclerView tiles = fragment.getView().findViewById(R.id.attach_recyclerview);
        TestEnv.rows(tiles);
        // The last tile is tapped: after any photos, it is the add tile that starts the picker.
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.attach_img).performClick();
        // Two photo paths come back as the picker's OK result for the request the tap started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestEnv.picked(TestEnv.photo("p1"), TestEnv.photo("p2")));
        // Freshly picked photos mark the fragment as needing an upload before the form can save.
        assertTrue(fragment.isNeedUpload());
    }

    /** Submits the form, waits until it closes, and hands its result back to the list. */
    private static void submit(Activity list, Activity form) {
        // Submitting and returning the result are split so recordFlow can check the result code.
        form.findViewById(R.id.btn_right).performClick();
        // The wait ends once the form has called finish, which happens only after a save succeeds.
        TestEnv.idleUntil(form::isFinishing);
        TestEnv.returnResult(list, form);
    }

    /** Back-dated insecticide use: a date older than three days is refused, yesterday is kept and listed as 补录. */
    @Test
    public void insecticide() {
        // Type 0; the added row starts with yesterday's date plus (补录), because the back-dated
        // flag was chosen.
        recordFlow(InsecticideListActivity.class, 0, "虫鼠剂使用", edit -> {
            // Item 1 of spinner_typeflag is the back-dated kind, which reveals the target time.
            TestEnv.pick(edit.findViewById(R.id.spinner_typeflag), 1);
            FormTimeView target = edit.findViewById(R.id.tv_targettime);
            assertEquals(View.VISIBLE, target.getVisibility());
            target.performClick();
            // 2020-01-01 is far more than three days back, so it is refused with the supplement
            // tip toast.
            TestEnv.pickDate(2020, 1, 1);
            assertEquals(edit.getString(R.string.tips_record_supplement), ShadowToast.getTextOfLatestToast());
            // Yesterday is inside the allowed window and is kept.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -1);
            target.performClick();
            TestEnv.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
            // Item 1 of spinner_name is 杀虫剂.
            TestEnv.pick(edit.findViewById(R.id.spinner_name), 1);
            type(edit, R.id.et_amount, "2包");
            type(edit, R.id.et_location, "后厨");
            // The user field is still empty, so submitting is refused with 使用人不能为空 before it is
            // typed.
            submitRefused(edit, "使用人不能为空");
            type(edit, R.id.et_manager, "李四");
        }, DatetimeUtils.getDateByDay(-1) + "(补录) 虫鼠剂名称 杀虫剂 使用量 2包", edit -> {
            // The edit screen brings back the saved location before it is changed.
            assertEquals("后厨", text(edit, R.id.et_location));
            type(edit, R.id.et_location, "仓库");
        }, "使用地点 仓库", null);
    }

    /** Maintenance with two photos: the row shows them, and the viewer opens at the tapped one. */
    @Test
    public void maintenance() {
        // Facility item 2 is 排油烟设备 and method item 1 is 保养.
        recordFlow(MaintenanceListActivity.class, 0, "设施设备维护", edit -> {
            TestEnv.pick(edit.findViewById(R.id.spinner_facility), 2);
            TestEnv.pick(edit.findViewById(R.id.spinner_method), 1);
            // Submitting before the maintenance time is set is refused with 维护时间不能为空.
            submitRefused(edit, "维护时间不能为空");
            edit.findViewById(R.id.tv_maintain_time).performClick();
            // The picked date appears as-is in the row, as 2024-05-06.
            TestEnv.pickDate(2024, 5, 6);
            type(edit, R.id.et_manager, "张三");
            // Two photos give the row two thumbnails for the viewer check.
            attach(edit, "m1", "m2");
        }, "设施设备 排油烟设备 维护内容 保养 维护时间 2024-05-06 维护结果 正常 维护人 张三", edit -> {
            // The saved user is restored before it is replaced.
            assertEquals("张三", text(edit, R.id.et_manager));
            type(edit, R.id.et_manager, "王五");
        }, "维护人 王五", list -> assertViewerOpensAtTapped(list));
    }

    /** A food provider needs a photo on add; the row shows the licence type's label and opens the tapped photo. */
    @Test
    public void foodProvider() {
        // Provider forms need an attachment, and their licence type cannot be changed once saved.
        recordFlow(FoodProviderListActivity.class, 0, "食品供应商", edit -> {
            type(edit, R.id.et_foodname, "蔬菜");
            type(edit, R.id.et_company, "鲜蔬配送公司");
            type(edit, R.id.et_contact, "赵六");
            type(edit, R.id.et_phone, "13900000000");
            // Licence type item 1 is shown in the row as 食品经营许可证.
            TestEnv.pick(edit.findViewById(R.id.spinner_licensetype), 1);
            // Every text field and the licence are set, so the missing attachment is what is
            // refused.
            submitRefused(edit, "附件不能为空");
            attach(edit, "p1", "p2");
        }, "供应商名称 鲜蔬配送公司 证照类型 食品经营许可证 供应食品 蔬菜", edit -> {
            // The licence type spinner is hidden on the edit screen.
            assertEquals(View.GONE, edit.findViewById(R.id.spinner_licensetype).getVisibility());
            assertEquals("蔬菜", text(edit, R.id.et_foodname));
            type(edit, R.id.et_foodname, "肉类");
        }, "供应食品 肉类", list -> assertViewerOpensAtTapped(list));
    }

    /** A contingency plan needs a photo on add; one left while its photo uploads is not saved. */
    @Test
    public void contingencyPlan() {
        // The plan's first save is refused until one photo is attached.
        recordFlow(ContingencyPlanListActivity.class, 0, "应急预案", edit -> {
            type(edit, R.id.et_name, "食物中毒应急预案");
            submitRefused(edit, "附件不能为空");
            attach(edit, "c1");
        }, "预案名称 食物中毒应急预案", edit -> type(edit, R.id.et_remark, "每年演练"), "备注 每年演练", null);

        // A fresh list is opened after recordFlow deleted its plan, so it starts empty.
        Activity list = open(ContingencyPlanListActivity.class, 0, "应急预案");
        list.findViewById(R.id.btn_add).performClick();
        // The started edit intent is built into a controller, not followed with TestEnv.next, so
        // the test can drive its lifecycle.
        ActivityController<? extends Activity> left = Robolectric.buildActivity(ContingencyPlanEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        type(left.get(), R.id.et_name, "火灾应急预案");
        attach(left.get(), "c2");
        // Submit is tapped while the new photo still needs uploading.
        left.get().findViewById(R.id.btn_right).performClick();
        // The form is torn down right after the tap, as if the user left mid-upload.
        left.pause().stop().destroy();
        TestEnv.idleUntil(() -> true);
        // A newly opened list is empty, so leaving during the upload saved nothing.
        assertEquals(0, rows(open(ContingencyPlanListActivity.class, 0, "应急预案")).size());
    }

    /** 制度管理: the restaurant's type 1 names a 制度名称; drugs' type 4 and devices' type 5 a 报告名称, kept apart by type. */
    @Test
    public void systemManagement() {
        // Type 1 is the restaurant's system list, whose name field is titled 制度名称.
        recordFlow(SystemManagementListActivity.class, 1, "制度管理", edit -> {
            assertEquals("制度名称", ((FormEditView) edit.findViewById(R.id.et_name)).getTitle());
            type(edit, R.id.et_name, "从业人员健康管理制度");
            attach(edit, "s1");
        }, "制度名称 从业人员健康管理制度", edit -> type(edit, R.id.et_name, "进货查验制度"), "制度名称 进货查验制度", null);

        // Each pair is a login and its list type: type 4 for one login, type 5 for the other.
        String[][] branches = {{"yaodian", "4"}, {"qixie", "5"}};
        for (String[] branch : branches) {
            TestEnv.login(branch[0]);
            int type = Integer.parseInt(branch[1]);
            // Types 4 and 5 share the list title 制度内审整改报告.
            Activity list = open(SystemManagementListActivity.class, type, "制度内审整改报告");
            // The returned edit screen has finished, but its title can still be read.
            Activity edit = add(list, e -> {
                assertEquals("报告名称", ((FormEditView) e.findViewById(R.id.et_name)).getTitle());
                type(e, R.id.et_name, "内审报告" + type);
                attach(e, "r" + type);
            });
            // The add title is 新增 before the list title.
            assertEquals("新增制度内审整改报告", ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
            assertTrue(rows(list).toString(), rows(list).get(0).startsWith("报告名称 内审报告" + type));
            // 9 - type is the other branch's type, 5 for 4 and 4 for 5; that list must not show
            // this report.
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
        // Any extra screen data is the type; open waits until the loading dialog closes.
        Activity list = open(screen, type, title);
        assertEquals(title, ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        // The list must start empty so that row 0 is the record added next.
        assertEquals(0, rows(list).size());

        Activity edit = add(list, fill);
        assertEquals("新增" + title, ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
        // rows is re-read each time, so the message shows the rows as they were at the failure.
        assertTrue(rows(list).toString(), rows(list).size() == 1 && rows(list).get(0).contains(added));

        // The edit screen is opened by tapping the row, not through the add button.
        recycler(list).getChildAt(0).performClick();
        edit = TestEnv.next(list);
        assertEquals("编辑" + title, ((TextView) edit.findViewById(R.id.txt_title)).getText().toString());
        change.accept(edit);
        // submitAndReload also requires RESULT_OK, which submit alone does not check.
        submitAndReload(list, edit);
        assertTrue(rows(list).toString(), rows(list).get(0).contains(edited));
        // The check runs before the search narrows the list.
        if (check != null) check.accept(list);

        list.findViewById(R.id.btn_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        // A range within 2020 lies before any date these tests enter, so the record must vanish.
        search.findViewById(R.id.tv_start_date).performClick();
        TestEnv.pickDate(2020, 1, 1);
        search.findViewById(R.id.tv_end_date).performClick();
        TestEnv.pickDate(2020, 12, 31);
        search.findViewById(R.id.btn_search).performClick();
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertEquals(0, rows(list).size());
        // 清除 resets the search, and the record comes back.
        TestEnv.clickText(list.findViewById(R.id.searchView), "清除");
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertEquals(1, rows(list).size());

        recycler(list).getChildAt(0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        assertEquals(0, rows(list).size());
        // A freshly opened list is empty too, so the delete did not only drop a row from the
        // adapter on screen.
        assertEquals(0, rows(open(screen, type, title)).size());
    }

    /** Opens a list screen as its tile does and waits for the first page. */
    private static Activity open(Class<? extends Activity> screen, int type, String title) {
        // TestEnv.open takes the title before the type.
        Activity list = TestEnv.open(screen, title, type, null);
        // Waiting for the loading dialog to close means the first page has loaded.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        return list;
    }

    /** Taps the list's add button, fills the edit screen and submits it; returns the (finished) edit screen. */
    private static Activity add(Activity list, Consumer<Activity> fill) {
        // The edit screen opened by the add button is the next started activity.
        list.findViewById(R.id.btn_add).performClick();
        Activity edit = TestEnv.next(list);
        fill.accept(edit);
        submitAndReload(list, edit);
        // The edit screen is returned so callers can read its title after it finishes.
        return edit;
    }

    /** Submits the edit screen, hands its result back to the list and waits for the list to reload. */
    private static void submitAndReload(Activity list, Activity edit) {
        // The form is finished and its result returned before the code is read.
        submit(list, edit);
        // RESULT_OK means the save succeeded, not that the form was just closed.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The list reloads after getting the result; callers read rows only after this wait.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
    }

    /** Taps submit and expects the screen to stay, showing `toast`. */
    private static void submitRefused(Activity edit, String toast) {
        // Only the toast and the screen staying open are checked.
        edit.findViewById(R.id.btn_right).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the form open for more input.
        assertTrue(!edit.isFinishing());
        try {
            // Sleeping past the click delay, plus a 50 ms margin, lets the same test's next submit
            // tap get through.
            Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50); // the button drops a second tap within 1 s
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of going on early.
            throw new AssertionError(e);
        }
    }

    /**
     * Hands picked photos to the edit screen as the photo picker's result (request 5000), which the screen
     * passes on to its attachment tab. (The picker itself drops a start within 800 ms of the last one, on
     * a static clock that outlives a test, so the add tile is not clicked here.)
     */
    private static void attach(Activity edit, String... names) {
        // The attachment grid is the only thing read before and after the photos are handed in.
        RecyclerView tiles = edit.findViewById(R.id.attach_recyclerview);
        // The grid may show after the form opens, so the test waits until it is shown.
        TestEnv.idleUntil(tiles::isShown);
        String[] paths = new String[names.length];
        // TestEnv.photo gives each name a file path that the picker result carries.
        for (int i = 0; i < names.length; i++) paths[i] = TestEnv.photo(names[i]);
        // onActivityResult is called by reflection with RCodes.ChooseImage and RESULT_OK, as if
        // the picker had returned.
        ReflectionHelpers.callInstanceMethod(edit, "onActivityResult", ClassParameter.from(int.class, RCodes.ChooseImage),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, TestEnv.picked(paths)));
        // The grid shows one tile per photo plus the add tile: two names give 3 tiles.
        assertEquals(names.length + 1, TestEnv.rows(tiles).size());
    }

    /** Taps the second thumbnail of the first row: the viewer starts at that photo. */
    private static void assertViewerOpensAtTapped(Activity list) {
        // Only the call matters here, made before the first row's views are read; its list is
        // unused.
        rows(list);
        // item_imgs holds the row's thumbnails inside its first child.
        ViewGroup thumbs = recycler(list).getChildAt(0).findViewById(R.id.item_imgs);
        ((ViewGroup) thumbs.getChildAt(0)).getChildAt(1).performClick();
        // The tap must start PhotoViewActivity.
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Positions count from 0, so the second thumbnail opens at 1.
        assertEquals(1, viewer.getIntExtra("position", -1));
        // The viewer gets all the row's photo urls, not only the one tapped; there are two.
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("urls")).size());
    }

    /**
     * Text goes into the FormEditView's inner EditText.
     */
    private static void type(Activity edit, int id, String text) {
        ((FormEditView) edit.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Reads back the text of a FormEditView for the edit-screen checks.
     */
    private static String text(Activity edit, int id) {
        return ((FormEditView) edit.findViewById(id)).getText();
    }

    /**
     * swipe_target is the list screen's record RecyclerView.
     */
    private static RecyclerView recycler(Activity list) {
        return list.findViewById(R.id.swipe_target);
    }

    /**
     * Each call reads the rows as they are at that moment.
     */
    private static List<String> rows(Activity list) {
        return TestEnv.rows(recycler(list));
    }
}
