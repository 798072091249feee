package com.drarovio.enterprise.ui.submission.production;

import static com.drarovio.enterprise.ui.submission.production.ProductionTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.dialog.MixedIngredientsDialog;
import com.drarovio.enterprise.ui.submission.production.factoryinspection.FactoryInspectionListActivity;
import com.drarovio.enterprise.ui.submission.production.producthistory.ProHisListActivity;
import com.drarovio.enterprise.ui.submission.production.productsale.SaleListActivity;
import com.drarovio.enterprise.ui.submission.production.purchaseins.PurInsListActivity;
import com.drarovio.enterprise.ui.submission.production.unqualified.UnqualifiedListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Production records part 1: purchase inspection, production history, factory inspection, unqualified handling, sales. */
@RunWith(RobolectricTestRunner.class)
public class ProductionRecords1Test {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("shengchan");
    }

    /** 进货查验 → 食品原料查验: records with photos; the saved supplier comes back in the picker and fills address and phone. */
    @Test
    public void purchaseInspection() {
        Activity list = menuRow(TestEnv.open(PurInsListActivity.class, "进货查验", 0, null), 0);
        assertEquals("食品原料查验", title(list));
        records(list, R.id.et_supplyname, a -> {
            fill(a, R.id.et_name, "面粉", R.id.et_amount, "10", R.id.et_specification, "25kg", R.id.et_batchnumber, "B1",
                    R.id.et_ghf_name, "丰收粮行", R.id.et_ghf_address, "城南路1号", R.id.et_ghf_phone, "13800000001");
            date(a, R.id.tv_productiontime);
            date(a, R.id.tv_incomingtime);
            ((CheckBox) a.findViewById(R.id.cb_hasReport)).setChecked(true);
            submitStays(a, "进货凭证不能为空");
            attachPhoto(a);
        }, "面粉", a -> {
            assertEquals(1, ((MultiImageView) list.findViewById(R.id.item_imgs)).getList().size());
            fill(a, R.id.et_ghf_name, "五谷商行");
        }, "五谷商行", "是");

        Activity add = add(list);
        assertEquals("原料名称", ((FormEditButton) add.findViewById(R.id.et_name)).getTitle());
        pickInfo(add, R.id.et_name, "面粉");
        pickInfo(add, R.id.et_ghf_name, "五谷商行");
        assertEquals("面粉", text(add, R.id.et_name));
        assertEquals("城南路1号", text(add, R.id.et_ghf_address));
        assertEquals("13800000001", text(add, R.id.et_ghf_phone));
    }

    /** Rows 2 and 3 of the menu are the related-product and additive records: own titles and own picker types. */
    @Test
    public void purchaseInspectionFormTypes() {
        Activity menu = TestEnv.open(PurInsListActivity.class, "进货查验", 0, null);
        String[][] expected = {{"食品相关产品查验", "相关产品名称", "食品相关产品名称", "相关产品规格"},
                {"食品添加剂查验", "食品添加剂名称", "食品添加剂名称", "添加剂规格"}};
        for (int i = 0; i < 2; i++) {
            Activity list = menuRow(menu, i + 1);
            assertEquals(expected[i][0], title(list));
            Activity add = add(list);
            assertEquals("新增" + expected[i][0], title(add));
            assertEquals(expected[i][1], ((FormEditButton) add.findViewById(R.id.et_name)).getTitle());
            assertEquals(expected[i][2], infoDialogTitle(add, R.id.et_name));
            assertEquals(expected[i][3], infoDialogTitle(add, R.id.et_specification));
        }
    }

    /** 生产记录 → 投（配）料记录: at least one mixed ingredient; a tapped ingredient is edited in place. */
    @Test
    public void feedingRecords() {
        Activity list = menuRow(TestEnv.open(ProHisListActivity.class, "生产记录", 0, null), 0);
        assertEquals("投（配）料记录", title(list));
        records(list, R.id.et_name, a -> {
            fill(a, R.id.et_name, "酱油", R.id.et_amount, "100", R.id.et_specification, "500ml");
            date(a, R.id.tv_productiontime);
            submitStays(a, "投(配)料详情不能为空");
            a.findViewById(R.id.btn_addDetails).performClick();
            Dialog d = shown(MixedIngredientsDialog.class);
            fill(d.getWindow().getDecorView(), R.id.et_name, "黄豆", R.id.et_production, "豆业公司", R.id.et_useamount, "60");
            d.findViewById(R.id.btn_confirm).performClick();
        }, "黄豆", a -> {
            fill(a, R.id.et_name, "生抽");
            RecyclerView details = a.findViewById(R.id.details_recyclerview);
            TestEnv.rows(details);
            details.getChildAt(0).performClick();
            Dialog d = shown(MixedIngredientsDialog.class);
            assertEquals("黄豆", text(d.getWindow().getDecorView(), R.id.et_name));
            fill(d.getWindow().getDecorView(), R.id.et_name, "小麦");
            d.findViewById(R.id.btn_confirm).performClick();
            assertEquals(1, details.getAdapter().getItemCount());
        }, "生抽", "小麦");
    }

    /** 生产记录 → 包（灌）装记录. */
    @Test
    public void packagingRecords() {
        Activity list = menuRow(TestEnv.open(ProHisListActivity.class, "生产记录", 0, null), 1);
        assertEquals("包（灌）装记录", title(list));
        records(list, R.id.et_spec, a -> {
            fill(a, R.id.et_name, "白酒", R.id.et_amount, "200", R.id.et_specification, "500ml", R.id.et_pihao, "P1",
                    R.id.et_biaozhun, "GB/T 10781", R.id.et_jielun, "合格");
            date(a, R.id.tv_productiontime);
        }, "GB/T 10781", a -> fill(a, R.id.et_specification, "250ml"), "250ml");
    }

    /** Load-more on the packaging list asks for the next page each time (it used to repeat page 1). */
    @Test
    public void packagingLoadMoreAdvancesPages() {
        for (int i = 0; i < 41; i++) {
            TestEnv.post(UrlConstant.Production.prohis_package_add_url, "food", "白酒" + i, "amount", "1", "spec", "1L");
        }
        Activity list = menuRow(TestEnv.open(ProHisListActivity.class, "生产记录", 0, null), 1);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoad);
        assertEquals(20, rv.getAdapter().getItemCount());
        swipe.setLoadingMore(true);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 40);
        swipe.setLoadingMore(true);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() > 40);
        assertEquals(41, rv.getAdapter().getItemCount());
        assertTrue(TestEnv.rows(rv).get(0).contains("白酒40"));
        swipe.setLoadingMore(true);
        assertEquals(41, rv.getAdapter().getItemCount());
    }

    /** 出厂检验, as a workshop of 酒类: a sampled record shows its sample amount. */
    @Test
    public void factoryInspection() {
        TestEnv.login("zuofang");
        Activity list = TestEnv.open(FactoryInspectionListActivity.class, "出厂检验", 0, null);
        records(list, R.id.et_batchnumber, a -> {
            fillFactory(a);
            ((CheckBox) a.findViewById(R.id.is_sample)).setChecked(true);
            fill(a, R.id.et_sampleamount, "2");
        }, "(正常录入)", a -> {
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
        TestEnv.post(UrlConstant.Production.factoryinspection_add_url, "name", "黄酒", "batch_number", "J9", "excute_standard", "GB 2758",
                "conclusion", "不合格", "attend", "老王", "report_no", "R9", "is_sample", "false", "type_flag", "1");
        Activity list = TestEnv.open(FactoryInspectionListActivity.class, "出厂检验", 0, null);
        loaded();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        assertFalse(TestEnv.rows(rv).get(0).contains("留样数量"));
        Activity add = add(list);
        assertEquals("", text(add, R.id.et_name));
        assertEquals("J9", text(add, R.id.et_batchnumber));
        assertEquals("GB 2758", text(add, R.id.et_excutestandard));
        assertEquals("老王", text(add, R.id.et_attend));
        assertEquals("R9", text(add, R.id.et_reportno));
        assertTrue(((android.widget.RadioButton) add.findViewById(R.id.rb_unqualified)).isChecked());

        FormTimeView target = add.findViewById(R.id.tv_targettime);
        assertFalse(target.isShown());
        TestEnv.pick(add.findViewById(R.id.spinner_typeflag), 1);
        assertTrue(target.isShown());
        target.performClick();
        TestEnv.pickDate(2020, 1, 1);
        assertEquals(add.getString(R.string.tips_record_supplement), ShadowToast.getTextOfLatestToast());
        assertEquals(DatetimeUtils.getDateTime(), target.getText());

        fillFactory(add);
        ((CheckBox) add.findViewById(R.id.is_sample)).setChecked(true);
        submitStays(add, "留样数量不能为空");
    }

    /** 不合格处理: editing shows the saved report number (it used to show the name). */
    @Test
    public void unqualifiedHandling() {
        Activity list = TestEnv.open(UnqualifiedListActivity.class, "不合格处理", 0, null);
        records(list, R.id.et_name, a -> {
            fill(a, R.id.et_name, "米酒", R.id.et_specification, "1L", R.id.et_amount, "30", R.id.et_reportno, "BG-001",
                    R.id.et_batchnumber, "M1", R.id.et_description, "酒精度不足", R.id.et_result, "销毁");
            date(a, R.id.tv_productiontime);
        }, "BG-001", a -> {
            assertEquals("BG-001", text(a, R.id.et_reportno));
            fill(a, R.id.et_name, "甜米酒");
        }, "甜米酒", "BG-001");
    }

    /** 产品销售: the saved buyer comes back in the picker and fills address, contact and phone. */
    @Test
    public void productSale() {
        Activity list = TestEnv.open(SaleListActivity.class, "产品销售", 0, null);
        records(list, R.id.et_buyname, a -> {
            fill(a, R.id.et_name, "啤酒", R.id.et_amount, "50", R.id.et_specification, "330ml", R.id.et_sale_batchnumber, "S1",
                    R.id.et_sale_target_name, "好运超市", R.id.et_sale_target_address, "北街2号", R.id.et_sale_target_contact, "李四",
                    R.id.et_sale_target_phone, "13900000002", R.id.et_sale_deliver, "顺达物流");
            date(a, R.id.tv_productiontime);
            date(a, R.id.tv_saledate);
            date(a, R.id.tv_deliverdate);
        }, "好运超市", a -> fill(a, R.id.et_sale_target_name, "吉祥超市"), "吉祥超市");

        Activity add = add(list);
        pickInfo(add, R.id.et_sale_target_name, "吉祥超市");
        pickInfo(add, R.id.et_sale_deliver, "顺达物流");
        assertEquals("北街2号", text(add, R.id.et_sale_target_address));
        assertEquals("李四", text(add, R.id.et_sale_target_contact));
        assertEquals("13900000002", text(add, R.id.et_sale_target_phone));
        assertEquals("顺达物流", text(add, R.id.et_sale_deliver));
    }

    private static void fillFactory(Activity a) {
        fill(a, R.id.et_name, "白酒", R.id.et_baseAmount, "1000", R.id.et_amount, "10", R.id.et_specification, "500ml",
                R.id.et_qualitylevel, "优级", R.id.et_batchnumber, "J1", R.id.et_excutestandard, "GB/T 10781",
                R.id.et_attend, "张三", R.id.et_reportno, "R1");
        ((android.widget.RadioButton) a.findViewById(R.id.rb_unqualified)).setChecked(true);
        date(a, R.id.tv_productiontime);
        date(a, R.id.tv_samplingtime);
        date(a, R.id.tv_testtime);
    }
}
