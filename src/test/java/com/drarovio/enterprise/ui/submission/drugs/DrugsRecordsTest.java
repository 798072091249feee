/*
 * Robolectric tests for the pharmacy, medical-device and cosmetics record screens, run against a
 * server that TestEnv supplies. Native list and editor screens go through recordFlow: add, edit,
 * search with no results, clear and delete. recordFlow returns photo counts so callers can check
 * attachment handling. Web-based lists go through webFlow, which checks the URLs the WebViews
 * load. It then fetches those pages over HTTP and posts a record the way the page's form does.
 * Between activities, results are passed by hand with deliver, and attachments are driven through
 * the shown AttachmentFragment. Each test starts from a reset TestEnv logged in as yaodian, and
 * switches account inside loops where a record type needs a different enterprise.
 */
package com.drarovio.enterprise.ui.submission.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;
import com.drarovio.enterprise.ui.common.CommonWebActivity;
import com.drarovio.enterprise.ui.submission.cosmetics.CosmeticsListActivity;
import com.drarovio.enterprise.ui.submission.drugs.curing.DrugCuringListActivity;
import com.drarovio.enterprise.ui.submission.drugs.examinetraining.ExamTrainingListActivity;
import com.drarovio.enterprise.ui.submission.drugs.facilities.FacilitiesListActivity;
import com.drarovio.enterprise.ui.submission.drugs.promptsale.PromptSaleListActivity;
import com.drarovio.enterprise.ui.submission.drugs.qualifications.QualificationsListActivity;
import com.drarovio.enterprise.ui.submission.drugs.recall.DrugsRecallListActivity;
import com.drarovio.enterprise.ui.submission.drugs.temperature.TemperatureListActivity;
import com.drarovio.enterprise.ui.submission.drugs.unqualified.UnqualifiedListActivity;
import com.drarovio.enterprise.ui.submission.instrumnt.InstrumentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;

/** 药品、医疗器械、化妆品的记录：原生记录列表与编辑页，以及网页列表。 */
@RunWith(RobolectricTestRunner.class)
public class DrugsRecordsTest {

    @Before
    public void setUp() {
        // Resets TestEnv before login, so every test begins with the yaodian session and none
        // inherits an account switched in a loop.
        TestEnv.reset();
        TestEnv.login("yaodian");
    }

    /** 养护记录: photos go up with the record; in edit a saved photo is deleted through the curing endpoint. */
    @Test
    public void curing() {
        // The add step uploads two photos, so the row shows 2. The edit step deletes one saved
        // photo through its remove button, so the row then shows 1.
        int[] imgs = recordFlow(DrugCuringListActivity.class, "养护记录", 0, add -> {
            type(add, R.id.et_drugname, "阿莫西林胶囊");
            type(add, R.id.et_cargolocation, "A-01");
            type(add, R.id.et_productcompany, "华东制药");
            type(add, R.id.et_batchnumber, "B2401");
            type(add, R.id.et_approvalnumber, "国药准字H1");
            type(add, R.id.et_amount, "10");
            type(add, R.id.et_unit, "盒");
            type(add, R.id.et_spec, "0.25g×24粒");
            type(add, R.id.et_drugsquality, "合格");
            type(add, R.id.et_curingresult, "正常");
            addPhotos(add, "c1", "c2");
        }, "阿莫西林胶囊", edit -> {
            // The edit screen must load both saved photos onto the attachment page before one is
            // removed.
            assertEquals(2, photos(edit).size());
            deleteSavedPhoto(edit);
            type(edit, R.id.et_drugsquality, "外包装破损");
        }, "外包装破损");
        assertEquals(2, imgs[0]);
        assertEquals(1, imgs[1]);
    }

    /** 近效期药品催销表: et_unit is the specification the row shows. */
    @Test
    public void promptSale() {
        // et_unit holds the specification here. The row shows that text next to the expiry date,
        // which is picked as 2026-03-01.
        recordFlow(PromptSaleListActivity.class, "近效期药品催销表", 0, add -> {
            type(add, R.id.et_drugname, "布洛芬缓释胶囊");
            type(add, R.id.et_dosage_form, "胶囊剂");
            type(add, R.id.et_cargolocation, "B-02");
            type(add, R.id.et_productcompany, "中美史克");
            type(add, R.id.et_batchnumber, "23110");
            type(add, R.id.et_approvalnumber, "国药准字H2");
            type(add, R.id.et_amount, "20");
            type(add, R.id.et_unit, "0.3g×20粒");
            pickDate(add, R.id.tv_expirydate, 2026, 3, 1);
            type(add, R.id.et_ghf_name, "南京医药");
        }, "0.3g×20粒 有效期至 2026-03-01", edit -> {
            assertEquals("0.3g×20粒", ((FormEditView) edit.findViewById(R.id.et_unit)).getText());
            type(edit, R.id.et_amount, "15");
        }, "数量 15 ");
    }

    /** 冷藏区温湿度记录: readings in range need no measures. */
    @Test
    public void temperature() {
        // 5 ℃ and 50 % are within range, so the measures field stays hidden. The row shows the
        // readings with one decimal place, so "5" becomes 5.0℃.
        recordFlow(TemperatureListActivity.class, "冷藏区温湿度记录", 0, add -> {
            type(add, R.id.et_testing_place, "冷藏柜1");
            type(add, R.id.et_temperature, "5");
            type(add, R.id.et_humidity, "50");
            assertEquals(View.GONE, add.findViewById(R.id.et_measures).getVisibility());
            type(add, R.id.et_recorder, "钱磊");
            pickDate(add, R.id.tv_recordingtime, 2024, 6, 1);
        }, "冷藏柜1 温度(℃) 5.0℃ 湿度(%) 50.0% ", edit -> type(edit, R.id.et_temperature, "6"), "6.0℃");
    }

    /** Readings out of 2–10 ℃ / 35–75 % need measures, and the row shows them in red. */
    @Test
    public void temperatureOutOfRange() {
        // The screen is opened directly so that both readings can be driven in and out of range on
        // one add form.
        TemperatureListActivity list = TestEnv.open(TemperatureListActivity.class, "冷藏区温湿度记录", 0, null);
        RecyclerView rv = loaded(list);
        list.findViewById(R.id.btn_add).performClick();
        Activity add = TestEnv.next(list);
        type(add, R.id.et_testing_place, "冷藏柜2");
        // 12 ℃ is above 10, so the measures field appears.
        type(add, R.id.et_temperature, "12");
        type(add, R.id.et_humidity, "50");
        assertEquals(View.VISIBLE, add.findViewById(R.id.et_measures).getVisibility());
        // A temperature of "." cannot be read as a number, and the field stays visible.
        type(add, R.id.et_temperature, ".");
        assertEquals(View.VISIBLE, add.findViewById(R.id.et_measures).getVisibility());
        // 8 ℃ and 50 % are both within range, so the field hides again.
        type(add, R.id.et_temperature, "8");
        assertEquals(View.GONE, add.findViewById(R.id.et_measures).getVisibility());
        // 80 % humidity is above 75. Submitting without measures is refused with the 调控措施 toast.
        type(add, R.id.et_humidity, "80");
        type(add, R.id.et_recorder, "钱磊");
        pickDate(add, R.id.tv_recordingtime, 2024, 6, 1);
        add.findViewById(R.id.btn_right).performClick();
        assertEquals("调控措施不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_measures, "开启除湿");
        submit(list, add);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The returned rows are discarded; the row's child views are read right after this call.
        TestEnv.rows(rv);
        // 8 ℃ is in range, so its content stays black. 80 % is out of range, so humidity turns
        // red.
        assertEquals(color(R.color.black), contentColor(rv.getChildAt(0), R.id.item_temperature));
        assertEquals(color(R.color.red), contentColor(rv.getChildAt(0), R.id.item_humidity));
        assertTrue(TestEnv.rows(rv).get(0).contains("调控措施 开启除湿"));
    }

    /** The target time of a 补录 record only takes dates within three days (tips_record_supplement). */
    @Test
    public void supplementDateWithinThreeDays() {
        // Opens the prompt-sale list only to reach an add form whose target time can be tested.
        PromptSaleListActivity list = TestEnv.open(PromptSaleListActivity.class, "近效期药品催销表", 0, null);
        loaded(list);
        list.findViewById(R.id.btn_add).performClick();
        Activity add = TestEnv.next(list);
        FormTimeView target = add.findViewById(R.id.tv_targettime);
        assertEquals(View.GONE, target.getVisibility());
        TestEnv.pick(add.findViewById(R.id.spinner_typeflag), 1);
        assertEquals(View.VISIBLE, target.getVisibility());
        String before = target.getText();
        // Ten days back is outside the three-day window. The toast appears and the field keeps its
        // earlier text. Two days back is accepted and displayed the way LocalDate prints it, for
        // example 2024-06-01.
        LocalDate old = LocalDate.now().minusDays(10), recent = LocalDate.now().minusDays(2);
        pickDate(add, R.id.tv_targettime, old.getYear(), old.getMonthValue(), old.getDayOfMonth());
        assertEquals("只能补录三天之内的记录", ShadowToast.getTextOfLatestToast());
        assertEquals(before, target.getText());
        pickDate(add, R.id.tv_targettime, recent.getYear(), recent.getMonthValue(), recent.getDayOfMonth());
        assertEquals(recent.toString(), target.getText());
    }

    /** 不合格药品 (type 4) / 不合格医疗器械处理 (type 5): the name caption follows the type; the batch and the disposal label come back. */
    @Test
    public void unqualified() {
        // Type 4 runs as yaodian. Type 5 switches to qixie, and the name field's caption must
        // match the type.
        for (int type = 4; type <= 5; type++) {
            if (type == 5) TestEnv.login("qixie");
            String name = type == 4 ? "药品名称" : "器械名称", title = type == 4 ? "不合格药品" : "不合格医疗器械处理";
            // No photos change in edit, so the count after the edit must still be the one photo
            // added.
            int[] imgs = recordFlow(UnqualifiedListActivity.class, title, type, add -> {
                assertEquals(name, ((FormEditView) add.findViewById(R.id.et_drugname)).getTitle());
                type(add, R.id.et_drugname, "一次性注射器");
                type(add, R.id.et_amount, "100");
                type(add, R.id.et_unit, "支");
                type(add, R.id.et_spec, "5ml");
                type(add, R.id.et_reportno, "JY-001");
                type(add, R.id.et_productcompany, "康达医疗");
                pickDate(add, R.id.tv_productdate, 2024, 1, 2);
                pickDate(add, R.id.tv_expirydate, 2027, 1, 1);
                type(add, R.id.et_batchnumber, "K240102");
                type(add, R.id.et_reasoncontent, "包装破损");
                // Index 1 of the result spinner is the choice whose label the row shows as 处理结果
                // 销毁.
                TestEnv.pick(add.findViewById(R.id.spinner_result), 1);
                type(add, R.id.et_processing_people, "何勇");
                pickDate(add, R.id.tv_processing_date, 2024, 6, 3);
                addPhotos(add, "u1");
            }, name + " 一次性注射器 ", edit -> {
                assertEquals(1, ((FormSpinnerView) edit.findViewById(R.id.spinner_result)).getSelectedIndex());
                assertEquals("K240102", ((FormEditView) edit.findViewById(R.id.et_batchnumber)).getText());
                assertEquals(1, photos(edit).size());
                type(edit, R.id.et_reasoncontent, "已过期");
            }, "批号 K240102 不合格原因 已过期 处理结果 销毁 ");
            assertEquals(1, imgs[1]);
        }
    }

    /** 考核培训 (type 4, and type 5 for a pharmacy that also sells devices): attendees, then the qualified, the rest unqualified. */
    @Test
    public void examTraining() {
        // Type 5 runs as yaodian41. Staff are added in each pass, so the newly logged-in
        // enterprise also has people to choose from.
        for (int type = 4; type <= 5; type++) {
            if (type == 5) TestEnv.login("yaodian41");
            employee("张三");
            employee("李四");
            recordFlow(ExamTrainingListActivity.class, "考核培训", type, add -> {
                type(add, R.id.et_trainingcontent, "药品分类管理");
                TestEnv.pick(add.findViewById(R.id.spinner_method), 2);
                type(add, R.id.et_trainingteacher, "王老师");
                // Tapping 参加人员 first loads the staff list; fetched waits until the selection
                // screen has actually been started.
                add.findViewById(R.id.tv_allPeople).performClick();
                Activity select = fetched(add);
                assertEquals("选择人员", text(select, R.id.txt_title));
                // btn_all ticks every listed person. The row then shows both attendees as 李四,张三.
                select.findViewById(R.id.btn_all).performClick();
                confirm(add, select);
                // The qualified picker lists only the chosen attendees. Ticking the first one, 李四,
                // leaves the other attendee as unqualified.
                add.findViewById(R.id.tv_qualifiedPeople).performClick();
                select = TestEnv.next(add);
                RecyclerView people = select.findViewById(R.id.recyclerView);
                assertEquals(" 李四 ", TestEnv.rows(people).get(0));
                people.getChildAt(0).findViewById(R.id.item_cb).performClick();
                confirm(add, select);
                assertEquals("张三", ((FormTimeView) add.findViewById(R.id.tv_unqualifiedPeople)).getText());
                addPhotos(add, "t1");
            }, "参加人员 李四,张三 合格人员 李四 不合格人员 张三 ", edit -> {
                assertEquals(2, ((FormSpinnerView) edit.findViewById(R.id.spinner_method)).getSelectedIndex());
                assertEquals(1, photos(edit).size());
                type(edit, R.id.et_trainingteacher, "赵老师");
            }, "授课人 赵老师 ");
        }
    }

    /** SelectEmployeeActivity's rules: no staff, no attendees yet, nothing ticked; new attendees clear the earlier picks. */
    @Test
    public void examTrainingPickRules() {
        // The pick rules are tested on a bare add form of type 4 with no staff added yet.
        ExamTrainingListActivity list = TestEnv.open(ExamTrainingListActivity.class, "考核培训", 4, null);
        loaded(list);
        list.findViewById(R.id.btn_add).performClick();
        Activity add = TestEnv.next(list);
        // Picking qualified people before any attendees is refused at once with a toast.
        add.findViewById(R.id.tv_qualifiedPeople).performClick();
        assertEquals("请先选择参加人员", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_allPeople).performClick();
        // The no-staff toast appears only after the staff request returns, so the test waits for
        // it.
        TestEnv.idleUntil(() -> "请先在从业人员中添加员工".equals(ShadowToast.getTextOfLatestToast()));

        employee("张三");
        add.findViewById(R.id.tv_allPeople).performClick();
        Activity select = fetched(add);
        // Confirming with nobody ticked is refused, and the selection screen stays open.
        select.findViewById(R.id.btn_right).performClick();
        assertEquals("请至少选择一名人员", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        select.findViewById(R.id.btn_all).performClick();
        confirm(add, select);
        // Marking every attendee unqualified leaves the qualified field showing 无.
        add.findViewById(R.id.tv_unqualifiedPeople).performClick();
        select = TestEnv.next(add);
        select.findViewById(R.id.btn_all).performClick();
        confirm(add, select);
        assertEquals("无", ((FormTimeView) add.findViewById(R.id.tv_qualifiedPeople)).getText());
        assertEquals("张三", ((FormTimeView) add.findViewById(R.id.tv_unqualifiedPeople)).getText());
        // Picking the attendees again clears the earlier unqualified choice to an empty string.
        add.findViewById(R.id.tv_allPeople).performClick();
        select = TestEnv.next(add);
        select.findViewById(R.id.btn_all).performClick();
        confirm(add, select);
        assertEquals("", ((FormTimeView) add.findViewById(R.id.tv_unqualifiedPeople)).getText());
    }

    /** *药品召回: photos in add, and a photo added in edit is sent and kept with the saved one. */
    @Test
    public void recall() {
        // One photo is added at creation and one in edit. The counts 1 then 2 show that the new
        // photo is kept alongside the saved one.
        int[] imgs = recordFlow(DrugsRecallListActivity.class, "药品召回", 0, add -> {
            type(add, R.id.et_name, "感冒灵颗粒");
            pickDate(add, R.id.tv_productiontime, 2024, 2, 1);
            type(add, R.id.et_manufacturer, "华润三九");
            type(add, R.id.et_amount, "30");
            type(add, R.id.et_unit, "盒");
            type(add, R.id.et_spec, "10g×9袋");
            type(add, R.id.et_batchnumber, "R2402");
            type(add, R.id.et_reason, "质量问题");
            type(add, R.id.et_handler, "钱磊");
            type(add, R.id.et_handle_result, "已退回厂家");
            addPhotos(add, "r1");
        }, "召回原因 质量问题 ", edit -> {
            assertEquals(1, photos(edit).size());
            addPhotos(edit, "r2");
            type(edit, R.id.et_handle_result, "已销毁");
        }, "处理结果 已销毁 ");
        assertEquals(1, imgs[0]);
        assertEquals(2, imgs[1]);
    }

    /** 设备设施 (type 4 drugs, type 5 devices): each has its equipment list; edit selects the saved one again. */
    @Test
    public void facilities() {
        // Index 2 of the equipment spinner is 冷藏柜 in the type 4 list and 货架 in the type 5 list.
        // Index 1 of the unit spinner is 个.
        for (int type = 4; type <= 5; type++) {
            if (type == 5) TestEnv.login("qixie");
            String equipment = type == 4 ? "冷藏柜" : "货架";
            recordFlow(FacilitiesListActivity.class, "设备设施", type, add -> {
                TestEnv.pick(add.findViewById(R.id.spinner_equipment), 2);
                type(add, R.id.et_amount, "2");
                TestEnv.pick(add.findViewById(R.id.spinner_unit), 1);
                addPhotos(add, "f1");
            }, "设备名称 " + equipment + " 数量 2 个 ", edit -> {
                assertEquals(2, ((FormSpinnerView) edit.findViewById(R.id.spinner_equipment)).getSelectedIndex());
                assertEquals(1, ((FormSpinnerView) edit.findViewById(R.id.spinner_unit)).getSelectedIndex());
                type(edit, R.id.et_amount, "3");
            }, "数量 3 个 ");
        }
    }

    /** 设备照片 is always required, 校准证书 only for 温湿度计 and 戥子. */
    @Test
    public void facilitiesRequiredPhotos() {
        // Each missing-photo toast starts with the attachment tab's number and a newline before
        // its title.
        FacilitiesListActivity list = TestEnv.open(FacilitiesListActivity.class, "设备设施", 4, null);
        RecyclerView rv = loaded(list);
        list.findViewById(R.id.btn_add).performClick();
        Activity add = TestEnv.next(list);
        type(add, R.id.et_amount, "1");
        add.findViewById(R.id.btn_right).performClick();
        // Equipment photos on tab 1 are checked first, then the certificate on tab 3 for the
        // default equipment. Choosing equipment index 2 lets the submit go through.
        assertEquals("1\n设备照片不能为空", ShadowToast.getTextOfLatestToast());
        addPhotos(add, "f2");
        add.findViewById(R.id.btn_right).performClick();
        assertEquals("3\n校准证书不能为空", ShadowToast.getTextOfLatestToast());
        TestEnv.pick(add.findViewById(R.id.spinner_equipment), 2);
        submit(list, add);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
    }

    /** 供货商资质 (4 drugs, 5 devices) / 供货方资质 (6 cosmetics) through QualificationsEditActivity; then paging. */
    @Test
    public void qualifications() {
        // accounts and licences are indexed by type - 4, so type 6 uses the cosmetics account and
        // its licence title.
        String[] accounts = {"yaodian", "qixie", "huazhuang"};
        String[] licences = {"药品经营许可证", "医疗器械经营许可证", "化妆品生产许可证"};
        for (int type = 4; type <= 6; type++) {
            TestEnv.login(accounts[type - 4]);
            // Tab 1 (the second tab) carries the licence title with its tab number prefixed as
            // "2\n".
            String licence = "2\n" + licences[type - 4];
            recordFlow(QualificationsListActivity.class, type == 6 ? "供货方资质" : "供货商资质", type, add -> {
                AttachmentAdapter tabs = (AttachmentAdapter) pager(add).getAdapter();
                assertEquals(licence, tabs.getTitle(1));
                type(add, R.id.et_name, "南京医药股份有限公司");
                type(add, R.id.et_salesman, "周强");
                type(add, R.id.et_phone, "13900000000");
                type(add, R.id.et_idnumber, "320102199001011234");
                addPhotos(add, "q1");
                // The second photo goes onto the licence tab, which is why the row lists that
                // licence under 营业执照.
                pager(add).setCurrentItem(1);
                addPhotos(add, "q2");
            }, "供货单位 南京医药股份有限公司 销售人员 周强 联系电话 13900000000 身份证号 320102199001011234 营业执照 " + licences[type - 4] + " ", edit -> {
                // The edit screen opens on the first tab, where exactly one photo was saved.
                assertEquals(1, photos(edit).size());
                type(edit, R.id.et_phone, "13911111111");
            }, "联系电话 13911111111 ");
        }

        // Seeds 21 suppliers while the last loop's cosmetics account is still logged in. Newest
        // comes first, so the first page of 20 starts with 供货商20. One load-more adds the last row
        // and leaves load-more switched off.
        for (int i = 0; i < 21; i++) {
            post(UrlConstant.Drugs.drugsupplier_add_url, "name", "供货商" + i, "enterprise_type", "6", "attachments_json", "{\"attachments\":[]}");
        }
        QualificationsListActivity list = TestEnv.open(QualificationsListActivity.class, "供货方资质", 6, null);
        RecyclerView rv = loaded(list);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertTrue(TestEnv.rows(rv).get(0).startsWith("供货单位 供货商20 "));
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoad)).setLoadingMore(true);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 21);
        assertEquals(false, ReflectionHelpers.getField(list.findViewById(R.id.swipeToLoad), "mLoadMoreEnabled"));
    }

    /** 采购验收 (2) / 销售记录 (6): the server's page with the token, its add page, and a search by name. */
    @Test
    public void drugWebLists() {
        // Types 2 and 6 of the drug web list must load the purchase and sale pages respectively.
        webFlow(DrugListActivity.class, "采购验收", 2, UrlConstant.Drugs.drugPurchase_list_url, UrlConstant.Drugs.drugPurchase_add_url);
        webFlow(DrugListActivity.class, "销售记录", 6, UrlConstant.Drugs.drugSale_list_url, UrlConstant.Drugs.drugSale_add_url);
    }

    /** The cosmetics records, types 2–8. */
    @Test
    public void cosmeticsWebLists() {
        TestEnv.login("huazhuang");
        // names is indexed by type - 2, so type 2 uses RecordSale and type 8 uses RecordCall.
        String[] names = {"Sale", "Maintenance", "Ad", "Complain", "Handle", "Reaction", "Call"};
        for (int type = 2; type <= 8; type++) {
            String base = UrlConstant.server_url + "/Cosmetics/Record" + names[type - 2];
            webFlow(CosmeticsListActivity.class, "化妆品记录" + type, type, base + "/list", base + "/add");
        }
    }

    /** The medical-device records, types 2, 3, 4, 5, 6 and 9. */
    @Test
    public void instrumentWebLists() {
        TestEnv.login("qixie");
        // types and names are parallel arrays: types[i] uses the page named names[i].
        int[] types = {2, 3, 4, 5, 6, 9};
        String[] names = {"Purchase", "Maintenance", "Sale", "Complain", "Reaction", "Call"};
        for (int i = 0; i < types.length; i++) {
            String base = UrlConstant.server_url + "/Instrument/Record" + names[i];
            webFlow(InstrumentListActivity.class, "医疗器械记录" + types[i], types[i], base + "/list", base + "/add");
        }
    }

    // ---- helpers ----

    /**
     * Drives one record screen as a user does: open the list, add a record (fill, submit) and see
     * it as the first row; tap it, change it, submit, see the change; search from tomorrow (no
     * rows) and clear the search; long press and delete it. Returns the photos the row showed
     * after the add and after the edit.
     */
    private static int[] recordFlow(Class<? extends Activity> screen, String title, int type,
                                    Consumer<Activity> fill, String added, Consumer<Activity> change, String edited) {
        // before is the row count already present, so the add and delete checks are relative and
        // still hold when a looped test reopens a list.
        Activity list = TestEnv.open(screen, title, type, null);
        RecyclerView rv = loaded(list);
        int before = rv.getAdapter().getItemCount();
        int[] imgs = new int[2];

        list.findViewById(R.id.btn_add).performClick();
        Activity add = TestEnv.next(list);
        assertEquals("新增" + title, text(add, R.id.txt_title));
        fill.accept(add);
        submit(list, add);
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == before + 1);
        String row = TestEnv.rows(rv).get(0);
        assertTrue(row, row.contains(added));
        // images returns -1 for a row without a MultiImageView2, so screens without photos report
        // -1.
        imgs[0] = images(rv.getChildAt(0));

        rv.getChildAt(0).performClick();
        Activity edit = TestEnv.next(list);
        assertEquals("编辑" + title, text(edit, R.id.txt_title));
        change.accept(edit);
        submit(list, edit);
        TestEnv.idleUntil(() -> TestEnv.rows(rv).get(0).contains(edited));
        imgs[1] = images(rv.getChildAt(0));

        // A range starting tomorrow contains no record, and the summary shows tomorrow 至 today.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        list.findViewById(R.id.btn_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.tv_start_date).performClick();
        TestEnv.pickDate(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth());
        search.findViewById(R.id.btn_search).performClick();
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(TestEnv.rows(list.findViewById(R.id.searchView)).toString().contains(tomorrow + " 至 " + LocalDate.now()));
        TestEnv.clickText(list.findViewById(R.id.searchView), "清除");
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == before + 1);

        // The returned rows are discarded; the first row's view is long-pressed right after.
        TestEnv.rows(rv);
        rv.getChildAt(0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> rv.getAdapter().getItemCount() == before);
        // Finishing the list lets the next loop pass open a fresh one.
        list.finish();
        return imgs;
    }

    /** Drives one web list: the server's page for the type with the token, the add page in CommonWebActivity, a record posted as its form does, a search. */
    private static void webFlow(Class<? extends Activity> screen, String title, int type, String listUrl, String addUrl) {
        // The session token is read first, because every loaded URL must carry it before the &v=
        // parameter.
        String token = ActManager.getToken(RuntimeEnvironment.getApplication());
        Activity list = TestEnv.open(screen, title, type, null);
        WebView web = list.findViewById(R.id.swipe_target);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(listUrl + "?token=" + token + "&v="));
        // The list page is fetched over HTTP to check its content, which starts at 共0条.
        assertTrue(fetch(url, null).contains("共0条"));

        list.findViewById(R.id.btn_add).performClick();
        Activity page = TestEnv.next(list);
        assertTrue(page instanceof CommonWebActivity);
        assertEquals("新增" + title, text(page, R.id.txt_title));
        String form = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(form, form.startsWith(addUrl + "?token=" + token + "&v="));
        assertTrue(fetch(form, null).contains("<form method=\"post\""));
        // Posts a record to the add URL, form-encoded as the page's own form would send it, then
        // expects it on the list page.
        fetch(addUrl + "?token=" + token, "name=" + enc("甲类记录" + type) + "&batch=P" + type + "&provider=" + enc("南京医药"));
        assertTrue(fetch(url, null).contains("甲类记录" + type));

        list.findViewById(R.id.btn_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        FormEditView name = search.findViewById(R.id.et_name);
        // Only screens with a visible name field filter by name. Searching 乙 must hide the 甲类
        // record, while a date-only search must still find it.
        boolean named = name != null && name.getVisibility() == View.VISIBLE;
        if (named) name.getEditText().setText("乙");
        search.findViewById(R.id.btn_search).performClick();
        String found = shadowOf(web).getLastLoadedUrl();
        // The default search range runs from one year back to today.
        assertTrue(found, found.contains("&start_time=" + LocalDate.now().minusYears(1) + "&end_time=" + LocalDate.now()));
        assertEquals(named, found.contains("&name=" + enc("乙")));
        assertEquals(!named, fetch(found, null).contains("甲类记录" + type));
        list.finish();
        page.finish();
    }

    /** The list screen once its first page has come in. */
    private static RecyclerView loaded(Activity list) {
        // A list counts as loaded once the loading dialog has gone.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        return list.findViewById(R.id.swipe_target);
    }

    /** Clicks 提交 on an edit screen, waits for it to close and hands its result to the list. */
    private static void submit(Activity list, Activity edit) {
        edit.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(edit::isFinishing);
        deliver(list, edit);
    }

    /** The screen `from` starts once the staff list has come in. */
    private static Activity fetched(Activity from) {
        // Starting the selection screen waits on a network fetch, so the test waits until
        // Robolectric has queued that start.
        TestEnv.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestEnv.next(from);
    }

    /** Clicks 确定 on SelectEmployeeActivity and hands its result to the edit screen. */
    private static void confirm(Activity edit, Activity select) {
        select.findViewById(R.id.btn_right).performClick();
        // Confirming with at least one person ticked finishes the selection screen at once.
        assertTrue(select.isFinishing());
        deliver(edit, select);
    }

    /** Hands `to`'s result to `from`, as finishing it would (matched by the intent that started it). */
    private static void deliver(Activity from, Activity to) {
        // receiveResult matches the result to the pending request by the intent that started the
        // child. Idling the main looper then runs any work the result posted.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((FormEditView) a.findViewById(id)).getEditText().setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pickDate(Activity a, int id, int y, int m, int d) {
        a.findViewById(id).performClick();
        TestEnv.pickDate(y, m, d);
    }

    private static ViewPager pager(Activity edit) {
        return TestEnv.find(edit.findViewById(R.id.attachmentUploadView), ViewPager.class);
    }

    /** The attachment page shown now. */
    private static AttachmentFragment shown(Activity edit) {
        ViewPager pager = pager(edit);
        AttachmentFragment page = (AttachmentFragment) ((AttachmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        TestEnv.idleUntil(page::isVisible);
        return page;
    }

    /** Photos picked on the shown attachment page: the picker's result reaches the edit screen, which hands it to the page. */
    private static void addPhotos(Activity edit, String... names) {
        shown(edit);
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) paths[i] = TestEnv.photo(names[i]);
        // The result goes to the edit screen, which hands it to the attachment page.
        // onActivityResult is reached through reflection, and shown is called first so the page is
        // visible.
        ReflectionHelpers.callInstanceMethod(edit, "onActivityResult", ClassParameter.from(int.class, RCodes.ChooseImage),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, TestEnv.picked(paths)));
    }

    /** The photos on the shown attachment page. */
    private static List<?> photos(Activity edit) {
        // Reads the fragment's mList field through reflection to count its photos.
        return ReflectionHelpers.getField(shown(edit), "mList");
    }

    /** Removes the first (saved) photo of the shown page, confirming the question. */
    private static void deleteSavedPhoto(Activity edit) {
        List<?> saved = photos(edit);
        int count = saved.size();
        // Each remove button sits in a grid cell. The count is taken first so the wait can check
        // for exactly one photo fewer.
        RecyclerView grid = shown(edit).getView().findViewById(R.id.attach_recyclerview);
        TestEnv.rows(grid);
        grid.getChildAt(0).findViewById(R.id.attach_remove).performClick();
        TestEnv.confirmLatestDialog("删除");
        TestEnv.idleUntil(() -> photos(edit).size() == count - 1);
    }

    private static int images(View row) {
        MultiImageView2 imgs = TestEnv.find(row, MultiImageView2.class);
        return imgs == null ? -1 : imgs.getList().size();
    }

    private static int contentColor(View row, int id) {
        // Every row field is a container whose inner content TextView carries the colour.
        return ((TextView) row.findViewById(id).findViewById(R.id.content)).getCurrentTextColor();
    }

    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getColor(res);
    }

    /** Adds a member of staff for the logged-in enterprise. */
    private static void employee(String name) {
        post(UrlConstant.employee_add_url, "name", name);
    }

    /** A POST to the server as the app sends it (with the session's token); fails unless it succeeds. */
    private static void post(String url, String... kv) {
        // Any response without "result":true fails, and the response is used as the failure
        // message.
        String answer = TestEnv.post(url, (Object[]) kv);
        assertTrue(answer, answer.contains("\"result\":true"));
    }

    /** GETs (or, with a form body, POSTs) a page through the proxy, as the WebView would: non-ASCII percent-encoded, the token's "|" raw. */
    private static String fetch(String url, String form) {
        StringBuilder sent = new StringBuilder();
        // Every byte at or above 0x80 becomes an uppercase %XX, and ASCII bytes are kept as they
        // are. A Chinese character, which is three UTF-8 bytes, becomes three %XX groups, while
        // the token's "|" and existing escapes stay raw.
        for (byte x : url.getBytes(StandardCharsets.UTF_8)) sent.append(x < 0 ? String.format("%%%02X", x & 0xff) : String.valueOf((char) x));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(sent.toString()).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Anything other than 200 fails, and an IOException is rethrown as an AssertionError.
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                return b.toString(StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Uses form encoding for query and body values, so spaces become "+".
     */
    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
