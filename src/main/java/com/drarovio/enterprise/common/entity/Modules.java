/*
 * Keeps three lists for the compliance modules. ModuleParm gives each module a lowercase code
 * string, and ModuleName gives its Chinese display label. getModules joins the two by mapping the
 * food service, circulation and production codes to their labels. The labels in that map are
 * string literals and are not read from ModuleName, so editing a label in one place leaves the old
 * text in the other. Nothing is shared or mutable: every field is a compile-time constant, and the
 * one method builds a new object on each call.
 */
package com.drarovio.enterprise.common.entity;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * All members are static, and the outer class declares no fields, so nothing here needs an
 * instance.
 */
public class Modules
{
    /**
     * Builds and returns a new Hashtable on every call, so a caller that adds or removes entries
     * changes only its own copy. Keys are ModuleParm codes and values are display labels. A code
     * with no put below, such as any cosmetics or instrument code, makes get return null.
     */
    public static Dictionary<String, String> getModules()
    {
        // Hashtable throws NullPointerException on a null key or value, so every constant put here
        // must stay non-null; each ModuleParm field is a string literal.
        Dictionary<String, String> d = new Hashtable<>();

        // Food service group: sixteen puts, one for each Food code and the Insecticide code in
        // ModuleParm. Each label has the same text as the ModuleName constant of the same name.
        d.put(ModuleParm.FoodPurchase,"食品采购");
        d.put(ModuleParm.FoodMorningCheck,"晨检报送");
        d.put(ModuleParm.FoodWaste,"餐厨废弃物");
        d.put(ModuleParm.FoodAdditive,"食品添加剂");
        d.put(ModuleParm.FoodSample,"食品留样");
        d.put(ModuleParm.FoodDisinfectHis,"消毒记录");
        d.put(ModuleParm.FoodTraining,"培训考核");
        d.put(ModuleParm.Insecticide,"虫鼠剂使用");
        d.put(ModuleParm.FoodMaintenance,"设施设备维护");
        d.put(ModuleParm.FoodSelfCheck,"自查自纠");
        d.put(ModuleParm.FoodSelfRec,"自查整改");
        d.put(ModuleParm.FoodProvider,"食品供应商");
        d.put(ModuleParm.FoodContingencyPlan,"应急预案");
        d.put(ModuleParm.FoodSystemManagement,"制度管理");
        d.put(ModuleParm.FoodClosureReport,"停业报告");
        d.put(ModuleParm.FoodOpeningReport,"开业报告");

        // Circulation group: seventeen codes. Hashtable keeps no insertion order, so keys() and
        // elements() do not return these in the order written, and any display order has to be
        // imposed by the caller.
        d.put(ModuleParm.CirculationEquipment,"配套设施");
        d.put(ModuleParm.CirculationLicence,"索证索票");
        d.put(ModuleParm.CirculationCertification,"食品合格证明");
        // The embedded \n is part of the stored value, so an equality test against the same words
        // on one line fails. The same line breaks appear in the matching ModuleName constants.
        d.put(ModuleParm.CirculationSafetyStaff,"食品安全员\n任命书");
        d.put(ModuleParm.CirculationProcessSelfCheck,"食品安全\n过程管理自查");
        d.put(ModuleParm.CirculationDelisting,"不合格食品\n退市下架销毁");
        d.put(ModuleParm.CirculationPurchaseInvoice,"装订成册的\n进货发票");
        d.put(ModuleParm.CirculationAdditive,"现制现售食品\n添加剂使用");
        d.put(ModuleParm.CirculationExpiredSelfCheck,"过期变质等\n食品质量自查");
        d.put(ModuleParm.CirculationMilkMeatCondiment,"高风险食品\n品种证明");
        d.put(ModuleParm.CirculationAgriculture,"食品进货查验");
        d.put(ModuleParm.CirculationTraining,"从业人员培训");
        d.put(ModuleParm.CirculationSpecialInventory,"特殊食品\n购进清单");
        d.put(ModuleParm.CirculationSpecialCounter,"特殊食品\n专区专柜");
        d.put(ModuleParm.CirculationSpecialComposition,"特殊食品\n标签成分表");
        d.put(ModuleParm.CirculationClosureReport,"停业报告");
        d.put(ModuleParm.CirculationOpeningReport,"开业报告");

        // Production group: sixteen codes. Keys stay unique across all three groups because each
        // code starts with its group prefix. Labels repeat, though: the ClosureReport label is the
        // same string for the Food, Circulation and Product codes, so a label cannot be mapped
        // back to a single code.
        d.put(ModuleParm.ProductMaterialIns,"食品原料查验");
        d.put(ModuleParm.ProductRelatedIns,"食品相关产品查验");
        d.put(ModuleParm.ProductAdditiveIns,"食品添加剂查验");
        d.put(ModuleParm.ProductDistributionHis,"投（配）料记录");
        d.put(ModuleParm.ProductPackageHis,"包（灌）装记录");
        d.put(ModuleParm.ProductFactoryIns,"出厂检验");
        d.put(ModuleParm.ProductUnqualified,"不合格处理");
        d.put(ModuleParm.ProductSale,"产品销售");
        d.put(ModuleParm.ProductComplaint,"投诉处理");
        d.put(ModuleParm.ProductRecall,"产品召回");
        d.put(ModuleParm.ProductSelfCheck,"自查自纠");
        d.put(ModuleParm.ProductEnterCheck,"生产企业自查");
        d.put(ModuleParm.ProductWorkshopCheck,"小作坊自查");
        d.put(ModuleParm.ProductCommissionedProcessing,"委托加工");
        d.put(ModuleParm.ProductClosureReport,"停业报告");
        d.put(ModuleParm.ProductOpeningReport,"开业报告");

        // The table is returned as the Dictionary type, so callers work with get, put, keys and
        // elements rather than Map methods.
        return d;
    }

    /**
     * Display labels, grouped by business line. Each group opens with a Main heading label,
     * followed by its entry labels. Several constants share the same text, e.g. DrugsCheck,
     * CosmeticsCheck and InstrumentCheck are the same starred label, so comparing label text
     * cannot tell these modules apart.
     */
    public static class ModuleName
    {
        public static final String MainInfo = "基础信息";
        public static final String Frequently = "常用信息";
        public static final String Enterprise = "企业信息";
        public static final String Employee = "从业人员";
        public static final String MainFood = "落实餐饮主体责任记录";
        /**
         * FoodOpenClose is a grouping label for the two report entries after it. Its text differs
         * from both, and ModuleParm has no code for it.
         */
        public static final String FoodOpenClose = "停(开)业报告";
        public static final String FoodOpeningReport = "开业报告";
        public static final String FoodClosureReport = "停业报告";
        public static final String FoodPurchase = "食品采购";
        public static final String FoodMorningCheck = "晨检报送";
        public static final String FoodWaste = "餐厨废弃物";
        public static final String FoodAdditive = "食品添加剂";
        public static final String FoodSample = "食品留样";
        public static final String FoodDisinfectHis = "消毒记录";
        public static final String FoodTraining = "培训考核";
        public static final String Insecticide = "虫鼠剂使用";
        public static final String FoodMaintenance = "设施设备维护";
        public static final String FoodSelfCheck = "自查自纠";
        public static final String FoodSelfRec = "自查整改";
        public static final String FoodProvider = "食品供应商";
        public static final String FoodContingencyPlan = "应急预案";
        public static final String FoodSystemManagement = "制度管理";

        /**
         * Drug labels have no counterpart in ModuleParm or in getModules, so no code lookup exists
         * for them. A leading * is part of the stored text, as in DrugsRecall and DrugsCheck.
         */
        public static final String MainDrugs = "落实药品主体责任记录";
        public static final String DrugsSelfCheck = "经营企业自查";
        public static final String DrugsPurchase = "采购验收";
        public static final String DrugsPurchase2 = "外省市\n药品信息";
        public static final String DrugsEquipment = "设备设施";
        public static final String DrugsQualifications = "供货商资质";
        public static final String DrugsTemperature = "冷藏区\n温湿度记录";
        public static final String DrugsMaintain = "养护记录";
        public static final String DrugsUnqualified = "不合格药品";
        public static final String DrugsExpediting = "近效期药品\n催销表";
        public static final String DrugsRecall = "*药品召回";
        public static final String DrugsSale = "销售记录";
        public static final String DrugsTraining = "考核培训";
        public static final String DrugsTraditionalCheck = "中药饮片自查";
        public static final String DrugsSystemManagement = "*制度内审\n整改报告";
        public static final String DrugsCheck = "*企业自查";
        public static final String DrugsOtherCheck = "其他自查";

        /**
         * Cosmetics labels: every entry except CosmeticsCheck has a ModuleParm code. None of those
         * codes is entered in getModules, so these labels are reachable only through the
         * constants.
         */
        public static final String MainCosmetics = "落实化妆品主体责任记录";
        public static final String CosmeticsCheck = "*企业自查";
        public static final String CosmeticsPurchase = "购货台账";
        public static final String CosmeticsQualifications = "供货方资质";
        public static final String CosmeticsUnqualified = "不合格化妆品\n处理";
        public static final String CosmeticsComplaint = "客户投诉记录";
        public static final String CosmeticsReaction = "不良反应报告";
        public static final String CosmeticsRecall = "*召回记录";
        public static final String CosmeticsADCheck = "广告自查";
        public static final String CosmeticsMaintain = "养护记录";

        /**
         * Instrument labels: nine entries have a ModuleParm code. InstrumentCheck,
         * InstrumentSystemManagement and InstrumentEquipment have none, and none of the nine codes
         * is entered in getModules.
         */
        public static final String MainInstrument = "落实医疗器械主体责任记录";
        public static final String InstrumentCheck = "*企业自查";
        public static final String InstrumentSystemManagement = "*制度内审\n整改报告";
        public static final String InstrumentTraining = "人员培训";
        public static final String InstrumentEquipment = "设备设施";
        public static final String InstrumentPurchase = "采购验收";
        public static final String InstrumentQualifications = "供货商资质";
        public static final String InstrumentUnqualified = "不合格\n医疗器械处理";
        public static final String InstrumentMaintain = "陈列储存\n养护记录";
        public static final String InstrumentRecall = "*召回记录";
        public static final String InstrumentExport = "出库销售";
        public static final String InstrumentComplaint = "客户投诉记录";
        public static final String InstrumentReaction = "医疗器械\n不良事件";

        /**
         * Dish group: one heading and two entries, none with a code.
         */
        public static final String MainDish = "运营管理";
        public static final String DishCategory = "菜品类别";
        public static final String DishManage = "菜品管理";

        /**
         * Circulation entries carry the same text that getModules stores for the codes of the same
         * names. CirculationOpenClose, like the MainCirculation heading, has no ModuleParm code.
         */
        public static final String MainCirculation = "落实流通主体责任记录";
        public static final String CirculationEquipment = "配套设施";
        public static final String CirculationLicence = "索证索票";
        public static final String CirculationCertification = "食品合格证明";
        public static final String CirculationSafetyStaff = "食品安全员\n任命书";
        public static final String CirculationProcessSelfCheck = "食品安全\n过程管理自查";
        public static final String CirculationDelisting = "不合格食品\n退市下架销毁";
        public static final String CirculationPurchaseInvoice = "装订成册的\n进货发票";
        public static final String CirculationAdditive = "现制现售食品\n添加剂使用";
        public static final String CirculationExpiredSelfCheck = "过期变质等\n食品质量自查";
        public static final String CirculationMilkMeatCondiment = "高风险食品\n品种证明";
        public static final String CirculationAgriculture = "食品进货查验";
        public static final String CirculationTraining = "从业人员培训";
        public static final String CirculationSpecialInventory = "特殊食品\n购进清单";
        public static final String CirculationSpecialCounter = "特殊食品\n专区专柜";
        public static final String CirculationSpecialComposition = "特殊食品\n标签成分表";
        public static final String CirculationOpenClose = "停(开)业报告";
        public static final String CirculationOpeningReport = "开业报告";
        public static final String CirculationClosureReport = "停业报告";

        /**
         * Production has two heading labels with different text, MainProduct and MainProduct2.
         * ProHis, ProductCheck, ProductPurIns and ProductOpenClose have no code. Every other entry
         * from ProductMaterialIns onward mirrors a production key in getModules.
         */
        public static final String MainProduct = "落实生产主体责任记录";
        public static final String MainProduct2 = "落实小作坊主体责任记录";
        public static final String ProHis = "生产记录";
        public static final String ProductCheck = "企业自查";

        public static final String ProductPurIns = "进货查验";
        public static final String ProductMaterialIns = "食品原料查验";
        public static final String ProductRelatedIns = "食品相关产品查验";
        public static final String ProductAdditiveIns = "食品添加剂查验";
        public static final String ProductDistributionHis = "投（配）料记录";
        public static final String ProductPackageHis = "包（灌）装记录";
        public static final String ProductFactoryIns = "出厂检验";
        public static final String ProductUnqualified = "不合格处理";
        public static final String ProductSale = "产品销售";
        public static final String ProductComplaint = "投诉处理";
        public static final String ProductRecall = "产品召回";
        public static final String ProductEnterCheck = "生产企业自查";
        public static final String ProductWorkshopCheck = "小作坊自查";
        public static final String ProductSelfCheck = "自查自纠";
        public static final String ProductCommissionedProcessing = "委托加工";
        public static final String ProductOpenClose = "停(开)业报告";
        public static final String ProductOpeningReport = "开业报告";
        public static final String ProductClosureReport = "停业报告";

        /**
         * Stand-alone labels, through Camera at the end, that belong to none of the groups above
         * and have no ModuleParm code.
         */
        public static final String Warning = "数据预警";
        public static final String Feedback = "意见反馈";
        public static final String Reflection = "监管反馈";
        public static final String SamIns = "抽检记录";
        public static final String ProductQA = "问答";

        public static final String Camera = "视频接入";
    }

    /**
     * Lowercase code strings, each value distinct, used as the keys of getModules. The cosmetics
     * and instrument codes are declared here but have no entry in that map. These values are the
     * identifiers, not display text, so changing one changes every lookup that uses it.
     */
    public static class ModuleParm
    {
        public final static String FoodPurchase = "food_purchase";
        public final static String FoodMorningCheck = "food_morningcheck";
        public final static String FoodWaste = "food_waste";
        public final static String FoodAdditive = "food_additive";
        public final static String FoodSample = "food_sample";
        public final static String FoodDisinfectHis = "food_disinfect";
        public final static String FoodTraining = "food_training";
        public final static String Insecticide = "food_insecticide";
        public final static String FoodMaintenance = "food_maintenance";
        public final static String FoodSelfCheck = "food_selfcheck";
        public final static String FoodSelfRec = "food_selfrectification";
        public final static String FoodProvider = "food_provider";
        public final static String FoodContingencyPlan = "food_contingencyplan";
        public final static String FoodSystemManagement = "food_system_management";
        public final static String FoodClosureReport = "food_closure_report";
        public final static String FoodOpeningReport = "food_opening_report";

        public final static String CirculationEquipment = "circulation_equipment";
        public final static String CirculationLicence = "circulation_licence";
        public final static String CirculationCertification = "circulation_certification";
        public final static String CirculationSafetyStaff = "circulation_safetystaff";
        public final static String CirculationProcessSelfCheck = "circulation_process_selfcheck";
        public final static String CirculationDelisting = "circulation_delisting";
        public final static String CirculationPurchaseInvoice = "circulation_purchase_invoice";
        public final static String CirculationAdditive = "circulation_additive";
        public final static String CirculationExpiredSelfCheck = "circulation_expired_selfcheck";
        public final static String CirculationMilkMeatCondiment = "circulation_milk_meat_condiment";
        public final static String CirculationAgriculture = "circulation_agriculture";
        public final static String CirculationTraining = "circulation_training";
        public final static String CirculationSpecialInventory = "circulation_special_inventory";
        public final static String CirculationSpecialCounter = "circulation_special_counter";
        public final static String CirculationSpecialComposition = "circulation_special_composition";
        public final static String CirculationClosureReport = "circulation_closure_report";
        public final static String CirculationOpeningReport = "circulation_opening_report";

        public final static String ProductMaterialIns = "product_material_inspection";
        public final static String ProductRelatedIns = "product_related_inspection";
        public final static String ProductAdditiveIns = "product_additive_inspection";
        public final static String ProductDistributionHis = "product_distribution_history";
        public final static String ProductPackageHis = "product_package_inspection";
        public final static String ProductFactoryIns = "product_factory_inspection";
        public final static String ProductUnqualified = "product_unqualified";
        public final static String ProductSale = "product_sale";
        public final static String ProductComplaint = "product_complaint";
        public final static String ProductRecall = "product_recall";
        public final static String ProductSelfCheck = "product_selfcheck";
        public final static String ProductEnterCheck = "product_enterprise_selfcheck";
        public final static String ProductWorkshopCheck = "product_workshop_selfcheck";
        public final static String ProductCommissionedProcessing = "product_commissioned_processing";
        public final static String ProductClosureReport = "product_closure_report";
        public final static String ProductOpeningReport = "product_opening_report";

        /**
         * Cosmetics codes do not follow the field names word for word: CosmeticsPurchase is
         * cosmetics_sale and CosmeticsQualifications is cosmetics_provider. A lookup must use the
         * field, not a string built from its name.
         */
        public final static String CosmeticsPurchase = "cosmetics_sale";
        public final static String CosmeticsQualifications = "cosmetics_provider";
        public final static String CosmeticsUnqualified = "cosmetics_unqualified";
        public final static String CosmeticsComplaint = "cosmetics_complain";
        public final static String CosmeticsReaction = "cosmetics_reaction";
        public final static String CosmeticsRecall = "cosmetics_recall";
        public final static String CosmeticsADCheck = "cosmetics_AD";
        public final static String CosmeticsMaintain = "cosmetics_maintenance";

        /**
         * Instrument codes also differ from their field names, e.g. InstrumentExport is
         * instrument_sale and InstrumentQualifications is instrument_provider.
         */
        public final static String InstrumentTraining = "instrument_traning";
        public final static String InstrumentPurchase = "instrument_purchase";
        public final static String InstrumentUnqualified = "instrument_unqualified";
        public final static String InstrumentQualifications = "instrument_provider";
        public final static String InstrumentRecall = "instrument_recall";
        public final static String InstrumentMaintain = "instrument_maintenance";
        public final static String InstrumentExport = "instrument_sale";
        public final static String InstrumentComplaint = "instrument_complain";
        public final static String InstrumentReaction = "instrument_reaction";
    }
}
