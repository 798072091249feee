/*
 * Drives the production-record screens end to end under Robolectric and checks what they show and
 * refuse. Each test opens a list activity with TestEnv.open, sometimes picks a menu row, then
 * creates, edits and searches records through the helpers imported from ProductionTestSupport.
 * Tests assert list rows, form fields, toasts and dialogs. Some tests seed data first with
 * TestEnv.post and wait with loaded() before reading the list. The private helpers at the end
 * drive search dialogs, the food-category picker, the type menu and photo attachment. All of these
 * helpers work on the activity or dialog they are given.
 */
package com.drarovio.enterprise.ui.submission.production;

import static com.drarovio.enterprise.ui.submission.production.ProductionTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.dialog.FoodtypeDialog;
import com.drarovio.enterprise.dialog.MixedIngredientsDialog;
import com.drarovio.enterprise.dialog.RecallDetailDialog;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.submission.production.commissioned.CommissionedListActivty;
import com.drarovio.enterprise.ui.submission.production.complaint.ComplaintListActivity;
import com.drarovio.enterprise.ui.submission.production.factoryinspection.FactoryInspectionListActivity;
import com.drarovio.enterprise.ui.submission.production.frequentlyinfo.FrequentlyInfoListActivity;
import com.drarovio.enterprise.ui.submission.production.openclose.OpenCloseListActivity;
import com.drarovio.enterprise.ui.submission.production.producthistory.ProHisListActivity;
import com.drarovio.enterprise.ui.submission.production.productrcall.RecallListActivity;
import com.drarovio.enterprise.ui.submission.production.productsale.SaleListActivity;
import com.drarovio.enterprise.ui.submission.production.purchaseins.PurInsListActivity;
import com.drarovio.enterprise.ui.submission.production.unqualified.UnqualifiedListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Production records: purchase inspection, production history, factory inspection, unqualified handling, sales,
 * complaints, recalls, opening/closure reports, commissioned processing, frequently used info.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductionRecordsTest {

    /**
     * JUnit runs this before each test, so no test depends on the account or data another test
     * left behind.
     */
    @Before
    public void setUp() {
        // Reset comes before login so the login applies to the fresh environment.
        // factoryInspection and closureReportOfRestaurant log in again at their start to switch
        // accounts.
        TestEnv.reset();
        TestEnv.login("shengchan");
    }

    /** 进货查验 → 食品原料查验: records with photos; the saved supplier comes back in the picker and fills address and phone. */
    @Test
    public void purchaseInspection() {
        // Row 0 of the 进货查验 menu opens the raw-material list; rows 1 and 2 are covered by
        // purchaseInspectionFormTypes.
        Activity list = menuRow(TestEnv.open(PurInsListActivity.class, "进货查验", 0, null), 0);
        assertEquals("食品原料查验", title(list));
        // The first lambda fills a new record and the second edits it. The strings after each
        // lambda are texts the list is checked against; "是" matches the report checkbox ticked
        // during creation.
        records(list, R.id.et_supplyname, a -> {
            fill(a, R.id.et_name, "面粉", R.id.et_amount, "10", R.id.et_specification, "25kg", R.id.et_batchnumber, "B1",
                    R.id.et_ghf_name, "丰收粮行", R.id.et_ghf_address, "城南路1号", R.id.et_ghf_phone, "13800000001");
            date(a, R.id.tv_productiontime);
            date(a, R.id.tv_incomingtime);
            ((CheckBox) a.findViewById(R.id.cb_hasReport)).setChecked(true);
            // The photo is attached only after this check, so the refusal for a missing voucher is
            // seen first and the later submit can go through.
            submitStays(a, "进货凭证不能为空");
            attachPhoto(a);
        }, "面粉", a -> {
            // The image view is looked up on the list activity, not on the editor, so this checks
            // the card of the saved record: one photo, from attachPhoto.
            assertEquals(1, ((MultiImageView) list.findViewById(R.id.item_imgs)).getList().size());
            fill(a, R.id.et_ghf_name, "五谷商行");
        }, "五谷商行", "是");

        // Supplier example: it is created as 丰收粮行 with 城南路1号 and 13800000001, then renamed 五谷商行.
        // Picking 五谷商行 must still bring back that address and phone.
        Activity add = add(list);
        assertEquals("原料名称", ((FormEditButton) add.findViewById(R.id.et_name)).getTitle());
        pickInfo(add, R.id.et_name, "面粉");
        pickInfo(add, R.id.et_ghf_name, "五谷商行");
        // et_name was filled by picking the saved "面粉" entry, not by typing.
        assertEquals("面粉", text(add, R.id.et_name));
        assertEquals("城南路1号", text(add, R.id.et_ghf_address));
        assertEquals("13800000001", text(add, R.id.et_ghf_phone));
    }

    /** Rows 2 and 3 of the menu are the related-product and additive records: own titles and own picker types. */
    @Test
    public void purchaseInspectionFormTypes() {
        Activity menu = TestEnv.open(PurInsListActivity.class, "进货查验", 0, null);
        // Each row holds, in order, the list title, the name field title, the name picker's dialog
        // title and the specification picker's dialog title.
        String[][] expected = {{"食品相关产品查验", "相关产品名称", "食品相关产品名称", "相关产品规格"},
                {"食品添加剂查验", "食品添加剂名称", "食品添加剂名称", "添加剂规格"}};
        // i = 0 opens menu row 1 and i = 1 opens row 2. Row 0 is the raw-material list tested
        // above.
        for (int i = 0; i < 2; i++) {
            Activity list = menuRow(menu, i + 1);
            assertEquals(expected[i][0], title(list));
            Activity add = add(list);
            // The add form's title is the list title with "新增" in front, e.g. "新增食品添加剂查验".
            assertEquals("新增" + expected[i][0], title(add));
            assertEquals(expected[i][1], ((FormEditButton) add.findViewById(R.id.et_name)).getTitle());
            assertEquals(expected[i][2], infoDialogTitle(add, R.id.et_name));
            assertEquals(expected[i][3], infoDialogTitle(add, R.id.et_specification));
        }
    }

    /** 生产记录 → 投（配）料记录: at least one mixed ingredient; a tapped ingredient is edited in place. */
    @Test
    public void feedingRecords() {
        // Row 0 of the 生产记录 menu is feeding; packagingRecords uses row 1.
        Activity list = menuRow(TestEnv.open(ProHisListActivity.class, "生产记录", 0, null), 0);
        assertEquals("投（配）料记录", title(list));
        records(list, R.id.et_name, a -> {
            fill(a, R.id.et_name, "酱油", R.id.et_amount, "100", R.id.et_specification, "500ml");
            date(a, R.id.tv_productiontime);
            // Submitting before any ingredient is added must be refused with this message. The
            // dialog below then adds the one required row.
            submitStays(a, "投(配)料详情不能为空");
            a.findViewById(R.id.btn_addDetails).performClick();
            Dialog d = shown(MixedIngredientsDialog.class);
            // The fields are filled through the dialog's decor view here, while productRecalls
            // passes the Dialog itself to fill.
            fill(d.getWindow().getDecorView(), R.id.et_name, "黄豆", R.id.et_production, "豆业公司", R.id.et_useamount, "60");
            d.findViewById(R.id.btn_confirm).performClick();
        }, "黄豆", a -> {
            fill(a, R.id.et_name, "生抽");
            RecyclerView details = a.findViewById(R.id.details_recyclerview);
            // TestEnv.rows is called before each getChildAt in this file, so the row views are
            // there to tap.
            TestEnv.rows(details);
            details.getChildAt(0).performClick();
            Dialog d = shown(MixedIngredientsDialog.class);
            assertEquals("黄豆", text(d.getWindow().getDecorView(), R.id.et_name));
            fill(d.getWindow().getDecorView(), R.id.et_name, "小麦");
            d.findViewById(R.id.btn_confirm).performClick();
            // The count stays 1 after confirming, so the tapped ingredient was replaced (黄豆 → 小麦),
            // not added again.
            assertEquals(1, details.getAdapter().getItemCount());
        }, "生抽", "小麦");
    }

    /** 生产记录 → 包（灌）装记录. */
    @Test
    public void packagingRecords() {
        // Packaging records are searched by et_spec; the created card is expected to show the
        // standard "GB/T 10781".
        Activity list = menuRow(TestEnv.open(ProHisListActivity.class, "生产记录", 0, null), 1);
        assertEquals("包（灌）装记录", title(list));
        records(list, R.id.et_spec, a -> {
            fill(a, R.id.et_name, "白酒", R.id.et_amount, "200", R.id.et_specification, "500ml", R.id.et_pihao, "P1",
                    R.id.et_biaozhun, "GB/T 10781", R.id.et_jielun, "合格");
            date(a, R.id.tv_productiontime);
        }, "GB/T 10781", a -> fill(a, R.id.et_specification, "250ml"), "250ml");
    }

    /** Load-more on the packaging list asks for the next page each time. */
    @Test
    public void packagingLoadMoreAdvancesPages() {
        // Seeds 41 packaging records (白酒0 … 白酒40). That makes pages of 20, 20 and 1.
        for (int i = 0; i < 41; i++) {
            TestEnv.post(UrlConstant.Production.prohis_package_add_url, "food", "白酒" + i, "amount", "1", "spec", "1L");
        }
        Activity list = menuRow(TestEnv.open(ProHisListActivity.class, "生产记录", 0, null), 1);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoad);
        // Only the first page is loaded when the list opens.
        assertEquals(20, rv.getAdapter().getItemCount());
        swipe.setLoadingMore(true);
        // idleUntil runs the loopers until the condition holds, so the second page must bring the
        // total to exactly 40.
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 40);
        swipe.setLoadingMore(true);
        // It waits for anything above 40 and then asserts 41, so a repeated page would show up as
        // a larger count.
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() > 40);
        assertEquals(41, rv.getAdapter().getItemCount());
        // Row 0 holds 白酒40, the last one posted, so the list puts the newest record first.
        assertTrue(TestEnv.rows(rv).get(0).contains("白酒40"));
        // A further load-more after the single-record page must not change the count.
        swipe.setLoadingMore(true);
        assertEquals(41, rv.getAdapter().getItemCount());
    }

    /** 出厂检验, as a workshop of 酒类: a sampled record shows its sample amount. */
    @Test
    public void factoryInspection() {
        // Switches from the setUp account before opening the list; this list is opened directly,
        // with no menu row.
        TestEnv.login("zuofang");
        Activity list = TestEnv.open(FactoryInspectionListActivity.class, "出厂检验", 0, null);
        records(list, R.id.et_batchnumber, a -> {
            fillFactory(a);
            ((CheckBox) a.findViewById(R.id.is_sample)).setChecked(true);
            fill(a, R.id.et_sampleamount, "2");
        }, "(正常录入)", a -> {
            // The conclusion set by fillFactory is still selected when the record is reopened for
            // editing.
            assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rb_unqualified)).isChecked());
            fill(a, R.id.et_batchnumber, "J2");
        }, "J2", "留样数量");
    }

    /**
     * A new inspection starts from the newest one; a 补录 record takes a target date within three days; the sample
     * amount is needed only for a sampled record (and shown only for one).
     */
    @Test
    public void factoryInspectionAddRules() {
        // Seeds one unsampled inspection (is_sample "false") with type_flag "1". Its fields are
        // what the add form must copy.
        TestEnv.post(UrlConstant.Production.factoryinspection_add_url, "name", "黄酒", "batch_number", "J9", "excute_standard", "GB 2758",
                "conclusion", "不合格", "attend", "老王", "report_no", "R9", "is_sample", "false", "type_flag", "1");
        Activity list = TestEnv.open(FactoryInspectionListActivity.class, "出厂检验", 0, null);
        // Waits for the seeded record to load before reading row 0.
        loaded();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // The seeded record is not sampled, so its card has no sample-amount line.
        assertFalse(TestEnv.rows(rv).get(0).contains("留样数量"));
        Activity add = add(list);
        // The name is not carried over; batch, standard, attendee, report number and conclusion
        // are.
        assertEquals("", text(add, R.id.et_name));
        assertEquals("J9", text(add, R.id.et_batchnumber));
        assertEquals("GB 2758", text(add, R.id.et_excutestandard));
        assertEquals("老王", text(add, R.id.et_attend));
        assertEquals("R9", text(add, R.id.et_reportno));
        assertTrue(((android.widget.RadioButton) add.findViewById(R.id.rb_unqualified)).isChecked());

        FormTimeView target = add.findViewById(R.id.tv_targettime);
        // The target date stays hidden until the type spinner is moved to index 1.
        assertFalse(target.isShown());
        TestEnv.pick(add.findViewById(R.id.spinner_typeflag), 1);
        assertTrue(target.isShown());
        target.performClick();
        // 2020-01-01 lies outside the allowed window, so the pick is refused with the supplement
        // tip.
        TestEnv.pickDate(2020, 1, 1);
        assertEquals(add.getString(R.string.tips_record_supplement), ShadowToast.getTextOfLatestToast());
        // After the refused pick, the target field holds DatetimeUtils.getDateTime().
        assertEquals(DatetimeUtils.getDateTime(), target.getText());

        fillFactory(add);
        ((CheckBox) add.findViewById(R.id.is_sample)).setChecked(true);
        // fillFactory leaves the sample amount empty, so ticking the sample box alone makes the
        // submit fail with this message.
        submitStays(add, "留样数量不能为空");
    }

    /** 不合格处理: editing shows the saved report number. */
    @Test
    public void unqualifiedHandling() {
        Activity list = TestEnv.open(UnqualifiedListActivity.class, "不合格处理", 0, null);
        // Searched by name; the created card is expected to show the report number BG-001.
        records(list, R.id.et_name, a -> {
            fill(a, R.id.et_name, "米酒", R.id.et_specification, "1L", R.id.et_amount, "30", R.id.et_reportno, "BG-001",
                    R.id.et_batchnumber, "M1", R.id.et_description, "酒精度不足", R.id.et_result, "销毁");
            date(a, R.id.tv_productiontime);
        }, "BG-001", a -> {
            // The report number saved at creation is loaded back into the edit form.
            assertEquals("BG-001", text(a, R.id.et_reportno));
            fill(a, R.id.et_name, "甜米酒");
        }, "甜米酒", "BG-001");
    }

    /** 产品销售: the saved buyer comes back in the picker and fills address, contact and phone. */
    @Test
    public void productSale() {
        Activity list = TestEnv.open(SaleListActivity.class, "产品销售", 0, null);
        // Searched by buyer name. The edit renames 好运超市 to 吉祥超市, and the pickers below use the new
        // name.
        records(list, R.id.et_buyname, a -> {
            fill(a, R.id.et_name, "啤酒", R.id.et_amount, "50", R.id.et_specification, "330ml", R.id.et_sale_batchnumber, "S1",
                    R.id.et_sale_target_name, "好运超市", R.id.et_sale_target_address, "北街2号", R.id.et_sale_target_contact, "李四",
                    R.id.et_sale_target_phone, "13900000002", R.id.et_sale_deliver, "顺达物流");
            date(a, R.id.tv_productiontime);
            date(a, R.id.tv_saledate);
            date(a, R.id.tv_deliverdate);
        }, "好运超市", a -> fill(a, R.id.et_sale_target_name, "吉祥超市"), "吉祥超市");

        Activity add = add(list);
        // Picking the renamed buyer must fill the address, contact and phone entered at creation
        // under the old name.
        pickInfo(add, R.id.et_sale_target_name, "吉祥超市");
        pickInfo(add, R.id.et_sale_deliver, "顺达物流");
        assertEquals("北街2号", text(add, R.id.et_sale_target_address));
        assertEquals("李四", text(add, R.id.et_sale_target_contact));
        assertEquals("13900000002", text(add, R.id.et_sale_target_phone));
        assertEquals("顺达物流", text(add, R.id.et_sale_deliver));
    }

    /**
     * Fills every field the inspection tests need, sets the unqualified conclusion and sets the
     * production, sampling and test dates. It leaves the sample checkbox and sample amount to the
     * caller, which is how factoryInspectionAddRules can trigger the missing-amount refusal.
     */
    private static void fillFactory(Activity a) {
        fill(a, R.id.et_name, "白酒", R.id.et_baseAmount, "1000", R.id.et_amount, "10", R.id.et_specification, "500ml",
                R.id.et_qualitylevel, "优级", R.id.et_batchnumber, "J1", R.id.et_excutestandard, "GB/T 10781",
                R.id.et_attend, "张三", R.id.et_reportno, "R1");
        ((android.widget.RadioButton) a.findViewById(R.id.rb_unqualified)).setChecked(true);
        date(a, R.id.tv_productiontime);
        date(a, R.id.tv_samplingtime);
        date(a, R.id.tv_testtime);
    }

    /** 投诉处理: a record with a photo; the search's 处理日期 finds it by the date it was handled. */
    @Test
    public void complaints() {
        Activity list = TestEnv.open(ComplaintListActivity.class, "投诉处理", 0, null);
        // A hit searches 2025-03-01 and a miss the next day. So the hit depends on the date that
        // date() puts into the handle-time field at creation.
        records(list, (l, hit) -> searchDate(l, R.id.tv_complaint_date, 2025, 3, hit ? 1 : 2), a -> {
            fill(a, R.id.et_complain_complaint, "赵六", R.id.et_complain_phone, "13700000003", R.id.et_complain_name, "绿豆糕",
                    R.id.et_complain_amount, "2", R.id.et_complain_specification, "200g", R.id.et_complain_batchnumber, "G1",
                    R.id.et_complain_handler, "钱七", R.id.et_complain_content, "包装破损", R.id.et_complain_handle, "退换",
                    R.id.et_complain_result, "已解决");
            date(a, R.id.tv_complain_production_time);
            date(a, R.id.tv_complain_handle_time);
            // Attaches one photo to attachment tab 0; the edit step then expects exactly one image
            // on the card.
            photo(a, 0);
        }, "赵六", a -> {
            // As in purchaseInspection, the image view is read from the list activity, i.e. the
            // saved card.
            assertEquals(1, ((MultiImageView) list.findViewById(R.id.item_imgs)).getList().size());
            assertEquals("包装破损", text(a, R.id.et_complain_content));
            fill(a, R.id.et_complain_name, "桂花糕");
        }, "桂花糕", "包装破损");
    }

    /** 产品召回: a record with a recall detail row (a tapped row is edited in place); a tap on the record lists its rows. */
    @Test
    public void productRecalls() {
        // The call gives no edit texts; the last lambda receives the record's detail screen.
        Activity list = TestEnv.open(RecallListActivity.class, "产品召回", 0, null);
        records(list, R.id.et_name, a -> {
            fill(a, R.id.et_name, "蛋黄酥", R.id.et_specification, "60g", R.id.et_amount, "100", R.id.et_batchnumber, "R1",
                    R.id.et_reason, "标签错误", R.id.et_handle, "召回销毁", R.id.et_result, "已完成");
            date(a, R.id.tv_productiontime);
            a.findViewById(R.id.btn_addDetails).performClick();
            Dialog d = shown(RecallDetailDialog.class);
            fill(d, R.id.et_name, "好运超市", R.id.et_contact, "13900000002", R.id.et_saleamount, "40", R.id.et_unit, "盒");
            d.findViewById(R.id.btn_confirm).performClick();
            // Confirming without a recall amount keeps the dialog open with this toast. The amount
            // is added next and confirmed again.
            assertEquals("召回数量不能为空", ShadowToast.getTextOfLatestToast());
            fill(d, R.id.et_amount, "30");
            d.findViewById(R.id.btn_confirm).performClick();
            RecyclerView details = a.findViewById(R.id.details_recyclerview);
            TestEnv.rows(details);
            // Reopens the single detail row. The dialog must come back prefilled, and after
            // confirming the count must stay 1.
            details.getChildAt(0).performClick();
            d = shown(RecallDetailDialog.class);
            assertEquals("好运超市", text(d, R.id.et_name));
            fill(d, R.id.et_amount, "35");
            d.findViewById(R.id.btn_confirm).performClick();
            assertEquals(1, details.getAdapter().getItemCount());
        }, "蛋黄酥", detail -> {
            assertEquals("详情", title(detail));
            RecyclerView rows = detail.findViewById(R.id.swipe_target);
            // The row shows amount and unit together: the amount 35 from the edit and the unit 盒.
            assertTrue(TestEnv.rows(rows).toString(), TestEnv.rows(rows).get(0).contains("35 盒"));
            rows.getChildAt(0).performLongClick();
            // The long-click asks for confirmation; the delete happens only once "删除" is chosen.
            TestEnv.confirmLatestDialog("删除");
            loaded();
            ((SwipeToLoadLayout) detail.findViewById(R.id.swipeToLoad)).setRefreshing(true);
            loaded();
            assertEquals(0, rows.getAdapter().getItemCount());
        });
    }

    /** 停(开)业报告 → 停业报告: categories from the enterprise's produce items; an edit updates the report. */
    @Test
    public void closureReports() {
        // Row 0 of the 停(开)业报告 menu is closure reports; row 1 is opening reports.
        Activity list = menuRow(TestEnv.open(OpenCloseListActivity.class, "停(开)业报告", -1, null), 0);
        assertEquals("停业报告", title(list));
        // Uses searchPeriod for the found and not-found searches.
        records(list, ProductionRecordsTest::searchPeriod, a -> {
            pickFoodtypes(a, 0, 2);
            // Category rows 0 and 2 are joined with ";" in the order tapped.
            assertEquals("糕点;酒类", text(a, R.id.et_foodtype));
            fill(a, R.id.et_contactName, "孙八", R.id.et_contactPhone, "13500000004", R.id.et_closeReason, "设备检修");
        }, "糕点;酒类", a -> {
            assertEquals("设备检修", text(a, R.id.et_closeReason));
            fill(a, R.id.et_contactName, "周九");
        }, "周九", "设备检修");
    }

    /** 停(开)业报告 → 开业报告: the card shows the food category and the self-check answer. */
    @Test
    public void openingReports() {
        Activity list = menuRow(TestEnv.open(OpenCloseListActivity.class, "停(开)业报告", -1, null), 1);
        assertEquals("开业报告", title(list));
        records(list, ProductionRecordsTest::searchPeriod, a -> {
            // Opening reports take category row 1, shown on the card as "饮料".
            pickFoodtypes(a, 1);
            fill(a, R.id.et_contactName, "孙八", R.id.et_contactPhone, "13500000004", R.id.et_reason, "装修",
                    R.id.et_description, "已完成整改");
            ((RadioButton) a.findViewById(R.id.rb_self_true)).setChecked(true);
        }, "饮料", a -> {
            // The self-check answer chosen at creation is restored when editing.
            assertTrue(((RadioButton) a.findViewById(R.id.rb_self_true)).isChecked());
            fill(a, R.id.et_description, "已通过自查");
        }, "已通过自查", "饮料");
    }

    /** A restaurant account's reports have no food category: not shown, not asked for, not on the card. */
    @Test
    public void closureReportOfRestaurant() {
        // Logs in as "canyin" instead of the setUp account; this account's form hides the category
        // field.
        TestEnv.login("canyin");
        Activity list = menuRow(TestEnv.open(OpenCloseListActivity.class, "停(开)业报告", -1, null), 0);
        Activity a = add(list);
        assertFalse(a.findViewById(R.id.et_foodtype).isShown());
        fill(a, R.id.et_contactName, "孙八", R.id.et_contactPhone, "13500000004", R.id.et_closeReason, "装修");
        // Uses plain submit, with no category chosen, and then reads row 0 of the list.
        submit(list, a);
        String row = TestEnv.rows(list.findViewById(R.id.swipe_target)).get(0);
        assertTrue(row, row.contains("装修"));
        // The card must not carry a 食品类别 label at all, not just an empty value.
        assertFalse(row, row.contains("食品类别"));
    }

    /** A production account must pick a category (at least one in the picker); the opening date must follow the closure start. */
    @Test
    public void openCloseChecks() {
        Activity menu = TestEnv.open(OpenCloseListActivity.class, "停(开)业报告", -1, null);
        Activity close = add(menuRow(menu, 0));
        // With no category, the first submit is refused on the category.
        submitStays(close, "食品类别不能为空");
        // Opening the picker and confirming with no row tapped gives the at-least-one toast.
        pickFoodtypes(close);
        assertEquals("至少选择一个类别", ShadowToast.getTextOfLatestToast());
        pickFoodtypes(close, 0);
        fill(close, R.id.et_contactName, "孙八", R.id.et_contactPhone, "13500000004", R.id.et_closeReason, "装修");
        // Only the opening date is set; the form refuses it as not later than the closure start.
        date(close, R.id.tv_opentime);
        submitStays(close, "拟开业时间必须晚于歇业开始时间");

        // The opening-report form has its own message for the same date rule.
        Activity open = add(menuRow(menu, 1));
        pickFoodtypes(open, 0);
        fill(open, R.id.et_contactName, "孙八", R.id.et_contactPhone, "13500000004");
        date(open, R.id.tv_opentime);
        submitStays(open, "拟开业时间必须晚于停业开始时间");
    }

    /**
     * 委托加工: trustees; the search dialog reopens with each filter in its own field; a saved trustee comes back in
     * the picker with all its details.
     */
    @Test
    public void commissionedTrustees() {
        Activity list = TestEnv.open(CommissionedListActivty.class, "委托加工", -1, null);
        // Creation is refused on the missing contact phone before it is filled, then resubmitted.
        records(list, R.id.et_trustee_name, a -> {
            assertEquals("新增委托方", title(a));
            fill(a, R.id.et_trustee_name, "华东食品厂", R.id.et_social_credit_code, "91320100MA1HD0001X",
                    R.id.et_license, "SC10132010000001", R.id.et_address, "江宁路8号", R.id.et_contact_name, "陈十");
            submitStays(a, "联系电话不能为空");
            fill(a, R.id.et_contact_phone, "13400000005");
        }, "华东食品厂", a -> fill(a, R.id.et_trustee_name, "华东食品公司"), "华东食品公司", "江宁路8号");

        list.findViewById(R.id.btn_search).performClick();
        // Each filter goes into its own field of the search dialog.
        fill(ShadowDialog.getLatestDialog(), R.id.et_social_credit_code, "9132", R.id.et_license, "SC1");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_search).performClick();
        loaded();
        // Reopening search must show both filters again, each in its own field.
        list.findViewById(R.id.btn_search).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("9132", text(d, R.id.et_social_credit_code));
        assertEquals("SC1", text(d, R.id.et_license));
        // Dismissed so that the add form below is not opened behind an open dialog.
        d.dismiss();

        Activity add = add(list);
        // Picking the renamed trustee must restore all five fields entered at creation.
        pickInfo(add, R.id.et_trustee_name, "华东食品公司");
        assertEquals("91320100MA1HD0001X", text(add, R.id.et_social_credit_code));
        assertEquals("SC10132010000001", text(add, R.id.et_license));
        assertEquals("江宁路8号", text(add, R.id.et_address));
        assertEquals("陈十", text(add, R.id.et_contact_name));
        assertEquals("13400000005", text(add, R.id.et_contact_phone));
    }

    /** 委托加工 → a trustee's 备案信息: the period must end after it starts, every attachment tab needs a file, an edit keeps the files. */
    @Test
    public void commissionedDetails() {
        // Seeds one trustee as a JSON record. Its trustee name becomes the title of the details
        // screen.
        TestEnv.post(UrlConstant.Production.commissioned_save_url, "record_json", "{\"trustee\":\"华东食品厂\",\"contact\":\"陈十\"}");
        Activity list = TestEnv.open(CommissionedListActivty.class, "委托加工", -1, null);
        loaded();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        TestEnv.rows(rv);
        // The add-trustee button inside row 0 opens the details screen, and TestEnv.next returns
        // it.
        rv.getChildAt(0).findViewById(R.id.btn_add_trustee).performClick();
        Activity details = TestEnv.next(list);
        assertEquals("华东食品厂", title(details));
        records(details, (l, found) -> {
            // On the not-found pass, the card's image view must still hold the three attachments
            // saved before the search runs.
            if (!found) assertEquals(3, ((MultiImageView) details.findViewById(R.id.item_imgs)).getList().size());
            search(l, R.id.et_name, found ? "月饼" : "无此记录");
        }, a -> {
            assertEquals("新增委托加工备案", title(a));
            fill(a, R.id.et_name, "月饼", R.id.et_amount, "500", R.id.et_specification, "100g");
            // date() alone gives an end date the form refuses as not after the start.
            date(a, R.id.tv_limit_enddate);
            submitStays(a, "委托结束时间必须晚于委托开始时间");
            view(a, R.id.tv_limit_enddate).performClick();
            // Picking 2099-01-01 satisfies the period rule; that date is also the created card's
            // check text.
            TestEnv.pickDate(2099, 1, 1);
            // The next refusal is on the missing agreement attachment. All three tabs then get a
            // photo.
            submitStays(a, "1\n委托加工协议不能为空");
            for (int i = 0; i < 3; i++) photo(a, i);
        }, "2099-01-01", a -> {
            // After the edit opens, the card still holds the three files attached at creation.
            assertEquals(3, ((MultiImageView) details.findViewById(R.id.item_imgs)).getList().size());
            fill(a, R.id.et_amount, "800");
        }, "月饼", "800");
    }

    /** 常用信息: a trustee (委托方) with its details, edited; the type menu filters the list. */
    @Test
    public void frequentlyUsedInfo() {
        Activity list = TestEnv.open(FrequentlyInfoListActivity.class, "常用信息", 0, null);
        // Uses menuType for the found and not-found searches.
        records(list, ProductionRecordsTest::menuType, a -> {
            // Spinner index 14 is the type whose edit form titles the name "委托方：", as the edit
            // step checks.
            TestEnv.pick(a.findViewById(R.id.spinner_type), 14);
            fill(a, R.id.et_name, "华南食品厂", R.id.et_social_credit_code, "91440100MA1HN0002Y", R.id.et_license_number,
                    "SC10144010000002", R.id.et_address, "广州路9号", R.id.et_contact_name, "林一", R.id.et_contact_phone, "13300000006");
        }, "华南食品厂", a -> {
            // Once saved, the type spinner is hidden, so the type cannot be changed when editing.
            assertFalse(a.findViewById(R.id.spinner_type).isShown());
            assertEquals("委托方：", ((FormEditView) a.findViewById(R.id.et_name)).getTitle());
            assertEquals("SC10144010000002", text(a, R.id.et_license_number));
            fill(a, R.id.et_contact_phone, "13600000009");
        }, "华南食品厂", "13600000009", "广州路9号");
    }

    /** The type decides the details, from the first type on: 供货方 takes address, contact and phone, 委托方 also credit code and licence, others none. */
    @Test
    public void frequentlyUsedInfoTypes() {
        // The add form starts on type 0, whose name title is "原料名称：" and which has no credit-code
        // field.
        Activity a = add(TestEnv.open(FrequentlyInfoListActivity.class, "常用信息", 0, null));
        FormEditView name = a.findViewById(R.id.et_name);
        assertEquals("原料名称：", name.getTitle());
        assertFalse(a.findViewById(R.id.et_social_credit_code).isShown());
        TestEnv.pick(a.findViewById(R.id.spinner_type), 1);
        assertEquals("产品名称：", name.getTitle());
        assertFalse(a.findViewById(R.id.et_address).isShown());
        submitStays(a, "产品名称不能为空");
        // The name is filled once and kept across the later type changes, so the following
        // refusals are about the address and credit code, not the name.
        fill(a, R.id.et_name, "桃酥");
        // Type 3 shows the address but not the credit code, so the next refusal is on the address.
        TestEnv.pick(a.findViewById(R.id.spinner_type), 3);
        assertTrue(a.findViewById(R.id.et_address).isShown());
        assertFalse(a.findViewById(R.id.et_social_credit_code).isShown());
        submitStays(a, "地址不能为空");
        // Type 14 shows the licence field and first asks for the credit code.
        TestEnv.pick(a.findViewById(R.id.spinner_type), 14);
        assertTrue(a.findViewById(R.id.et_license_number).isShown());
        submitStays(a, "社会信用代码不能为空");
    }

    /** Opens the list's search dialog, picks a date in field and searches. */
    private static void searchDate(Activity list, int field, int y, int m, int d) {
        // The field is looked up in the dialog, not the activity, because the date views live in
        // the search dialog.
        list.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog, field).performClick();
        TestEnv.pickDate(y, m, d);
        dialog.findViewById(R.id.btn_search).performClick();
    }

    /** Searches a list by its period: up to today finds today's reports, up to 2020 none. */
    private static void searchPeriod(Activity list, boolean hit) {
        // Calendar.MONTH counts from 0, so one is added before passing it as the month; for
        // example, March gives 2 + 1 = 3.
        Calendar c = Calendar.getInstance();
        // Both branches set only the end date: today for a hit, 2020-01-01 for a miss.
        if (hit) searchDate(list, R.id.tv_end_date, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        else searchDate(list, R.id.tv_end_date, 2020, 1, 1);
    }

    /** Filters the 常用信息 list by type through its menu: 委托方 finds the trustee, 承运方 nothing. */
    private static void menuType(Activity list, boolean hit) {
        // Opens the type menu. A hit taps row 15 and a miss row 14.
        list.findViewById(R.id.menu_td).performClick();
        RecyclerView menu = list.findViewById(R.id.menu_rv);
        TestEnv.rows(menu);
        menu.getChildAt(hit ? 15 : 14).performClick();
    }

    /** Opens the food category picker, taps the given rows and confirms. */
    private static void pickFoodtypes(Activity a, int... rows) {
        // The tapped button is nested inside the et_foodtype view, so it is found through that
        // view.
        a.findViewById(R.id.et_foodtype).findViewById(R.id.button).performClick();
        FoodtypeDialog d = shown(FoodtypeDialog.class);
        RecyclerView rv = d.findViewById(R.id.recyclerview);
        // Rows are tapped in the order given. With no rows, the picker is confirmed with nothing
        // chosen, which openCloseChecks relies on.
        for (int row : rows) {
            TestEnv.rows(rv);
            rv.getChildAt(row).performClick();
        }
        d.findViewById(R.id.btn_confirm).performClick();
    }

    /** Hands a picked photo to the editor's attachment tab as the picker's result (request 5000) would. */
    private static void photo(Activity a, int tab) {
        ViewPager pager = (ViewPager) view(a, R.id.viewPager);
        // Switches to the tab without animation, so no scroll has to finish before the page is
        // used.
        pager.setCurrentItem(tab, false);
        Fragment page = ((AttachmentAdapter) pager.getAdapter()).getItem(tab);
        // Waits until the tab's fragment has its view and is marked visible, so the result reaches
        // the page now showing.
        TestEnv.idleUntil(() -> page.getView() != null && page.getUserVisibleHint());
        // Runs whatever the looper still has queued before the result is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // onActivityResult is protected, so it is looked up on Activity and made accessible.
            // Method.invoke still dispatches to the subclass override, so the editor handles the
            // result itself.
            java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            // The intent carries a photo named after the tab, e.g. "photo2" for tab 2.
            result.invoke(a, RCodes.ChooseImage, Activity.RESULT_OK, TestEnv.picked(TestEnv.photo("photo" + tab)));
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so the test fails at this point
            // instead of going on without the photo.
            throw new AssertionError(e);
        }
    }
}
