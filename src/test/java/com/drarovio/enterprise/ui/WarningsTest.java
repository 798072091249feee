/*
 * Robolectric tests that drive the warning statistics, supervision feedback, sampling-inspection
 * history and dish screens against a stub server, each test starting from a reset state logged in
 * as canyin. A test opens a screen with TestEnv.open, acts on its views, waits with
 * TestEnv.idleUntil, and compares row texts read through TestEnv.rows. The private helpers share
 * one layout rule: every list is found under R.id.swipe_target. Edit screens are submitted with
 * btn_right, and their result is handed back to the list with TestEnv.returnResult before the
 * list's rows are read again. The seed counts the assertions expect (four supervision records, two
 * sampling records for canyin) hold only for the state right after the reset.
 */
package com.drarovio.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.ui.samplinginspection.CosmeticsSamplingHistoryDetailActivity;
import com.drarovio.enterprise.ui.samplinginspection.DrugsSamplingHistoryDetailActivity;
import com.drarovio.enterprise.ui.samplinginspection.InstrumentSamplingHistoryDetailActivity;
import com.drarovio.enterprise.ui.samplinginspection.SamInsHistoryActivity;
import com.drarovio.enterprise.ui.samplinginspection.SamInsHistoryDetailActivity;
import com.drarovio.enterprise.ui.supervision.SupervisionListActivity;
import com.drarovio.enterprise.ui.supervision.SupervisionReflectionActivity;
import com.drarovio.enterprise.ui.supervision.SupervisionSignActivity;
import com.drarovio.enterprise.ui.vod.DishListActivity;
import com.drarovio.enterprise.ui.vod.category.DishCategoryListActivity;
import com.drarovio.enterprise.ui.warning.WSEmployeeListActivity;
import com.drarovio.enterprise.ui.warning.WSSupervisonListActivity;
import com.drarovio.enterprise.ui.warning.WarningStatisticActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

import stubserver.StubServer;

/** Warnings, supervision feedback, sampling-inspection records and dishes. */
@RunWith(RobolectricTestRunner.class)
public class WarningsTest {

    @Before
    public void setUp() {
        // The reset has to run before the login so that every test sees the same seed data,
        // whatever an earlier test saved.
        TestEnv.reset();
        TestEnv.login("canyin");
    }

    /** 数据预警: the three tabs show the server's figures; the overdue-health and supervision rows open their lists, paged by id windows. */
    @Test
    public void warningStatisticsShowFiguresAndOpenTheirLists() {
        // Twenty-one employees whose certificate end time has already passed give a health-expired
        // count of 21. That is one more than a page of 20, so the staff list needs a second page.
        for (int i = 1; i <= 21; i++) TestEnv.post(UrlConstant.employee_add_url, "name", "员工" + i, "health_certificate_end_time", "2020-01-01");
        // A single food purchase record is what produces the business tab row "食品采购 1 1 " checked
        // further down.
        TestEnv.post(UrlConstant.server_url + "/Api/RecordFoodPurchase/save", "name", "大米");
        WarningStatisticActivity ws = TestEnv.open(WarningStatisticActivity.class, "数据预警", 1, null);
        // The figures arrive asynchronously; text() returns "" until employee_count is filled, so
        // this wait keeps the following asserts from reading empty views.
        TestEnv.idleUntil(() -> !text(ws, R.id.employee_count).isEmpty());
        assertEquals("未", text(ws, R.id.license_status));
        assertEquals("21", text(ws, R.id.health_expired_count));
        assertEquals("本月尚未提交企业自查记录", text(ws, R.id.selfcheck_info));
        ws.findViewById(R.id.health_expired_layout).performClick();
        Activity staff = TestEnv.next(ws);
        assertTrue(staff instanceof WSEmployeeListActivity);
        assertEquals("健康证过期人员", text(staff, R.id.txt_title));
        // The list is newest first, so the last employee added, 员工21, heads the first page of 20.
        assertTrue(waitRows(staff, 20).get(0).contains("员工21"));
        // the next page is the next window of 20 ids
        staff.<SwipeToLoadLayout>findViewById(R.id.swipeToLoad).setLoadingMore(true);
        // The trailing space in "员工1 " keeps it from matching 员工10 to 员工19. The row at index 20 is
        // therefore the single employee carried over onto the second id window.
        assertTrue(waitRows(staff, 21).get(20).contains("员工1 "));

        ViewPager pager = ws.findViewById(R.id.viewPager);
        // Switching the pager creates the business tab, and its RecyclerView is then found through
        // the activity's view tree.
        pager.setCurrentItem(1);
        RecyclerView business = ws.findViewById(R.id.recyclerView);
        TestEnv.idleUntil(() -> business.getAdapter().getItemCount() > 0);
        assertTrue(TestEnv.rows(business).contains("食品采购 1 1 "));

        pager.setCurrentItem(2);
        // text() yields "" while tab 2 has not built its views, so this waits for the supervision
        // figures to be filled in.
        TestEnv.idleUntil(() -> !text(ws, R.id.supervision_totalCount).isEmpty());
        assertEquals("4", text(ws, R.id.supervision_totalCount));
        assertEquals("1", text(ws, R.id.supervision_noConfirmCount));
        assertEquals("2", text(ws, R.id.supervision_noRelfCount));
        // The not-rectified count of 2 matches the two rows the opened list must show.
        ws.findViewById(R.id.supervision_noRelfCount_layout).performClick();
        Activity open = TestEnv.next(ws);
        assertTrue(open instanceof WSSupervisonListActivity);
        assertEquals("未整改监督检查", text(open, R.id.txt_title));
        List<String> rows = waitRows(open, 2);
        assertTrue(rows.get(0).startsWith("日常监督检查(待整改)"));
        assertTrue(rows.get(1).startsWith("专项检查(待整改)"));
    }

    /** 监管反馈: sign a record with the SMS code, rectify it (new feedback), change an earlier feedback, search by date. */
    @Test
    public void supervisionIsSignedThenRectified() {
        SupervisionListActivity list = TestEnv.open(SupervisionListActivity.class, "监管反馈", 1, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // Row 0 of the four seed records is the one awaiting a signature, so tapping it leads to
        // the sign screen.
        assertTrue(waitRows(list, 4).get(0).startsWith("日常监督检查(待签字)"));
        row(list, 0).performClick();
        SupervisionSignActivity sign = (SupervisionSignActivity) TestEnv.next(list);
        type(sign, R.id.sign_page_name, "王明");
        type(sign, R.id.sign_page_phone, "13912345678");
        sign.findViewById(R.id.sign_page_btn_sendcode).performClick();
        // The send-code button turning disabled is what marks the code request as having gone out.
        // Submitting before that point would take the no-code path tested below.
        TestEnv.idleUntil(() -> !sign.findViewById(R.id.sign_page_btn_sendcode).isEnabled());
        // StubServer.smsCode returns the code the stub issued for that phone, so the submit goes
        // through the success path.
        type(sign, R.id.sign_page_code, StubServer.smsCode("13912345678"));
        sign.findViewById(R.id.sign_page_btn_submit).performClick();
        TestEnv.idleUntil(sign::isFinishing);
        // The list only reloads after the sign screen's result is handed back to it. Without this
        // the row would keep its 待签字 state.
        TestEnv.returnResult(list, sign);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).startsWith("日常监督检查(待整改)"));
        // The signed record's row now carries the signer's phone number.
        assertTrue(TestEnv.rows(rv).get(0).contains("13912345678"));

        // no feedback yet (type 1): every non-extra item gets a text, one a photo
        row(list, 0).performClick();
        // After signing, row 0 is in the 待整改 state, so the same tap now opens the reflection
        // screen instead of the sign screen.
        SupervisionReflectionActivity reflect = (SupervisionReflectionActivity) TestEnv.next(list);
        RecyclerView items = reflect.findViewById(R.id.reflection_recyclerview);
        assertEquals(2, TestEnv.rows(items).size());
        ((EditText) items.getChildAt(0).findViewById(R.id.reflection_item_edit)).setText("已重新悬挂许可证");
        ((EditText) items.getChildAt(1).findViewById(R.id.reflection_item_edit)).setText("已加装防鼠网");
        // Tapping an item's text starts an image pick for result; the next statement answers it
        // with one picked photo.
        items.getChildAt(1).findViewById(R.id.reflection_item_txt).performClick();
        shadowOf(reflect).receiveResult(shadowOf(reflect).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestEnv.picked(TestEnv.photo("net")));
        // The photo view becomes visible only after the picked image is processed, so the wait
        // covers that asynchronous step.
        TestEnv.idleUntil(() -> TestEnv.rows(items).size() == 2
                && items.getChildAt(1).findViewById(R.id.reflection_item_photo).getVisibility() == View.VISIBLE);
        reflect.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(reflect::isFinishing);
        TestEnv.returnResult(list, reflect);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).startsWith("日常监督检查(已整改)"));
        assertTrue(TestEnv.rows(rv).get(0).contains("整改情况：已加装防鼠网"));
        // Each list row holds its own RecyclerView of checked items. TestEnv.rows is called first
        // so that getChildAt(1) finds a laid-out child.
        RecyclerView checked = row(list, 0).findViewById(R.id.item_content);
        TestEnv.rows(checked);
        assertEquals(View.VISIBLE, checked.getChildAt(1).findViewById(R.id.img_reflection).getVisibility());

        // feedback given before (type 2): only the item that has one, shown with its text, is updated
        row(list, 2).performClick();
        SupervisionReflectionActivity again = (SupervisionReflectionActivity) TestEnv.next(list);
        RecyclerView fed = again.findViewById(R.id.reflection_recyclerview);
        assertEquals(1, TestEnv.rows(fed).size());
        EditText edit = fed.getChildAt(0).findViewById(R.id.reflection_item_edit);
        assertEquals("已下架销毁过期食品", edit.getText().toString());
        edit.setText("已下架销毁并建立台账");
        again.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(again::isFinishing);
        TestEnv.returnResult(list, again);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(2).startsWith("专项检查(已整改)"));
        assertTrue(TestEnv.rows(rv).get(2).contains("整改情况：已下架销毁并建立台账"));

        list.findViewById(R.id.btn_search).performClick();
        // The date dialog is read as the latest dialog, so it must be fetched right after the
        // search click.
        Dialog dates = ShadowDialog.getLatestDialog();
        dates.findViewById(R.id.tv_start_date).performClick();
        TestEnv.pickDate(2024, 6, 1);
        dates.findViewById(R.id.btn_search).performClick();
        // With the start date set, two records match, and the daily check at index 1 is still in
        // 待整改.
        assertTrue(waitRows(list, 2).get(1).startsWith("日常监督检查(待整改)"));
    }

    /** The sign screen's own checks: a valid phone, a code sent to it, the right code; rectification needs every text. */
    @Test
    public void supervisionFormsRejectMissingOrWrongInput() throws InterruptedException {
        SupervisionListActivity list = TestEnv.open(SupervisionListActivity.class, "监管反馈", 1, null);
        // Waiting for all four rows makes sure row(list, 0) below finds a laid-out child.
        waitRows(list, 4);
        row(list, 0).performClick();
        SupervisionSignActivity sign = (SupervisionSignActivity) TestEnv.next(list);
        type(sign, R.id.sign_page_name, "王明");
        // A seven-digit number is rejected on the send-code tap itself, before any request is
        // made.
        type(sign, R.id.sign_page_phone, "1391234");
        sign.findViewById(R.id.sign_page_btn_sendcode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(sign, R.id.sign_page_phone, "13912345678");
        type(sign, R.id.sign_page_code, "123456");
        // The code is typed but no code was requested yet, so this submit shows the toast asserted
        // on the next line.
        sign.findViewById(R.id.sign_page_btn_submit).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        sign.findViewById(R.id.sign_page_btn_sendcode).performClick();
        TestEnv.idleUntil(() -> !sign.findViewById(R.id.sign_page_btn_sendcode).isEnabled());
        type(sign, R.id.sign_page_code, "x");
        Thread.sleep(1100); // the submit button ignores a second tap within a second
        sign.findViewById(R.id.sign_page_btn_submit).performClick();
        // The toast comes from the server's reply, so the test polls for it rather than reading it
        // at once.
        TestEnv.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!sign.isFinishing());

        // Row 1 is in the 待整改 state, so its tap opens the reflection screen.
        row(list, 1).performClick();
        SupervisionReflectionActivity reflect = (SupervisionReflectionActivity) TestEnv.next(list);
        TestEnv.rows(reflect.findViewById(R.id.reflection_recyclerview));
        // Submitting with every item text empty shows a toast naming the first empty item, and the
        // screen stays open.
        reflect.findViewById(R.id.btn_right).performClick();
        assertEquals("许可证件在有效期内并悬挂于显著位置的整改内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!reflect.isFinishing());
    }

    /** 抽检记录: each account type lists its own records and opens its own detail screen; the food list searches. */
    @Test
    public void samplingInspectionListsSearchAndOpenDetails() {
        SamInsHistoryActivity list = TestEnv.open(SamInsHistoryActivity.class, "抽检记录", 1, null);
        // Two seed records belong to canyin, and the first names the seed restaurant.
        assertTrue(waitRows(list, 2).get(0).contains("金陵小厨餐馆"));
        list.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((FormEditView) dialog.findViewById(R.id.et_foodname)).setText("酱油");
        dialog.findViewById(R.id.tv_start_date).performClick();
        TestEnv.pickDate(2024, 1, 1);
        dialog.findViewById(R.id.btn_search).performClick();
        TestEnv.idleUntil(() -> list.<RecyclerView>findViewById(R.id.swipe_target).getAdapter().getItemCount() == 1);
        // The search summary view shows the match count as 共1条.
        assertTrue(TestEnv.rows(list.findViewById(R.id.searchView)).toString().contains("共1条"));
        Activity food = openFirst(list, SamInsHistoryDetailActivity.class);
        assertEquals("调味品", content(food, R.id.item_food_category));
        assertEquals("2024年夏季食品安全监督抽检", content(food, R.id.item_task_name));

        // Each triple holds the account to log in as, the int passed to TestEnv.open, and the
        // sample name expected in the first row. index i also selects the matching class in
        // details.
        String[][] kinds = {{"yaodian", "4", "阿莫西林胶囊"}, {"qixie", "5", "医用外科口罩"}, {"huazhuang", "6", "保湿乳液"}};
        Class<?>[] details = {DrugsSamplingHistoryDetailActivity.class, InstrumentSamplingHistoryDetailActivity.class,
                CosmeticsSamplingHistoryDetailActivity.class};
        for (int i = 0; i < kinds.length; i++) {
            TestEnv.login(kinds[i][0]);
            SamInsHistoryActivity other = TestEnv.open(SamInsHistoryActivity.class, "抽检记录", Integer.parseInt(kinds[i][1]), null);
            assertTrue(waitRows(other, 1).get(0).contains(kinds[i][2]));
            Activity detail = openFirst(other, details[i]);
            // The first kind shows that name in item_sample_business_name, while the other two use
            // item_sample_name.
            assertEquals(kinds[i][2], content(detail, i == 0 ? R.id.item_sample_business_name : R.id.item_sample_name));
            assertEquals("玄武市场监管分局", content(detail, R.id.item_subbureau_name));
            // Only the second kind is checked for its form code and for exactly one image.
            if (i == 1) {
                assertEquals("QX2024-0501", content(detail, R.id.item_form_code));
                assertEquals(1, detail.<MultiImageView>findViewById(R.id.item_imgs).getList().size());
            }
        }
    }

    /** Dish categories and dishes: add, edit, search and delete through their own screens; a new dish uploads its picture. */
    @Test
    public void dishCategoriesAndDishesAreKept() {
        DishCategoryListActivity cats = TestEnv.open(DishCategoryListActivity.class, "菜品类别", 1, null);
        // Waiting for zero rows lets the empty first load finish before the add button is used.
        waitRows(cats, 0);
        save(cats, cats.findViewById(R.id.btn_add), e -> {
            type(e, R.id.dish_category_name, "热菜");
            type(e, R.id.dish_category_sort, "1");
        });
        save(cats, cats.findViewById(R.id.btn_add), e -> {
            type(e, R.id.dish_category_name, "凉菜");
            type(e, R.id.dish_category_sort, "2");
        });
        // The list is newest first, so 凉菜, added second, is row 0. Each row text is the label and
        // value pairs joined by single spaces.
        assertEquals("类别名称： 凉菜 排序号： 2 ", waitRows(cats, 2).get(0));
        // Only the sort field is retyped, so the name 凉菜 must survive the edit.
        save(cats, row(cats, 0), e -> type(e, R.id.dish_category_sort, "5"));
        TestEnv.idleUntil(() -> rowsOf(cats).get(0).equals("类别名称： 凉菜 排序号： 5 "));
        search(cats, "热");
        // Searching "热" leaves only 热菜, with its original sort number 1.
        assertEquals("类别名称： 热菜 排序号： 1 ", waitRows(cats, 1).get(0));

        DishListActivity dishes = TestEnv.open(DishListActivity.class, "菜品管理", 1, null);
        waitRows(dishes, 0);
        save(dishes, dishes.findViewById(R.id.btn_add), e -> {
            // The dish edit screen loads its category list behind the loading dialog, so the
            // spinners are filled only after it closes.
            TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
            // Picking entry 1 of ns_category gives the category 热菜. The second dish leaves it
            // untouched and ends up with 凉菜 in its row.
            TestEnv.pick(e.findViewById(R.id.ns_category), 1);
            type(e, R.id.et_name, "宫保鸡丁");
            // Entry 1 of ns_isTimePrice gives 时价 否. Left untouched, as in the second dish, the row
            // shows 时价 是 and no price label.
            TestEnv.pick(e.findViewById(R.id.ns_isTimePrice), 1);
            type(e, R.id.et_price, "28");
            type(e, R.id.et_detail, "微辣");
            type(e, R.id.et_sort, "1");
            RecyclerView attach = e.findViewById(R.id.attach_recyclerview);
            TestEnv.rows(attach);
            // Tapping the first attachment slot starts an image pick; the picked photo returned
            // here is uploaded when the dish is saved.
            attach.getChildAt(0).findViewById(R.id.attach_img).performClick();
            shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    TestEnv.picked(TestEnv.photo("dish")));
        });
        save(dishes, dishes.findViewById(R.id.btn_add), e -> {
            TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
            type(e, R.id.et_name, "鱼香肉丝");
            type(e, R.id.et_price, "0");
            type(e, R.id.et_sort, "2");
        });
        List<String> rows = waitRows(dishes, 2);
        // The time-price dish has no 价格 part, and its empty detail leaves two spaces after 菜品详情：.
        assertEquals("菜品名称： 鱼香肉丝 菜品类别： 凉菜 时价： 是 有详情： 是 菜品详情：  排序号： 2 ", rows.get(0));
        assertEquals("菜品名称： 宫保鸡丁 菜品类别： 热菜 时价： 否 价格： 28.0 有详情： 是 菜品详情： 微辣 排序号： 1 ", rows.get(1));
        MultiImageView pictures = row(dishes, 1).findViewById(R.id.imgs);
        // The saved picture path points into the server's /Uploads/Dish/ folder, which shows that
        // the upload happened.
        assertTrue(String.valueOf(pictures.getList().get(0)).startsWith("/Uploads/Dish/"));

        save(dishes, row(dishes, 1), e -> {
            TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
            // The edit screen must show the dish's saved category already selected.
            assertEquals("热菜", ((TextView) e.findViewById(R.id.ns_category)).getText().toString());
            type(e, R.id.et_price, "30");
        });
        TestEnv.idleUntil(() -> rowsOf(dishes).get(1).contains("价格： 30.0"));
        // Changing only the price keeps exactly one picture on the dish.
        assertEquals(1, row(dishes, 1).<MultiImageView>findViewById(R.id.imgs).getList().size());
        search(dishes, "宫保");
        waitRows(dishes, 1);
        // A long press offers deletion, and the confirm dialog's 删除 button carries it out.
        row(dishes, 0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        waitRows(dishes, 0);
        // An empty name clears the filter, so the dish not deleted comes back as the only row.
        search(dishes, "");
        assertTrue(waitRows(dishes, 1).get(0).contains("鱼香肉丝"));
    }

    /** Opens an edit screen from `trigger`, fills it, submits it and hands its result back to the list. */
    private static void save(Activity list, View trigger, Consumer<Activity> fill) {
        // The trigger is either the add button or a row, so the same helper covers both creating
        // and editing.
        trigger.performClick();
        Activity edit = TestEnv.next(list);
        fill.accept(edit);
        edit.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(edit::isFinishing);
        // Handing the result back is what makes the list reload. The callers then wait on the rows
        // it shows.
        TestEnv.returnResult(list, edit);
    }

    /**
     * Fills the list's search dialog with a name and runs it. The dialog is taken as the latest
     * one, so nothing may open another dialog in between.
     */
    private static void search(Activity list, String name) {
        list.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((FormEditView) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.btn_search).performClick();
    }

    /**
     * Opens row 0 and asserts that the started screen is exactly the given detail class.
     */
    private static Activity openFirst(Activity list, Class<?> detail) {
        row(list, 0).performClick();
        Activity next = TestEnv.next(list);
        assertEquals(detail, next.getClass());
        return next;
    }

    /**
     * Returns the row's view by child index after TestEnv.rows has laid the list out. This counts
     * children, not adapter positions.
     */
    private static View row(Activity list, int i) {
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.rows(rv);
        return rv.getChildAt(i);
    }

    private static List<String> rowsOf(Activity list) {
        return TestEnv.rows(list.findViewById(R.id.swipe_target));
    }

    /** Waits until the list's adapter holds n rows (and nothing is loading), then returns their texts. */
    private static List<String> waitRows(Activity list, int n) {
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // Both conditions must hold at once: a row count read while the loading dialog is up can
        // belong to the previous query.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing() && rv.getAdapter().getItemCount() == n);
        return TestEnv.rows(rv);
    }

    /** The text of a view, "" while it isn't there (a tab not created yet). */
    private static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Reads the text of a FormTextView field on a detail screen.
     */
    private static String content(Activity a, int id) {
        return ((FormTextView) a.findViewById(id)).getText();
    }

    /**
     * Sets an EditText's text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
