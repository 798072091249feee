/*
 * Builds the full request URLs the app uses by joining one of two base addresses with a path, and
 * exposes them as static String fields grouped into nested classes by business area. Most paths go
 * to server_url with the "/Api" prefix. Uploads, the version and config files and the camera calls
 * go to resource_server_url instead. The Cosmetics, Instrument, drug purchase and sale, and
 * questionnaire paths leave out "/Api". Every URL is concatenated once, when its class is
 * initialized, so it keeps whatever base address that class saw at that moment.
 */
package com.drarovio.enterprise.common.entity;

/**
 * Holds only static members, so callers read the URLs straight from this class or its nested
 * classes without creating an instance. The nested classes are static, so they reach the two base
 * fields below without any outer object.
 */
public class UrlConstant {
    /**
     * Because it is final and set to a literal, this is a compile-time constant and is copied into
     * each expression that uses it. For example, server_url + API + "/Employee/list" yields
     * server_url followed by "/Api/Employee/list".
     */
    public static final String API = "/Api";
    /**
     * Not final, so it can be reassigned, but the upload, config and camera URLs in this outer
     * class copy its value while UrlConstant is being initialized. Any assignment to this field
     * first triggers that initialization, so those outer URLs always keep the value written here.
     */
    public static String resource_server_url = "http://resource-server.example";
    /**
     * Also reassignable. URLs in the outer class keep the initial value, for the same reason as
     * resource_server_url. Each nested class (Dish, Drugs, Restaurant and the rest) reads this
     * field only when that nested class is first used. A value assigned before that first use
     * therefore shows up in the nested URLs but not in outer ones such as account_login_url.
     */
    public static String server_url = "http://server.example";
    /**
     * Joins three parts in order: resource_server_url, then "/Api", then the fixed path, giving
     * resource_server_url followed by "/Api/Upload/Business". upload_Dish on the next line differs
     * only in its last segment.
     */
    public static final String upload_Business = resource_server_url + API + "/Upload/Business";
    public static final String upload_Dish = resource_server_url + API + "/Upload/Dish";

    //配置
    public static final String check_version_url = resource_server_url + "/Uploads/Setup/enterprise_version.json"; //检查版本更新
    /**
     * Like check_version_url above, this URL is built without API, so both point straight into the
     * "/Uploads/Setup/" folder under resource_server_url and differ only in the file name.
     */
    public static final String get_config_url = resource_server_url + "/Uploads/Setup/configs.json"; //获取config配置

    //上传企业附件图片
    public static final String enterprise_detail_url = server_url + API + "/Enterprise/detail";
    /**
     * This group uses server_url, unlike the upload URLs. Traced, the detail URL above is
     * server_url + "/Api" + "/Enterprise/detail", and this line and the two after it only swap the
     * last segment for upload, locate and delete_attachment.
     */
    public static final String enterprise_attach_edit_url = server_url + API + "/Enterprise/upload";
    public static final String update_enterprise_latlng = server_url + API + "/Enterprise/locate";   //修改经纬度
    public static final String delete_attachment_url = server_url + API + "/Enterprise/delete_attachment"; //删除附件
    //视频监控
    public static final String camera_list_url = server_url + API + "/EnterpriseCamera/list";
    /**
     * The camera list comes from server_url, but getting a live URL, a playback URL and the online
     * state goes to resource_server_url. Writing UrlConstant.resource_server_url reads the same
     * field as the unqualified name used elsewhere, so these follow the same initialization rule.
     */
    public static final String get_camera_url = UrlConstant.resource_server_url + API + "/Camera/getCameraUrl";
    public static final String get_camera_playback_url = UrlConstant.resource_server_url + API + "/Camera/getCameraPlaybackUrl"; //回放
    public static final String get_camera_online = UrlConstant.resource_server_url + API + "/Camera/postCameraOnline"; //是否在线

    //员工信息
    public static final String employee_list_url = server_url + API + "/Employee/list";
    /**
     * The four employee actions share the "/Employee/" path and end in list, save, delete and
     * update. The add constant therefore maps to the "save" action, not to "add".
     */
    public static final String employee_add_url = server_url + API + "/Employee/save";
    public static final String employee_delete_url = server_url + API + "/Employee/delete";
    public static final String employee_update_url = server_url + API + "/Employee/update";
    /**
     * This warning URL and the four after it sit under the Enterprise path rather than under
     * "/Employee/", even though they are declared in the employee block.
     */
    public static final String warning_basicinfo_url = server_url + API + "/Enterprise/warning_statistic_info";
    public static final String warning_business_url = server_url + API + "/Enterprise/warning_statistic_business";//档案基本信息预警统计
    public static final String warning_supervison_url = server_url + API + "/Enterprise/warning_statistic_supervision";
    /**
     * Despite its name, this resolves to "/Api/Enterprise/employee_list". That is a different
     * endpoint from employee_list_url, which resolves to "/Api/Employee/list".
     */
    public static final String warning_employee_url = server_url + API + "/Enterprise/employee_list"; //查证率列表
    public static final String warning_supervision_list = server_url + API + "/Enterprise/supervision_result_list";                                     // 监督要点总项项数与不合格项数列表

    //----------------------- 账号管理 ---------------------
    public static final String account_login_url = server_url + API + "/Operator/login";  //登陆
    /**
     * The operator URLs share the "/Operator/" path. Like all outer-class URLs, they hold the
     * initial server_url even if that field is later reassigned.
     */
    public static final String change_psw_url = server_url + API + "/Operator/change";
    public static final String operator_list_url = server_url + API + "/Operator/list";
    public static final String operator_switch_url = server_url + API + "/Operator/user_switch";
    //---------------------- 意见反馈-------------------------------
    public static final String feedback_add_url = server_url + API + "/Feedback/submit";

    //-------------------------基础信息-------------------------
    public static final String set_mainkind_url = server_url + API + "/Enterprise/change_main_kind_remark";
    /**
     * These two and set_mainkind_url above are all actions on the Enterprise path, each changing
     * one field of the enterprise record as named in its last segment.
     */
    public static final String change_area_url = server_url + API + "/Enterprise/change_area_type"; //修改重点区域
    public static final String change_dealing_url = server_url + API + "/Enterprise/change_dealing";  //修改重点处理

    //app常量字典
    public static final String app_dictionary_url = server_url + API + "/App/dictionary";
    public static final String device_url = server_url + API + "/APP/device_info";

    //菜品管理
    public static class Dish { //菜品类别
        /**
         * Dish is a static nested class, so its fields are built the first time any of them is
         * read, using server_url as it stands at that moment. All of its paths carry the "/Api"
         * prefix.
         */
        public static final String dishcategory_list_url = server_url + API + "/DishCategory/list";
        public static final String dishcategory_delete_url = server_url + API + "/DishCategory/delete";
        public static final String dishcategory_add_url = server_url + API + "/DishCategory/save";
        public static final String dishcategory_update_url = server_url + API + "/DishCategory/update";
        //菜品
        public static final String dish_list_url = server_url + API + "/Dish/list";
        /**
         * The dish actions mirror the category actions above: list, delete, save for add and
         * update.
         */
        public static final String dish_delete_url = server_url + API + "/Dish/delete";
        public static final String dish_add_url = server_url + API + "/Dish/save";
        public static final String dish_update_url = server_url + API + "/Dish/update";
        /**
         * Unlike the other Dish entries, this path goes to the "/Detail/" path segment instead of
         * "/Dish/", giving server_url + "/Api/Detail/update".
         */
        public static final String dish_Detail_url = server_url + API + "/Detail/update";
    }

    //化妆品经营
    public static class Cosmetics {
        //供货商列表
        public static final String cosmeticsSupplier_list_url = server_url + "/Cosmetics/RecordProvider/list";
        /**
         * No Cosmetics URL includes API, so each one starts right after server_url with
         * "/Cosmetics/". For example, the supplier list above is server_url +
         * "/Cosmetics/RecordProvider/list". Each record type here has only a list and an add
         * constant, and the add constant maps to the "add" action, not "save".
         */
        public static final String cosmeticsSupplier_add_url = server_url + "/Cosmetics/RecordProvider/add";

        //销售
        public static final String cosmeticsSale_list_url = server_url + "/Cosmetics/RecordSale/list";
        public static final String cosmeticsSale_add_url = server_url + "/Cosmetics/RecordSale/add";

        //维修维护
        public static final String cosmeticsMaintenance_list_url = server_url + "/Cosmetics/RecordMaintenance/list";
        public static final String cosmeticsMaintenance_add_url = server_url + "/Cosmetics/RecordMaintenance/add";

        //广告宣传
        public static final String cosmeticsAD_list_url = server_url + "/Cosmetics/RecordAd/list";
        public static final String cosmeticsAD_add_url = server_url + "/Cosmetics/RecordAd/add";

        //消费者投诉
        public static final String cosmeticsComplain_list_url = server_url + "/Cosmetics/RecordComplain/list";
        public static final String cosmeticsComplain_add_url = server_url + "/Cosmetics/RecordComplain/add";


        //投诉处理
        public static final String cosmeticsHandle_list_url = server_url + "/Cosmetics/RecordHandle/list";
        public static final String cosmeticsHandle_add_url = server_url + "/Cosmetics/RecordHandle/add";

        //不良反应
        public static final String cosmeticsReaction_list_url = server_url + "/Cosmetics/RecordReaction/list";
        public static final String cosmeticsReaction_add_url = server_url + "/Cosmetics/RecordReaction/add";

        //产品召回
        public static final String cosmeticsRecall_list_url = server_url + "/Cosmetics/RecordCall/list";
        /**
         * The recall pair maps to the "RecordCall" path segment, the same segment the Instrument
         * recall URLs use under their own prefix.
         */
        public static final String cosmeticsRecall_add_url = server_url + "/Cosmetics/RecordCall/add";
    }

    //医疗器械
    public static class Instrument {
        //供货商
        public static final String instrumntSupplier_list_url = server_url + "/Instrument/RecordProvider/list";
        /**
         * Instrument follows the Cosmetics pattern: no API prefix, paths starting with
         * "/Instrument/", and only list and add actions per record type. Segments such as
         * RecordSale and RecordComplain repeat across these groups, but the different prefixes
         * keep them separate endpoints.
         */
        public static final String instrumntSupplier_add_url = server_url + "/Instrument/RecordProvider/add";
        //进货验收
        public static final String instrumntPurchase_list_url = server_url + "/Instrument/RecordPurchase/list";
        public static final String instrumntPurchase_add_url = server_url + "/Instrument/RecordPurchase/add";
        //维修维护
        public static final String instrumntMaintenance_list_url = server_url + "/Instrument/RecordMaintenance/list";
        public static final String instrumntMaintenance_add_url = server_url + "/Instrument/RecordMaintenance/add";
        //销售
        public static final String instrumntSale_list_url = server_url + "/Instrument/RecordSale/list";
        public static final String instrumntSale_add_url = server_url + "/Instrument/RecordSale/add";
        //消费者投诉
        public static final String instrumntComplain_list_url = server_url + "/Instrument/RecordComplain/list";
        public static final String instrumntComplain_add_url = server_url + "/Instrument/RecordComplain/add";

        //不良反应
        public static final String instrumntReaction_list_url = server_url + "/Instrument/RecordReaction/list";
        public static final String instrumntReaction_add_url = server_url + "/Instrument/RecordReaction/add";
        //不合格产品处理
        public static final String instrumntHandle_list_url = server_url + "/Instrument/RecordHandle/list";
        /**
         * The same "RecordHandle" segment appears under Cosmetics for complaint handling. Here it
         * sits under "/Instrument/" for nonconforming product handling, so the two groups never
         * share a URL.
         */
        public static final String instrumntHandle_add_url = server_url + "/Instrument/RecordHandle/add";

        //培训
        public static final String instrumntTraining_list_url = server_url + "/Instrument/RecordTraining/list";
        public static final String instrumntTraining_add_url = server_url + "/Instrument/RecordTraining/add";

        //产品召回
        public static final String instrumntRecall_list_url = server_url + "/Instrument/RecordCall/list";
        public static final String instrumntRecall_add_url = server_url + "/Instrument/RecordCall/add";
    }

    //药品经营
    public static class Drugs {
        /**
         * Most drug groups use the "/Api/RecordDrug..." paths with list, delete, save and update.
         * The Supplier, Training, Curing, Unqualified, Equipment and Recall groups also have a
         * delete_attachment action.
         */
        public static final String drugsupplier_list_url = server_url + API + "/RecordDrugSupplier/list";
        public static final String drugsupplier_delete_url = server_url + API + "/RecordDrugSupplier/delete";
        public static final String drugsupplier_add_url = server_url + API + "/RecordDrugSupplier/save";
        public static final String drugsupplier_update_url = server_url + API + "/RecordDrugSupplier/update";
        public static final String drugsupplier_delete_attachment = server_url + API + "/RecordDrugSupplier/delete_attachment";

        //药品培训
        public static final String drugtraining_list_url = server_url + API + "/RecordDrugTraining/list";
        public static final String drugtraining_delete_url = server_url + API + "/RecordDrugTraining/delete";
        public static final String drugtraining_add_url = server_url + API + "/RecordDrugTraining/save";
        public static final String drugtraining_update_url = server_url + API + "/RecordDrugTraining/update";
        public static final String drugtraining_delete_attachment = server_url + API + "/RecordDrugTraining/delete_attachment";

        //药品养护
        public static final String drugcuring_list_url = server_url + API + "/RecordDrugCuring/list";
        public static final String drugcuring_delete_url = server_url + API + "/RecordDrugCuring/delete";
        public static final String drugcuring_add_url = server_url + API + "/RecordDrugCuring/save";
        public static final String drugcuring_update_url = server_url + API + "/RecordDrugCuring/update";
        public static final String drugcuring_delete_attachment = server_url + API + "/RecordDrugCuring/delete_attachment";

        //处方药销售
        public static final String drugPromptSale_list_url = server_url + API + "/RecordDrugPromptSale/list";
        /**
         * The prescription-sale group has no delete_attachment URL, and neither does the
         * temperature group below.
         */
        public static final String drugPromptSale_delete_url = server_url + API + "/RecordDrugPromptSale/delete";
        public static final String drugPromptSale_add_url = server_url + API + "/RecordDrugPromptSale/save";
        public static final String drugPromptSale_update_url = server_url + API + "/RecordDrugPromptSale/update";

        //温湿度记录
        public static final String drugTemperature_list_url = server_url + API + "/RecordDrugTemperatureHumidity/list";
        /**
         * The temperature-and-humidity records all use the "RecordDrugTemperatureHumidity"
         * segment, even though the constants are named only for temperature.
         */
        public static final String drugTemperature_delete_url = server_url + API + "/RecordDrugTemperatureHumidity/delete";
        public static final String drugTemperature_add_url = server_url + API + "/RecordDrugTemperatureHumidity/save";
        public static final String drugTemperature_update_url = server_url + API + "/RecordDrugTemperatureHumidity/update";

        //不合格药品处理
        public static final String drugUnqualified_list_url = server_url + API + "/RecordDrugUnqualified/list";
        public static final String drugUnqualified_delete_url = server_url + API + "/RecordDrugUnqualified/delete";
        public static final String drugUnqualified_add_url = server_url + API + "/RecordDrugUnqualified/save";
        public static final String drugUnqualified_update_url = server_url + API + "/RecordDrugUnqualified/update";
        public static final String drugUnqualified_delete_attachment = server_url + API + "/RecordDrugUnqualified/delete_attachment";
        //设备管理
        public static final String drugEquipment_list_url = server_url + API + "/RecordDrugEquipment/list";
        public static final String drugEquipment_delete_url = server_url + API + "/RecordDrugEquipment/delete";
        public static final String drugEquipment_add_url = server_url + API + "/RecordDrugEquipment/save";
        public static final String drugEquipment_update_url = server_url + API + "/RecordDrugEquipment/update";
        public static final String drugEquipment_delete_attachment = server_url + API + "/RecordDrugEquipment/delete_attachment";

        //召回管理
        public static final String drugRecall_list_url = server_url + API + "/RecordDrugRecall/list";
        public static final String drugRecall_delete_url = server_url + API + "/RecordDrugRecall/delete";
        public static final String drugRecall_add_url = server_url + API + "/RecordDrugRecall/save";
        public static final String drugRecall_update_url = server_url + API + "/RecordDrugRecall/update";
        public static final String drugRecall_delete_attachment = server_url + API + "/RecordDrugRecall/delete_attachment";

        //药品采购
        public static final String drugPurchase_list_url = server_url + "/Drug/RecordPurchase/list";
        /**
         * Like drugPurchase_list_url above, this URL skips API and uses the "/Drug/" prefix with
         * only list and add actions. drugSale_list_url therefore resolves to server_url +
         * "/Drug/RecordSale/list", which is not the same endpoint as Production.sale_list_url.
         */
        public static final String drugPurchase_add_url = server_url + "/Drug/RecordPurchase/add";

        //药品销售
        public static final String drugSale_list_url = server_url + "/Drug/RecordSale/list";
        public static final String drugSale_add_url = server_url + "/Drug/RecordSale/add";
    }

    //生产过程控制记录
    public static class Production {
        //进货检查验收
        public static final String purchase_ins_add_url = server_url + API + "/RecordPurchaseInspection/save"; //新增
        /**
         * Every Production URL except product_QA_url has the "/Api" prefix. The inspection,
         * feeding and packaging groups each have save, update, list and delete actions.
         */
        public static final String purchase_ins_update_url = server_url + API + "/RecordPurchaseInspection/update";   //编辑
        public static final String purchase_ins_list_url = server_url + API + "/RecordPurchaseInspection/list";  //列表
        public static final String purchase_ins_delete_url = server_url + API + "/RecordPurchaseInspection/delete";    //删除

        //生产投料加工记录
        public static final String prohis_feeding_add_url = server_url + API + "/RecordProductionFeeding/save"; //新增
        public static final String prohis_feeding_update_url = server_url + API + "/RecordProductionFeeding/update";   //编辑
        public static final String prohis_feeding_list_url = server_url + API + "/RecordProductionFeeding/list";  //列表
        public static final String prohis_feeding_delete_url = server_url + API + "/RecordProductionFeeding/delete";    //删除

        //产品包装记录
        public static final String prohis_package_add_url = server_url + API + "/RecordProductionCan/save"; //新增
        public static final String prohis_package_update_url = server_url + API + "/RecordProductionCan/update";   //编辑
        public static final String prohis_package_list_url = server_url + API + "/RecordProductionCan/list";  //列表
        public static final String prohis_package_delete_url = server_url + API + "/RecordProductionCan/delete";    //删除

        //产品出厂检查
        public static final String factoryinspection_list_url = server_url + API + "/RecordFactoryInspection/list";
        public static final String factoryinspection_delete_url = server_url + API + "/RecordFactoryInspection/delete";
        public static final String factoryinspection_add_url = server_url + API + "/RecordFactoryInspection/save";
        public static final String factoryinspection_update_url = server_url + API + "/RecordFactoryInspection/update";

        //食品检查和控制不合格品处理
        public static final String defect_list_url = server_url + API + "/RecordDefectHandle/list";
        /**
         * The defect-handling group keeps the usual list, delete, save and update actions on the
         * "RecordDefectHandle" segment.
         */
        public static final String defect_delete_url = server_url + API + "/RecordDefectHandle/delete";
        public static final String defect_add_url = server_url + API + "/RecordDefectHandle/save";
        public static final String defect_update_url = server_url + API + "/RecordDefectHandle/update";

        //销售记录
        public static final String sale_list_url = server_url + API + "/RecordSale/list";
        /**
         * This group resolves to server_url + "/Api/RecordSale/...". The shared "RecordSale" name
         * does not make it the same endpoint as the Drugs, Cosmetics or Instrument sale URLs,
         * because those use "/Drug/", "/Cosmetics/" and "/Instrument/" in place of "/Api".
         */
        public static final String sale_delete_url = server_url + API + "/RecordSale/delete";
        public static final String sale_add_url = server_url + API + "/RecordSale/save";
        public static final String sale_update_url = server_url + API + "/RecordSale/update";

        //顾客投诉记录
        public static final String complaint_list_url = server_url + API + "/RecordComplain/list";
        /**
         * Food complaints go to "/Api/RecordComplain/...", kept apart from the Cosmetics and
         * Instrument complaint URLs by their different prefixes.
         */
        public static final String complaint_delete_url = server_url + API + "/RecordComplain/delete";
        public static final String complaint_add_url = server_url + API + "/RecordComplain/save";
        public static final String complaint_update_url = server_url + API + "/RecordComplain/update";

        //食品召回
        public static final String recall_list_url = server_url + API + "/RecordRecall/list";
        public static final String recall_delete_url = server_url + API + "/RecordRecall/delete";
        public static final String recall_add_url = server_url + API + "/RecordRecall/save";
        /**
         * The update constant for food recall maps to the "edit" action, not "update", so it
         * resolves to server_url + "/Api/RecordRecall/edit".
         */
        public static final String recall_update_url = server_url + API + "/RecordRecall/edit";

        //召回列表
        public static final String recalldetail_list_url = server_url + API + "/RecordRecall/detail";
        /**
         * Recall detail rows reuse the RecordRecall path with their own "detail" and
         * "delete_detail" actions. This group has no separate add or update constant.
         */
        public static final String recalldetail_delete_url = server_url + API + "/RecordRecall/delete_detail";

        //生产项目维度信息列表
        public static final String produce_item_url = server_url + API + "/Enterprise/produce_item_list";

        //关停报告
        public static final String closurereport_add_url = server_url + API + "/RecordClosureReport/save"; //新增
        /**
         * The closure-report and opening-report groups each cover save, update, delete and list,
         * with the delete line declared between update and list.
         */
        public static final String closurereport_update_url = server_url + API + "/RecordClosureReport/update";   //编辑
        public static final String closurereport_delete_url =server_url + API + "/RecordClosureReport/delete";
        public static final String closurereport_list_url = server_url + API + "/RecordClosureReport/list";  //列表

        //重启数据报告
        public static final String openingreport_add_url = server_url + API + "/RecordOpeningReport/save"; //新增
        public static final String openingreport_update_url = server_url + API + "/RecordOpeningReport/update";   //编辑
        public static final String openingreport_delete_url =server_url + API + "/RecordOpeningReport/delete"; //删除
        public static final String openingreport_list_url = server_url + API + "/RecordOpeningReport/list";  //列表

        //共通信息
        public static final String commoninfo_list_url = server_url + API + "/CommonInformation/listx";  //列表
        /**
         * Two add-style URLs exist for common information. This one calls "save_with_detail",
         * while commoninfo_totalsave_url calls "record_save_with_detail". The list action here is
         * "listx" rather than "list".
         */
        public static final String commoninfo_save_url = server_url + API + "/CommonInformation/save_with_detail"; //新增
        public static final String commoninfo_update_url = server_url + API + "/CommonInformation/update_with_detail";   //编辑
        public static final String commoninfo_delete_url =server_url + API + "/CommonInformation/delete"; //删除
        public static final String commoninfo_totalsave_url =server_url + API + "/CommonInformation/record_save_with_detail"; //新增
        //接受委托加工登记
        public static final String commissioned_list_url = server_url + API + "/RecordCommissionedProcessing/list";  //列表
        /**
         * One path serves two levels. The record-level actions are list, update_record,
         * save_record and delete_record, and the detail-level actions are detail_list,
         * update_detail, save_detail and delete_detail.
         */
        public static final String commissioned_update_url = server_url + API + "/RecordCommissionedProcessing/update_record";  //编辑
        public static final String commissioned_save_url = server_url + API + "/RecordCommissionedProcessing/save_record";  //新增
        public static final String commissioned_delete_url = server_url + API + "/RecordCommissionedProcessing/delete_record"; //删除
        public static final String commissioned_detail_list_url = server_url + API + "/RecordCommissionedProcessing/detail_list";  //详细信息列表
        public static final String commissioned_detail_update_url = server_url + API + "/RecordCommissionedProcessing/update_detail";  //编辑
        public static final String commissioned_detail_save_url = server_url + API + "/RecordCommissionedProcessing/save_detail";  //新增
        public static final String commissioned_detail_delete_url = server_url + API + "/RecordCommissionedProcessing/delete_detail"; //删除
        //产品质量安全知识问卷
        public static final String product_QA_url = server_url + "/Question/QuestionSurvey/Index";
    }

    //食品流通
    public static class Circulation {
        //通用索证索票
        public static final String circulation_list_url = server_url + API + "/RecordCirculationCommon/list";
        /**
         * Each Circulation group has list, save, update and delete on its own
         * "RecordCirculation..." segment under "/Api". The common group adds a supplier_list
         * action.
         */
        public static final String circulation_save_url = server_url + API + "/RecordCirculationCommon/save";
        public static final String circulation_update_url = server_url + API + "/RecordCirculationCommon/update";
        public static final String circulation_delete_url = server_url + API + "/RecordCirculationCommon/delete";
        public static final String circulation_supplier_url = server_url + API + "/RecordCirculationCommon/supplier_list";

        //食用农产品索证索票、
        public static final String agriculture_list_url = server_url + API + "/RecordCirculationAgriculture/list";
        public static final String agriculture_save_url = server_url + API + "/RecordCirculationAgriculture/save";
        public static final String agriculture_update_url = server_url + API + "/RecordCirculationAgriculture/update";
        public static final String agriculture_delete_url = server_url + API + "/RecordCirculationAgriculture/delete";

        //自制饮用水、定量包装食品、食品添加剂等索证索票制度
        public static final String makeadditive_list_url = server_url + API + "/RecordCirculationAdditive/list";
        public static final String makeadditive_save_url = server_url + API + "/RecordCirculationAdditive/save";
        public static final String makeadditive_update_url = server_url + API + "/RecordCirculationAdditive/update";
        public static final String makeadditive_delete_url = server_url + API + "/RecordCirculationAdditive/delete";

        //超市过期食品自查销毁
        public static final String expiredselfcheck_list_url = server_url + API + "/RecordCirculationExpiredSelfCheck/list";
        public static final String expiredselfcheck_save_url = server_url + API + "/RecordCirculationExpiredSelfCheck/save";
        public static final String expiredselfcheck_update_url = server_url + API + "/RecordCirculationExpiredSelfCheck/update";
        public static final String expiredselfcheck_delete_url = server_url + API + "/RecordCirculationExpiredSelfCheck/delete";

        //不合格商品和过期食品下架、退市记录
        public static final String delisting_list_url = server_url + API + "/RecordCirculationDelisting/list";
        public static final String delisting_save_url = server_url + API + "/RecordCirculationDelisting/save";
        public static final String delisting_update_url = server_url + API + "/RecordCirculationDelisting/update";
        public static final String delisting_delete_url = server_url + API + "/RecordCirculationDelisting/delete";

        //特殊食品索证索票、专区陈列、专柜销售记录
        public static final String specialinventory_list_url = server_url + API + "/RecordCirculationSpecialInventory/list";
        public static final String specialinventory_save_url = server_url + API + "/RecordCirculationSpecialInventory/save";
        public static final String specialinventory_update_url = server_url + API + "/RecordCirculationSpecialInventory/update";
        public static final String specialinventory_delete_url = server_url + API + "/RecordCirculationSpecialInventory/delete";

        //默认
        public static final String default_sub_list_url = server_url + API + "/RecordDefault/list";
        /**
         * The default group has only list and save, on the "RecordDefault" segment.
         */
        public static final String default_sub_save_url = server_url + API + "/RecordDefault/save";
    }

    //餐饮
    public static class Restaurant {
        //自查反思报告
        public static final String selfreflection_list_url = server_url + API + "/RecordReflectionReport/list";
        /**
         * The self-reflection report group has list, save and update, with no delete constant.
         */
        public static final String selfreflection_add_url = server_url + API + "/RecordReflectionReport/save";
        public static final String selfreflection_update_url = server_url + API + "/RecordReflectionReport/update";

        //维修维护
        public static final String maintenance_list_url = server_url + API + "/RecordMaintenance/list";
        /**
         * Restaurant maintenance resolves to server_url + "/Api/RecordMaintenance/...". It differs
         * from the Cosmetics and Instrument maintenance URLs, which use their own prefixes in
         * place of "/Api".
         */
        public static final String maintenance_delete_url = server_url + API + "/RecordMaintenance/delete";
        public static final String maintenance_add_url = server_url + API + "/RecordMaintenance/save";
        public static final String maintenance_update_url = server_url + API + "/RecordMaintenance/update";
        //培训
        public static final String training_list_url = server_url + API + "/RecordTraining/list";
        /**
         * Restaurant training likewise maps to "/Api/RecordTraining/..." and stays separate from
         * "/Instrument/RecordTraining/...".
         */
        public static final String training_delete_url = server_url + API + "/RecordTraining/delete";
        public static final String training_add_url = server_url + API + "/RecordTraining/save";
        public static final String training_update_url = server_url + API + "/RecordTraining/update";
        //食品添加剂使用
        public static final String additive_apply_list_url = server_url + API + "/RecordAdditiveUse/list";
        public static final String additive_apply_delete_url = server_url + API + "/RecordAdditiveUse/delete";
        public static final String additive_apply_add_url = server_url + API + "/RecordAdditiveUse/save";
        public static final String additive_apply_upadate_url = server_url + API + "/RecordAdditiveUse/update";



        //食品采购录入
        public static final String foodpurchase_list_url = server_url + API + "/RecordFoodPurchase/list";
        /**
         * Food purchase has the usual four actions. Its category list, declared after it, uses the
         * "PurchaseCategory" segment with the "listx" action.
         */
        public static final String foodpurchase_delete_url = server_url + API + "/RecordFoodPurchase/delete";
        public static final String foodpurchase_add_url = server_url + API + "/RecordFoodPurchase/save";
        public static final String foodpurchase_update_url = server_url + API + "/RecordFoodPurchase/update";
        //食品采购录入中的  食品分类(PurchaseCategory)
        public static final String foodpurchase_category_url = server_url + API + "/PurchaseCategory/listx";

        //采购中废弃食品（废弃原料）表
        public static final String foodwaste_list_url = server_url + API + "/RecordWaste/list";
        public static final String foodwaste_delete_url = server_url + API + "/RecordWaste/delete";
        public static final String foodwaste_add_url = server_url + API + "/RecordWaste/save";
        public static final String foodwaste_update_url = server_url + API + "/RecordWaste/update";

        //留样
        public static final String foodsample_list_url = server_url + API + "/RecordRetentionSample/list";
        public static final String foodsample_delete_url = server_url + API + "/RecordRetentionSample/delete";
        public static final String foodsample_add_url = server_url + API + "/RecordRetentionSample/save";
        public static final String foodsample_update_url = server_url + API + "/RecordRetentionSample/update";

        //晨检
        public static final String morningcheck_list_url = server_url + API + "/RecordMorningCheck/list";
        public static final String morningcheck_delete_url = server_url + API + "/RecordMorningCheck/delete";
        public static final String morningcheck_add_url = server_url + API + "/RecordMorningCheck/save"; //新增
        /**
         * One-tap pass posts to the "fine" action, separate from the plain save on the line above.
         */
        public static final String morningcheck_fine_url = server_url + API + "/RecordMorningCheck/fine"; //新增（一键合格）
        /**
         * As with food recall, the update constant here maps to the "edit" action.
         */
        public static final String morningcheck_update_url = server_url + API + "/RecordMorningCheck/edit";

        //自查相关项目
        public static final String selfinspection_items_url = server_url + API + "/RecordSelfInspection/self_inspection_list";
        /**
         * The self-inspection group fetches the item list through "self_inspection_list" before
         * saving. It has list, save and delete, but no update constant.
         */
        public static final String selfinspection_list_url = server_url + API + "/RecordSelfInspection/list";
        public static final String selfinspection_add_url = server_url + API + "/RecordSelfInspection/save";
        public static final String selfinspection_delete_url = server_url + API + "/RecordSelfInspection/delete";

        //自身消毒  /Api/RecordDisinfectSelf
        public static final String selfdisinfect_list_url = server_url + API + "/RecordDisinfectSelf/list";
        public static final String selfdisinfect_delete_url = server_url + API + "/RecordDisinfectSelf/delete";
        public static final String selfdisinfect_add_url = server_url + API + "/RecordDisinfectSelf/save";
        /**
         * Self-disinfection updates also go to the "edit" action instead of "update".
         */
        public static final String selfdisinfect_update_url = server_url + API + "/RecordDisinfectSelf/edit";

        //食品供应商
        public static final String foodprovider_list_url = server_url + API + "/RecordFoodProvider/list";
        public static final String foodprovider_delete_url = server_url + API + "/RecordFoodProvider/delete";
        public static final String foodprovider_add_url = server_url + API + "/RecordFoodProvider/save";
        public static final String foodprovider_update_url = server_url + API + "/RecordFoodProvider/update";

        //灭蝇除虫记录
        public static final String insecticide_list_url = server_url + API + "/RecordInsecticide/list";
        public static final String insecticide_delete_url = server_url + API + "/RecordInsecticide/delete";
        public static final String insecticide_update_url = server_url + API + "/RecordInsecticide/update";
        public static final String insecticide_add_url = server_url + API + "/RecordInsecticide/save";


        //应急预案管理
        public static final String ContingencyPlan_list_url = server_url + API + "/RecordContingencyPlan/list";
        /**
         * Contingency plans and the management-system group below both use list, save, update and
         * delete on their own segments.
         */
        public static final String ContingencyPlan_save_url = server_url + API + "/RecordContingencyPlan/save";
        public static final String ContingencyPlan_update_url = server_url + API + "/RecordContingencyPlan/update";
        public static final String ContingencyPlan_delete_url = server_url + API + "/RecordContingencyPlan/delete";
        //管理制度列表  /Api/RecordSystemManagement/list
        public static final String SystemManagement_list_url = server_url + API + "/RecordSystemManagement/list";
        public static final String SystemManagement_save_url = server_url + API + "/RecordSystemManagement/save";
        public static final String SystemManagement_update_url = server_url + API + "/RecordSystemManagement/update";
        public static final String SystemManagement_delete_url = server_url + API + "/RecordSystemManagement/delete";


    }


    //监督
    public static class Supervision {
        //监督公示--
        public static final String supervision_status_count_url = server_url + API + "/Supervision/status_count"; //总次数及各种状态数量
        /**
         * The supervision actions share the "/Supervision/" path. The SMS URL on the next line
         * goes to the "/SMS/" path instead, even though it belongs to the same block.
         */
        public static final String supervision_list_url = server_url + API + "/Supervision/historic_records"; //监督记录列表
        public static final String send_message_url = server_url + API + "/SMS/supervision"; //监督短信发送
        public static final String supervision_sign_url = server_url + API + "/Supervision/sign"; //签字
        /**
         * Saving and updating rectification feedback are two separate actions, save_feedback and
         * update_feedback, on the Supervision path.
         */
        public static final String feedback_save_url = server_url + API + "/Supervision/save_feedback"; //整改反馈保存
        public static final String feedback_update_url = server_url + API + "/Supervision/update_feedback"; //整改反馈修改

        //监督抽检记录
        public static final String samins_history_url = server_url + API + "/SamplingInspection/listx";
        /**
         * The general sampling history above uses "listx" on SamplingInspection. The drug,
         * instrument and cosmetics histories each use a separate "SamplingInspection..." segment
         * with the plain "list" action.
         */
        public static final String drugs_samins_history_url = server_url + API + "/SamplingInspectionDrug/list";  //药监记录
        public static final String instrument_samins_history_url = server_url + API + "/SamplingInspectionInstrument/list";  //器监记录
        public static final String cosmetics_samins_history_url = server_url + API + "/SamplingInspectionCosmetics/list";  //化监记录
    }


}
