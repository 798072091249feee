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
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.SPUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;
import com.drarovio.enterprise.ui.submission.restaurant.additive.AdditiveListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.disinfection.DisinfectionListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodpurchase.FoodPurchaseListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodsample.FoodSampleListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodwaste.FoodWasteListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.morningcheck.MorningCheckListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.trainingexamine.TrainingExamineListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/** Restaurant records part 1: the seven record screens of the 落实餐饮主体责任记录 tiles. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantRecords1Test {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("canyin");
    }

    @Test
    public void foodPurchase() {
        crud(FoodPurchaseListActivity.class, "食品采购", "食品名称",
                a -> {
                    TestEnv.idleUntil(() -> !spinnerText(a, R.id.foodpurchase_category).isEmpty()); // categories from listx
                    TestEnv.pick(a.findViewById(R.id.foodpurchase_category), 2);
                    fill(a, R.id.foodpurchase_name, "面粉", R.id.foodpurchase_putchasetime, "", R.id.foodpurchase_amount, "25",
                            R.id.foodpurchase_unit, "kg", R.id.foodpurchase_batchnumber, "B001", R.id.foodpurchase_source, "粮油批发部",
                            R.id.foodpurchase_productiontime, "");
                },
                "采购类别 水产品类 食品名称 面粉",
                a -> {
                    TestEnv.idleUntil(() -> "水产品类".equals(spinnerText(a, R.id.foodpurchase_category)));
                    fill(a, R.id.foodpurchase_amount, "30");
                },
                "30kg",
                this::tapSecondPhotoOpensItsViewer);
    }

    @Test
    public void morningCheck() {
        crud(MorningCheckListActivity.class, "晨检报送", "异常人员",
                a -> fill(a, R.id.et_employees, "李四", R.id.et_symptom, "发热"),
                "是否正常 否 异常人员 李四 症状 发热",
                a -> {
                    assertEquals(View.GONE, a.findViewById(R.id.layout_ok).getVisibility());
                    fill(a, R.id.et_symptom, "咳嗽");
                },
                "咳嗽", null);

        // 一键合格: a "fine" record with no people or symptoms, which a tap does not open.
        Activity list = TestEnv.open(MorningCheckListActivity.class, "晨检报送", 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        list.findViewById(R.id.btn_add).performClick();
        Activity edit = TestEnv.next(list);
        edit.findViewById(R.id.btn_ok).performClick();
        TestEnv.idleUntil(edit::isFinishing);
        TestEnv.returnResult(list, edit);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).contains("是否正常 是 "));
        assertFalse(TestEnv.rows(rv).get(0).contains("异常人员"));
        rv.getChildAt(0).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void foodWaste() {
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
                    assertEquals("废弃油脂", spinnerText(a, R.id.spinner_category));
                    assertEquals("无害化处理", spinnerText(a, R.id.spinner_usage));
                    fill(a, R.id.et_recyclerCompany, "城北回收站");
                },
                "城北回收站 回收联系人 赵六 回收联系电话 13800000002 用途 无害化处理", null);
    }

    @Test
    public void additive() {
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
        assertEquals(View.GONE, target.getVisibility());
        TestEnv.pick(edit.findViewById(R.id.spinner_typeflag), 1);
        assertEquals(View.VISIBLE, target.getVisibility());
        String today = target.getText();
        target.performClick();
        pickDaysAgo(10);
        assertEquals(edit.getString(R.string.tips_record_supplement), ShadowToast.getTextOfLatestToast());
        assertEquals(today, target.getText());
        target.performClick();
        String twoDaysAgo = pickDaysAgo(2);
        assertEquals(twoDaysAgo, target.getText());
        fill(edit, R.id.et_additivename, "柠檬酸", R.id.tv_productdate, "", R.id.et_batchnumber, "C3", R.id.tv_usedate, "",
                R.id.et_foodname, "果冻", R.id.et_amount, "2g", R.id.et_usepeople, "孙七");
        edit.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(edit::isFinishing);
        TestEnv.returnResult(list, edit);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);
        assertTrue(TestEnv.rows(rv).get(0), TestEnv.rows(rv).get(0).contains(twoDaysAgo + "(补录)"));
    }

    @Test
    public void foodSample() {
        crud(FoodSampleListActivity.class, "食品留样", "留样食品",
                a -> {
                    TestEnv.pick(a.findViewById(R.id.spinner_mealtimes), 1);
                    TestEnv.pick(a.findViewById(R.id.spinner_status), 1);
                    fill(a, R.id.et_foodname, "红烧肉", R.id.tv_sampletime, "", R.id.et_sampler, "周八", R.id.tv_handletime, "",
                            R.id.et_handler, "吴九");
                },
                "留样食品 红烧肉 留样量 125.0g以上 留样时间",
                a -> {
                    assertEquals("午餐", spinnerText(a, R.id.spinner_mealtimes));
                    assertEquals("已销毁", spinnerText(a, R.id.spinner_status));
                    fill(a, R.id.et_sampler, "郑十");
                },
                "餐次 午餐 留样人 郑十 留样时长 48h", this::tapSecondPhotoOpensItsViewer);
    }

    @Test
    public void disinfection() {
        crud(DisinfectionListActivity.class, "消毒记录", "消毒人",
                a -> {
                    TestEnv.pick(a.findViewById(R.id.spinner_method), 1);
                    TestEnv.pick(a.findViewById(R.id.spinner_object), 2);
                    fill(a, R.id.et_manager, "陈一");
                },
                "消毒方式 化学消毒 消毒对象 工用具 浓度 250㎎/L 持续时间 10min以上 消毒人 陈一",
                a -> {
                    assertEquals("化学消毒", spinnerText(a, R.id.spinner_method));
                    TestEnv.pick(a.findViewById(R.id.spinner_method), 0);
                },
                "消毒方式 物理消毒 消毒对象 工用具 温度 100℃", null);

        // The method decides which of temperature and concentration the form shows.
        Activity list = TestEnv.open(DisinfectionListActivity.class, "消毒记录", 0, null);
        list.findViewById(R.id.btn_add).performClick();
        Activity edit = TestEnv.next(list);
        View temperature = edit.findViewById(R.id.tv_temperature), concentration = edit.findViewById(R.id.tv_concentration);
        assertEquals(View.VISIBLE, temperature.getVisibility());
        assertEquals(View.GONE, concentration.getVisibility());
        TestEnv.pick(edit.findViewById(R.id.spinner_method), 1);
        assertEquals(View.GONE, temperature.getVisibility());
        assertEquals(View.VISIBLE, concentration.getVisibility());
        TestEnv.pick(edit.findViewById(R.id.spinner_method), 2);
        assertEquals(View.GONE, temperature.getVisibility());
        assertEquals(View.GONE, concentration.getVisibility());
        TestEnv.pick(edit.findViewById(R.id.spinner_method), 0);
        assertEquals(View.VISIBLE, temperature.getVisibility());
    }

    @Test
    public void trainingExamine() {
        crud(TrainingExamineListActivity.class, "培训考核", "培训时间",
                a -> {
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
        for (int i = 0; i < 41; i++) TestEnv.post(UrlConstant.Restaurant.morningcheck_fine_url, "type_flag", 1);
        Context app = RuntimeEnvironment.getApplication();
        String token = ActManager.getToken(app);
        SPUtils.put(app, "token", "expired");
        Activity list = TestEnv.open(MorningCheckListActivity.class, "晨检报送", 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoad);
        TestEnv.idleUntil(() -> ShadowToast.showedToast("登录已失效，请重新登录"));
        SPUtils.put(app, "token", token);
        swipe.setLoadingMore(true);
        swipe.setRefreshing(true);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 20);
        assertTrue(TestEnv.rows((ViewGroup) list.findViewById(R.id.searchView)).toString().contains("共41条"));
        swipe.setLoadingMore(true);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 40);

        SPUtils.put(app, "token", "expired");
        swipe.setRefreshing(true);
        TestEnv.idleUntil(() -> true);
        SPUtils.put(app, "token", token);
        swipe.setLoadingMore(true);
        TestEnv.idleUntil(() -> true);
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
        Activity list = TestEnv.open(screen, title, 0, null);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TextView count = (TextView) ((ViewGroup) list.findViewById(R.id.searchView)).getChildAt(1); // SearchCountView's count
        TestEnv.idleUntil(() -> "共0条".contentEquals(count.getText()));
        assertEquals(title, ((TextView) list.findViewById(R.id.txt_title)).getText().toString());

        list.findViewById(R.id.btn_add).performClick();
        Activity form = TestEnv.next(list);
        assertEquals(form.getString(R.string.title_add_, title), ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        add.accept(form);
        boolean photos = form.findViewById(R.id.attachmentUploadView) != null;
        if (photos) attachPhotos(form);
        submit(list, form);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1 && TestEnv.rows(rv).get(0).contains(added));
        assertTrue(TestEnv.rows(rv).get(0).contains(String.format("%tF", Calendar.getInstance()) + "(正常录入)"));
        if (photos) {
            MultiImageView imgs = TestEnv.find(rv.getChildAt(0), MultiImageView.class);
            assertEquals(View.VISIBLE, imgs.getVisibility());
            ViewGroup.LayoutParams cell = ((ViewGroup) imgs.getChildAt(0)).getChildAt(0).getLayoutParams();
            assertEquals(cell.width, cell.height);
        }

        rv.getChildAt(0).performClick();
        form = TestEnv.next(list);
        assertEquals(form.getString(R.string.title_edit_, title), ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.spinner_typeflag).getVisibility());
        edit.accept(form);
        submit(list, form);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1 && TestEnv.rows(rv).get(0).contains(edited));

        list.findViewById(R.id.btn_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        TestEnv.clickText(search.getWindow().getDecorView(), "搜索");
        TestEnv.idleUntil(() -> !search.isShowing() && "共1条".contentEquals(count.getText()));
        assertEquals(1, TestEnv.rows(rv).size());
        ViewGroup searchView = list.findViewById(R.id.searchView);
        assertEquals(list.getString(R.string.search_for_r_submission, DatetimeUtils.getDateByYear(-1), DatetimeUtils.getDateTime()) + " 清除 共1条 ",
                TestEnv.rows(searchView).get(0) + TestEnv.rows(searchView).get(1));
        ((ViewGroup) searchView.getChildAt(0)).getChildAt(0).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_end_date).performClick();
        pickDaysAgo(1);
        TestEnv.clickText(again.getWindow().getDecorView(), "搜索");
        TestEnv.idleUntil(() -> "共0条".contentEquals(count.getText()));
        assertEquals(0, TestEnv.rows(rv).size());
        TestEnv.clickText(searchView, "清除");
        TestEnv.idleUntil(() -> TestEnv.rows(rv).size() == 1);

        if (listed != null) listed.accept(list);

        rv.getChildAt(0).performLongClick();
        assertEquals("确定删除此记录？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_dialog_txt)).getText().toString());
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> TestEnv.rows(rv).isEmpty());

        list.findViewById(R.id.btn_add).performClick();
        TestEnv.next(list).findViewById(R.id.btn_right).performClick();
        assertEquals(firstRequired + "不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Types into FormEditViews; a FormTimeView in the list is clicked and given today's date. */
    private static void fill(Activity form, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            View view = form.findViewById((int) idsAndTexts[i]);
            if (view instanceof FormEditView) {
                ((FormEditView) view).setText((String) idsAndTexts[i + 1]);
            } else {
                view.performClick();
                pickDaysAgo(0);
                assertFalse(((FormTimeView) view).getText().isEmpty());
            }
        }
    }

    /** Picks the date `days` before today in the picker opened last; returns it as yyyy-MM-dd. */
    private static String pickDaysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        TestEnv.pickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return String.format("%tF", c);
    }

    private static String spinnerText(Activity form, int id) {
        return ((TextView) ((FormSpinnerView) form.findViewById(id)).findViewById(R.id.content)).getText().toString();
    }

    /** Picks two photos in the form's attachment tab, as the photo picker hands them back. */
    private static void attachPhotos(Activity form) {
        AttachmentFragment fragment = (AttachmentFragment) ((FragmentActivity) form).getSupportFragmentManager().getFragments().get(0);
        TestEnv.idleUntil(fragment::isVisible);
        RecyclerView tiles = fragment.getView().findViewById(R.id.attach_recyclerview);
        TestEnv.rows(tiles);
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.attach_img).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestEnv.picked(TestEnv.photo("p1"), TestEnv.photo("p2")));
        assertTrue(fragment.isNeedUpload());
    }

    /** Submits the form, waits until it closes, and hands its result back to the list. */
    private static void submit(Activity list, Activity form) {
        form.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(form::isFinishing);
        TestEnv.returnResult(list, form);
    }

    /** The photo viewer opens at the tapped thumbnail (the second of two). */
    private void tapSecondPhotoOpensItsViewer(Activity list) {
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.rows(rv);
        MultiImageView images = TestEnv.find(rv.getChildAt(0), MultiImageView.class);
        ((ViewGroup) images.getChildAt(0)).getChildAt(1).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("urls")).size());
    }
}
