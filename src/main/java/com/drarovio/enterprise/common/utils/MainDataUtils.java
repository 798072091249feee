/*
 * Builds the home-screen menu as one flat list of MainBean entries, and opens the screen behind a
 * chosen entry. getData reads the account's typeFlag, kindRemark, kindFlag, produce type and token
 * from ActManager. It appends sections in a fixed order, and each section is a title-only bean
 * followed by tile beans and empty beans. Every tile carries a MainRouter that names a target
 * activity plus an optional type, title or url. Redirect turns one such bean's router into an
 * Intent with title, type and url extras and starts it. The two methods keep no shared state,
 * since Redirect works only from the bean it is handed.
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.Types;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.struct.MainBean;
import com.drarovio.enterprise.struct.MainRouter;
import com.drarovio.enterprise.ui.camera.CameraListActivity;
import com.drarovio.enterprise.ui.common.CommonWebActivity;
import com.drarovio.enterprise.ui.employee.EmployeeListActivity;
import com.drarovio.enterprise.ui.enterprise.EnterpriseDetailActivity;
import com.drarovio.enterprise.ui.samplinginspection.SamInsHistoryActivity;
import com.drarovio.enterprise.ui.setting.FeedbackActivity;
import com.drarovio.enterprise.ui.submission.check.InspSelfListActivity;
import com.drarovio.enterprise.ui.submission.circulation.CirculationCommonListActivity;
import com.drarovio.enterprise.ui.submission.circulation.delisting.DelistingListActivity;
import com.drarovio.enterprise.ui.submission.circulation.expiredcheck.ExpiredCheckListActivity;
import com.drarovio.enterprise.ui.submission.circulation.incomingcheck.IncomingCheckListActivity;
import com.drarovio.enterprise.ui.submission.circulation.makeadditive.MakeAdditiveListActivity;
import com.drarovio.enterprise.ui.submission.circulation.specialinventory.SpecialInventoryListActivity;
import com.drarovio.enterprise.ui.submission.circulation.training.TrainingListActivity;
import com.drarovio.enterprise.ui.submission.cosmetics.CosmeticsListActivity;
import com.drarovio.enterprise.ui.submission.drugs.DrugListActivity;
import com.drarovio.enterprise.ui.submission.drugs.curing.DrugCuringListActivity;
import com.drarovio.enterprise.ui.submission.drugs.examinetraining.ExamTrainingListActivity;
import com.drarovio.enterprise.ui.submission.drugs.facilities.FacilitiesListActivity;
import com.drarovio.enterprise.ui.submission.drugs.promptsale.PromptSaleListActivity;
import com.drarovio.enterprise.ui.submission.drugs.qualifications.QualificationsListActivity;
import com.drarovio.enterprise.ui.submission.drugs.recall.DrugsRecallListActivity;
import com.drarovio.enterprise.ui.submission.drugs.temperature.TemperatureListActivity;
import com.drarovio.enterprise.ui.submission.instrumnt.InstrumentListActivity;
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
import com.drarovio.enterprise.ui.submission.restaurant.additive.AdditiveListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.contingencyplan.ContingencyPlanListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.disinfection.DisinfectionListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodprovider.FoodProviderListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodpurchase.FoodPurchaseListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodsample.FoodSampleListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.foodwaste.FoodWasteListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.insecticide.InsecticideListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.maintenance.MaintenanceListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.morningcheck.MorningCheckListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.selfinspection.SelfInspectionListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.systemmanagement.SystemManagementListActivity;
import com.drarovio.enterprise.ui.submission.restaurant.trainingexamine.TrainingExamineListActivity;
import com.drarovio.enterprise.ui.supervision.SupervisionListActivity;
import com.drarovio.enterprise.ui.warning.WarningStatisticActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers with no fields, so each call depends only on the Context passed in and what
 * ActManager returns for it.
 */
public class MainDataUtils {

    /**
     * Returns a new list on every call, and the basic-information section always comes first. The
     * sections after it depend on the type and kind values read from ActManager. A typeFlag
     * outside 1 to 6 gets only the basic section. A typeFlag of 2 with a kindRemark outside 21 to
     * 26 gets the circulation header with no tiles under it.
     */
    public static List<MainBean> getData(Context context) {
        // Read once so every section check below compares against the same value; only one of the
        // typeFlag branches can match it.
        int typeFlag = ActManager.getTypeFlag(context);
        // Used only by the circulation and production branches; food, drug, instrument and
        // cosmetics accounts ignore it.
        int kindRemark = ActManager.getMainKindRemark(context);
        List<MainBean> data = new ArrayList<>();
        // A bean built from a title alone opens each section in this list; the six tiles after it
        // are added for every account, whatever its type.
        data.add(new MainBean("基础信息"));
        data.add(new MainBean("企业信息", R.drawable.icon_enterprise, new MainRouter(EnterpriseDetailActivity.class)));
        data.add(new MainBean("从业人员", R.drawable.icon_employee, new MainRouter(EmployeeListActivity.class)));
        data.add(new MainBean("视频接入", R.drawable.icon_assist, new MainRouter(CameraListActivity.class)));

        data.add(new MainBean("数据预警", R.drawable.icon_warning, new MainRouter(WarningStatisticActivity.class)));
        data.add(new MainBean("监管反馈", R.drawable.icon_reflection, new MainRouter(SupervisionListActivity.class)));
        // This list screen receives typeFlag itself as its type, so it gets a value from 1 to 6
        // depending on the account.
        data.add(new MainBean("抽检记录", R.drawable.icon_history, new MainRouter(SamInsHistoryActivity.class, typeFlag)));
        // Production accounts get the frequently-used-info tile before feedback, while every other
        // account gets feedback followed by an empty bean. The basic section therefore holds eight
        // entries after its header in both cases.
        if (typeFlag == Constant.Production) {
            data.add(new MainBean("常用信息", R.drawable.icon_self_inspection, new MainRouter(FrequentlyInfoListActivity.class)));
            data.add(new MainBean("意见反馈", R.drawable.icon_feedback, new MainRouter(FeedbackActivity.class)));
        } else {
            data.add(new MainBean("意见反馈", R.drawable.icon_feedback, new MainRouter(FeedbackActivity.class)));
            data.add(new MainBean());
        }

        // Food section: fourteen tiles plus two empty beans, sixteen entries after the header.
        if (typeFlag == Constant.Food) {
            data.add(new MainBean("落实餐饮主体责任记录"));
            data.add(new MainBean("食品采购", R.drawable.icon_purchase, 0, new MainRouter(FoodPurchaseListActivity.class)));
            data.add(new MainBean("晨检报送", R.drawable.icon_morning, 0, new MainRouter(MorningCheckListActivity.class)));

            data.add(new MainBean("餐厨废弃物", R.drawable.icon_waste, 0, new MainRouter(FoodWasteListActivity.class)));
            data.add(new MainBean("食品添加剂", R.drawable.icon_additive, 0, new MainRouter(AdditiveListActivity.class)));
            data.add(new MainBean("食品留样", R.drawable.icon_sample, 0, new MainRouter(FoodSampleListActivity.class)));

            data.add(new MainBean("消毒记录", R.drawable.icon_self_disinfect, 0, new MainRouter(DisinfectionListActivity.class)));
            data.add(new MainBean("培训考核", R.drawable.icon_training, 0, new MainRouter(TrainingExamineListActivity.class)));
            data.add(new MainBean("虫鼠剂使用", R.drawable.icon_mouse, 0, new MainRouter(InsecticideListActivity.class)));
            data.add(new MainBean("自查自纠", R.drawable.icon_sant, 2, new MainRouter(SelfInspectionListActivity.class)));
            data.add(new MainBean("设施设备维护", R.drawable.icon_equipment, 3, new MainRouter(MaintenanceListActivity.class)));
            data.add(new MainBean("食品供应商", R.drawable.icon_additive_provider, 3, new MainRouter(FoodProviderListActivity.class)));
            data.add(new MainBean("应急预案", R.drawable.icon_enverionment, 3, new MainRouter(ContingencyPlanListActivity.class)));
            // SystemManagementListActivity is shared with the drug and instrument sections, which
            // pass Constant.Drug and Constant.Instrumnt instead, so the constant here is what
            // tells that screen which kind of record to show.
            data.add(new MainBean("制度管理", R.drawable.icon_daily, 3, new MainRouter(SystemManagementListActivity.class, Constant.Food)));
            // The open/close report tile appears in the food section, in every circulation format
            // and in both production branches, always routed to the same OpenCloseListActivity
            // with no type.
            data.add(new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
            data.add(new MainBean());
            data.add(new MainBean());
        }
        // The circulation section branches on kindRemark into six formats, and each format builds
        // its own complete tile list; no tiles are shared between branches by code, only by
        // copying.
        if (typeFlag == Constant.Circluation) {
            data.add(new MainBean("落实流通主体责任记录"));
            // Wholesale: ten tiles plus two empty beans, twelve entries.
            if (kindRemark == Constant.CirculationFormat.Wholesale) {
                data.add(new MainBean("过期变质等\n食品质量自查", R.drawable.icon_additive_provider, 1, new MainRouter(ExpiredCheckListActivity.class)));
                // Wholesale and supermarket both send Types.Check.SupermarketCheck to the
                // self-inspection list, so both formats get the same checklist.
                data.add(new MainBean("食品安全\n过程管理自查", R.drawable.icon_morning, 2, new MainRouter(InspSelfListActivity.class, Types.Check.SupermarketCheck)));
                // CirculationCommonListActivity serves many circulation tiles, distinguished only
                // by the Types.CirculationCommon value: Licence, MilkMeatCondiment, Equipment,
                // SafetyStaff, Certification, SpecialCounter and SpecialComposition.
                data.add(new MainBean("索证索票", R.drawable.icon_export, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Licence)));
                data.add(new MainBean("高风险食品\n品种证明", R.drawable.icon_complain, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.MilkMeatCondiment)));
                data.add(new MainBean("食品进货查验", R.drawable.icon_sale, 0, new MainRouter(IncomingCheckListActivity.class)));
                data.add(new MainBean("从业人员培训", R.drawable.icon_training, 0, new MainRouter(TrainingListActivity.class)));
                data.add(new MainBean("不合格食品\n退市下架销毁", R.drawable.icon_recall, 2, new MainRouter(DelistingListActivity.class)));
                data.add(new MainBean("配套设施", R.drawable.icon_import, 3, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Equipment)));
                data.add(new MainBean("食品安全员\n任命书", R.drawable.icon_handle, 3, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.SafetyStaff)));
                data.add(new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
                data.add(new MainBean());
                data.add(new MainBean());
            } else if (kindRemark == Constant.CirculationFormat.Supermarket) {

                // Supermarket repeats wholesale's first four tiles but has no incoming-check tile,
                // and it adds additive use, certification and three special-food tiles. That comes
                // to fourteen tiles plus two empty beans, sixteen entries.
                data.add(new MainBean("过期变质等\n食品质量自查", R.drawable.icon_additive_provider, 1, new MainRouter(ExpiredCheckListActivity.class)));
                data.add(new MainBean("食品安全\n过程管理自查", R.drawable.icon_morning, 2, new MainRouter(InspSelfListActivity.class, Types.Check.SupermarketCheck)));
                data.add(new MainBean("索证索票", R.drawable.icon_export, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Licence)));
                data.add(new MainBean("高风险食品\n品种证明", R.drawable.icon_complain, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.MilkMeatCondiment)));
                data.add(new MainBean("从业人员培训", R.drawable.icon_training, 0, new MainRouter(TrainingListActivity.class)));

                data.add(new MainBean("现制现售食品\n添加剂使用", R.drawable.icon_additive_use, 1, new MainRouter(MakeAdditiveListActivity.class)));
                data.add(new MainBean("不合格食品\n退市下架销毁", R.drawable.icon_recall, 2, new MainRouter(DelistingListActivity.class)));
                data.add(new MainBean("配套设施", R.drawable.icon_import, 3, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Equipment)));
                data.add(new MainBean("食品合格证明", R.drawable.icon_report, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Certification)));
                data.add(new MainBean( "食品安全员\n任命书", R.drawable.icon_handle, 3, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.SafetyStaff)));
                // These three special-food tiles are the same routers the special-food format
                // uses, so a change to one format's copy leaves the other unchanged.
                data.add(new MainBean("特殊食品\n购进清单", R.drawable.icon_sale, 0, new MainRouter(SpecialInventoryListActivity.class)));
                data.add( new MainBean("特殊食品\n专区专柜", R.drawable.icon_additive_purchase, 3, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.SpecialCounter)));
                data.add( new MainBean("特殊食品\n标签成分表", R.drawable.icon_report, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.SpecialComposition)));
                data.add( new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
                data.add(new MainBean());
                data.add(new MainBean());
            } else if (kindRemark == Constant.CirculationFormat.FoodManagement) {

                // The food-management and convenience-store formats build identical six-tile lists
                // with two empty beans. Both pass ConvenienceStoreCheck, so an edit to one branch
                // must be repeated in the other to keep them alike.
                data.add(new MainBean("食品安全\n过程管理自查", R.drawable.icon_morning, 2, new MainRouter(InspSelfListActivity.class, Types.Check.ConvenienceStoreCheck)));
                data.add(new MainBean("索证索票", R.drawable.icon_export, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Licence)));
                data.add(new MainBean("高风险食品\n品种证明", R.drawable.icon_complain, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.MilkMeatCondiment)));

                data.add(new MainBean("不合格食品\n退市下架销毁", R.drawable.icon_recall, 2, new MainRouter(DelistingListActivity.class)));
                data.add(new MainBean("配套设施", R.drawable.icon_import, 3, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Equipment)));

                data.add( new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
                data.add(new MainBean());
                data.add(new MainBean());
            } else if (kindRemark == Constant.CirculationFormat.ConvenienceStore) {
                data.add(new MainBean("食品安全\n过程管理自查", R.drawable.icon_morning, 2, new MainRouter(InspSelfListActivity.class, Types.Check.ConvenienceStoreCheck)));
                data.add(new MainBean("索证索票", R.drawable.icon_export, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Licence)));
                data.add(new MainBean("高风险食品\n品种证明", R.drawable.icon_complain, 0, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.MilkMeatCondiment)));
                data.add(new MainBean("不合格食品\n退市下架销毁", R.drawable.icon_recall, 2, new MainRouter(DelistingListActivity.class)));
                data.add(new MainBean("配套设施", R.drawable.icon_import, 3, new MainRouter(CirculationCommonListActivity.class, Types.CirculationCommon.Equipment)));
                data.add( new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
                data.add(new MainBean());
                data.add(new MainBean());
            } else if (kindRemark == Constant.CirculationFormat.SpecialFood) {
                // Special-food format: four tiles and no empty beans.
                data.add( new MainBean("特殊食品\n购进清单", R.drawable.icon_sale, 0, new MainRouter( SpecialInventoryListActivity.class)));
                data.add( new MainBean("特殊食品\n专区专柜", R.drawable.icon_additive_purchase, 3, new MainRouter( CirculationCommonListActivity.class, Types.CirculationCommon.SpecialCounter)));
                data.add( new MainBean("特殊食品\n标签成分表", R.drawable.icon_report, 0, new MainRouter( CirculationCommonListActivity.class, Types.CirculationCommon.SpecialComposition)));
                data.add( new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
            } else if (kindRemark == Constant.CirculationFormat.FarmMarket) {
                // Farm-market format: three tiles and one empty bean.
                data.add( new MainBean("从业人员培训", R.drawable.icon_training, 0, new MainRouter( TrainingListActivity.class)));
                data.add( new MainBean("食品安全员\n任命书", R.drawable.icon_handle, 3, new MainRouter( CirculationCommonListActivity.class, Types.CirculationCommon.SafetyStaff)));
                data.add( new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
                data.add(new MainBean());
            }
        }
        // Production splits on kindRemark: the enterprise format gets the branch below, and every
        // other kindRemark value falls to the workshop branch.
        if (typeFlag == Constant.Production) {
            //生产企业
            if (kindRemark == Constant.ProductionFormat.Enterprise) {
                data.add(new MainBean("落实生产主体责任记录"));
                data.add(new MainBean("进货查验", R.drawable.icon_additive_receive, 0, new MainRouter(PurInsListActivity.class)));
                data.add(new MainBean("生产记录", R.drawable.icon_order, 0, new MainRouter(ProHisListActivity.class)));
                data.add(new MainBean("出厂检验", R.drawable.icon_report, 0, new MainRouter(FactoryInspectionListActivity.class)));
                data.add(new MainBean("不合格处理", R.drawable.icon_handle, 0, new MainRouter(UnqualifiedListActivity.class)));
                data.add(new MainBean("产品销售", R.drawable.icon_sale, 0, new MainRouter(SaleListActivity.class)));
                data.add(new MainBean("投诉处理", R.drawable.icon_complain, 0, new MainRouter(ComplaintListActivity.class)));
                data.add(new MainBean("产品召回", R.drawable.icon_recall, 0, new MainRouter(RecallListActivity.class)));
                // This router carries its own title, so Redirect shows "生产企业自查" on the opened
                // screen rather than the tile's shorter label.
                data.add(new MainBean("企业自查", R.drawable.icon_sant, -1, new MainRouter(InspSelfListActivity.class, "生产企业自查", Types.Check.EnterpriseCheck)));
                data.add(new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
                data.add(new MainBean("委托加工", R.drawable.icon_equipment, -1, new MainRouter(CommissionedListActivty.class)));
                data.add(new MainBean());
                data.add(new MainBean());
            }
            //小作坊
            else {
                // Workshop branch: its item count stays at eleven whichever produce type the
                // account has, as traced below.
                data.add(new MainBean("落实小作坊主体责任记录"));
                // Read only in this branch and compared twice below by exact string match.
                String produceType = ActManager.getProduceType(context);
                data.add(new MainBean("进货查验", R.drawable.icon_additive_receive, 0, new MainRouter(PurInsListActivity.class)));
                data.add(new MainBean("生产记录", R.drawable.icon_order, 0, new MainRouter(ProHisListActivity.class)));
                // The factory-inspection tile is added only when produceType equals this literal
                // exactly; any other value skips it.
                if (produceType.equals("酒类")) {
                    data.add(new MainBean("出厂检验", R.drawable.icon_report, 0, new MainRouter(FactoryInspectionListActivity.class)));
                }
                data.add(new MainBean("不合格处理", R.drawable.icon_handle, 0, new MainRouter(UnqualifiedListActivity.class)));
                data.add(new MainBean("产品销售", R.drawable.icon_sale, 0, new MainRouter(SaleListActivity.class)));
                data.add(new MainBean("投诉处理", R.drawable.icon_complain, 0, new MainRouter(ComplaintListActivity.class)));
                data.add(new MainBean("产品召回", R.drawable.icon_recall, 0, new MainRouter(RecallListActivity.class)));
                // As with the enterprise branch, the router's own title "小作坊自查" replaces the tile
                // label when the screen opens.
                data.add(new MainBean("企业自查", R.drawable.icon_sant, -1, new MainRouter(InspSelfListActivity.class, "小作坊自查", Types.Check.WorkshopCheck)));
                data.add(new MainBean("停(开)业报告", R.drawable.icon_quantization, -1, new MainRouter(OpenCloseListActivity.class)));
                // Built before the branches below and used only when the Q&A tile is added. The
                // token and the current time in milliseconds are appended, so two calls never
                // build the same URL unless they fall in the same millisecond.
                String url = UrlConstant.Production.product_QA_url + "?token=" + ActManager.getToken(context) + "&v=" + System.currentTimeMillis();
                // Both paths end at the same length. With the matching type: seven common tiles,
                // factory inspection, then Q&A or an empty bean, then two empty beans, eleven in
                // all. Otherwise: seven tiles, Q&A or an empty bean, one extra empty bean, then
                // two more, also eleven.
                if (produceType.equals("酒类")) {

                    // Constant.isYangZhou decides between the Q&A web tile and an empty bean in
                    // the same position, so the layout length is unchanged either way.
                    if (Constant.isYangZhou()) {
                        // CommonWebActivity receives the title "问答" and the URL built above
                        // through the router, and Redirect passes both on as extras.
                        data.add( new MainBean("问答", R.drawable.icon_quantization, new MainRouter(CommonWebActivity.class, "问答", url) ));
                    } else {
                        data.add(new MainBean());
                    }
                } else {
                    if (Constant.isYangZhou()) {
                        data.add( new MainBean("问答", R.drawable.icon_quantization, new MainRouter(CommonWebActivity.class, "问答", url) ));
                    } else {
                        data.add(new MainBean());
                    }
                    // This extra empty bean takes the place of the factory-inspection tile that
                    // this path did not add.
                    data.add(new MainBean());
                }
                data.add(new MainBean());
                data.add(new MainBean());
            }
        }
        // Read for every account, after the production section. It is used by the drug, instrument
        // and cosmetics checks below.
        int kindFlag = ActManager.getMainKindFlag(context);
        // Drug section: twelve tiles and no empty beans.
        if (typeFlag == Constant.Drug) {
            data.add( new MainBean("落实药品主体责任记录"));
            // QualificationsListActivity, ExamTrainingListActivity and FacilitiesListActivity are
            // shared with the instrument section; the Constant.Drug value passed here is what sets
            // them apart.
            data.add(new MainBean("供货商资质", R.drawable.icon_additive_provider, 0, new MainRouter(QualificationsListActivity.class, Constant.Drug)));
            data.add(new MainBean("养护记录", R.drawable.icon_equipment, 1, new MainRouter(DrugCuringListActivity.class)));
            data.add(new MainBean("近效期药品\n催销表", R.drawable.icon_sample, 1, new MainRouter(PromptSaleListActivity.class)));
            data.add(new MainBean("冷藏区\n温湿度记录", R.drawable.icon_self_disinfect, 0, new MainRouter(TemperatureListActivity.class)));
            // Written with its full package name because the production UnqualifiedListActivity is
            // already imported under the same simple name.
            data.add(new MainBean("不合格药品", R.drawable.icon_handle, 0, new MainRouter(com.drarovio.enterprise.ui.submission.drugs.unqualified.UnqualifiedListActivity.class, Constant.Drug)));
            data.add(new MainBean("考核培训", R.drawable.icon_training, 0, new MainRouter(ExamTrainingListActivity.class, Constant.Drug)));
            data.add(new MainBean("*药品召回", R.drawable.icon_recall, 0, new MainRouter(DrugsRecallListActivity.class)));
            // Only kindFlag equal to DrugsFormat.ManageCheck gets the manage checklist; any other
            // value, including unexpected ones, gets DrugsUseCheck.
            if (kindFlag == Constant.DrugsFormat.ManageCheck) {
                data.add(new MainBean("*企业自查", R.drawable.icon_sant, -1, new MainRouter(InspSelfListActivity.class, Types.Check.DrugsManageCheck)));
            } else {
                data.add(new MainBean( "*企业自查", R.drawable.icon_sant, -1, new MainRouter(InspSelfListActivity.class, Types.Check.DrugsUseCheck)));
            }
            // A leading asterisk and embedded newlines are part of the label only; Redirect strips
            // both before passing the title on.
            data.add(new MainBean("*制度内审\n整改报告", R.drawable.icon_daily, 3, new MainRouter(SystemManagementListActivity.class, Constant.Drug)));
            data.add(new MainBean("设备设施", R.drawable.icon_equipment, 3, new MainRouter(FacilitiesListActivity.class, Constant.Drug)));
            data.add(new MainBean("采购验收", R.drawable.icon_purchase, 0, new MainRouter(DrugListActivity.class, Types.DrugTypes.Purchase)));
            data.add( new MainBean("销售记录", R.drawable.icon_sale, -1, new MainRouter( DrugListActivity.class, Types.DrugTypes.Sale)));
        }
        //医疗器械
        if (typeFlag == Constant.Instrumnt || kindFlag == Constant.DrugsFormat.UseCheck) {
            // This section is entered for an instrument account, or for any account whose kindFlag
            // equals DrugsFormat.UseCheck, whatever its typeFlag. A drug account with that
            // kindFlag therefore sees the drug section followed by this one.
            data.add( new MainBean("落实医疗器械主体责任记录"));
            data.add( new MainBean("供货商资质", R.drawable.icon_additive_provider, 0, new MainRouter( QualificationsListActivity.class, Constant.Instrumnt)));
            // InstrumentListActivity serves six of these tiles, told apart by the
            // Types.InstrumentTypes value: Purchase, Maintain, Export, Complaint, Reaction and
            // Recall.
            data.add( new MainBean("采购验收", R.drawable.icon_purchase, 0, new MainRouter( InstrumentListActivity.class, Types.InstrumentTypes.Purchase)));
            data.add( new MainBean("陈列储存\n养护记录", R.drawable.icon_equipment, 2, new MainRouter( InstrumentListActivity.class, Types.InstrumentTypes.Maintain)));
            data.add( new MainBean("出库销售", R.drawable.icon_sale, -1, new MainRouter( InstrumentListActivity.class, Types.InstrumentTypes.Export)));
            data.add( new MainBean("客户投诉记录", R.drawable.icon_complain, -1, new MainRouter( InstrumentListActivity.class, Types.InstrumentTypes.Complaint)));
            data.add( new MainBean("医疗器械\n不良事件", R.drawable.icon_additive_use, -1, new MainRouter( InstrumentListActivity.class, Types.InstrumentTypes.Reaction)));
            // Same drug-package unqualified screen as the drug section, switched to instrument
            // records by Constant.Instrumnt.
            data.add( new MainBean("不合格\n医疗器械处理", R.drawable.icon_handle, 0, new MainRouter( com.drarovio.enterprise.ui.submission.drugs.unqualified.UnqualifiedListActivity.class, Constant.Instrumnt)));
            data.add(new MainBean("考核培训", R.drawable.icon_training, 0, new MainRouter( ExamTrainingListActivity.class, Constant.Instrumnt)));
            data.add( new MainBean("*召回记录", R.drawable.icon_recall, -1, new MainRouter( InstrumentListActivity.class, Types.InstrumentTypes.Recall)));
            // kindFlag 50 sends 8 to the self-inspection list and any other value sends 7. That
            // includes kindFlag 41 under typeFlag 4.
            if (kindFlag == Constant.InstrumentFormat.ManageCheck) {
                data.add(new MainBean("*企业自查", R.drawable.icon_sant, -1, new MainRouter( InspSelfListActivity.class, Types.Check.InstrumentManageCheck)));
            } else {
                data.add(new MainBean("*企业自查", R.drawable.icon_sant, -1, new MainRouter(  InspSelfListActivity.class, Types.Check.InstrumentUseCheck)));
            }
            // The instrument section comes to twelve tiles and no empty beans.
            data.add(new MainBean("*制度内审\n整改报告", R.drawable.icon_daily, 3, new MainRouter(SystemManagementListActivity.class, Constant.Instrumnt)));
            data.add(new MainBean("设备设施", R.drawable.icon_equipment, 3, new MainRouter(FacilitiesListActivity.class, Constant.Instrumnt)));


        }
        //化妆品
        if (typeFlag == Constant.Cosmetics) {
            // Cosmetics section: nine tiles plus three empty beans, twelve entries;
            // CosmeticsListActivity serves seven of them through the Types.CosmeticsTypes value.
            data.add( new MainBean("落实化妆品主体责任记录"));
            data.add(new MainBean("供货方资质", R.drawable.icon_additive_provider, 0, new MainRouter(QualificationsListActivity.class, Constant.Cosmetics)));
            data.add(new MainBean("购货台账", R.drawable.icon_purchase, 0, new MainRouter(CosmeticsListActivity.class, Types.CosmeticsTypes.Purchase)));
            data.add(new MainBean("养护记录", R.drawable.icon_equipment, 2, new MainRouter(CosmeticsListActivity.class, Types.CosmeticsTypes.Maintain)));
            data.add(new MainBean("广告自查", R.drawable.icon_sale, -1, new MainRouter( CosmeticsListActivity.class, Types.CosmeticsTypes.ADCheck)));
            data.add(new MainBean("客户投诉记录", R.drawable.icon_complain, -1, new MainRouter(CosmeticsListActivity.class, Types.CosmeticsTypes.Complaint)));
            data.add(new MainBean("不合格化妆品\n处理", R.drawable.icon_handle, -1, new MainRouter( CosmeticsListActivity.class, Types.CosmeticsTypes.Unqualified)));
            data.add(new MainBean("不良反应报告", R.drawable.icon_additive_use, -1, new MainRouter(CosmeticsListActivity.class, Types.CosmeticsTypes.Reaction)));
            data.add(new MainBean("*召回记录", R.drawable.icon_recall, -1, new MainRouter(CosmeticsListActivity.class, Types.CosmeticsTypes.Recall)));
            // Only kindFlag equal to CosmeticsFormat.ManageCheck gets the manage checklist; every
            // other value gets CosmeticsUseCheck.
            if (kindFlag == Constant.CosmeticsFormat.ManageCheck) {
                data.add(new MainBean("*企业自查", R.drawable.icon_sant, -1, new MainRouter(InspSelfListActivity.class, Types.Check.CosmeticsManageCheck)));
            } else {
                data.add(new MainBean("*企业自查", R.drawable.icon_sant, -1, new MainRouter(InspSelfListActivity.class, Types.Check.CosmeticsUseCheck)));
            }
            data.add(new MainBean());
            data.add(new MainBean());
            data.add(new MainBean());
        }


        // Sections come out in the order basic, food, circulation, production, drug, instrument,
        // cosmetics. Only the instrument section can appear alongside another typeFlag section,
        // because its condition also accepts kindFlag.
        return data;
    }

    /**
     * activity跳转方法
     */
    public static void Redirect(Context context, MainBean t) {
        // Holds the target activity class and the optional title, type and url that make up the
        // Intent.
        MainRouter api = t.getCls();
        // A bean whose router is null makes the call return without starting anything or throwing.
        if (api != null) {

            // An explicit Intent for the router's activity class, started from the caller's
            // context.
            Intent pageIntent = new Intent(context, api.getCls());
            // TextUtils.isEmpty is true for both null and an empty string. In either case the tile
            // label is used after removing newlines and asterisks, so "*制度内审\n整改报告" is sent as
            // "制度内审整改报告".
            if (TextUtils.isEmpty(api.getTitle())) {
                pageIntent.putExtra("title", t.getTitle().replace("\n", "").replace("*", ""));
            } else {
                // A router title takes precedence over the tile label, e.g. "生产企业自查" is sent for
                // the tile shown as "企业自查".
                pageIntent.putExtra("title", api.getTitle());
            }

            // Type and url are put on every Intent, even for routers built without them; each
            // target screen reads only the keys it needs.
            pageIntent.putExtra("type", api.getType());
            pageIntent.putExtra("url", api.getUrl());
            // Starts the target from the context passed in; nothing is returned and no result is
            // awaited.
            context.startActivity(pageIntent);
        }

    }
}
