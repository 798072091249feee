package com.drarovio.enterprise.common.entity;

/**
 * Operation codes 1 to 3 for add, edit and delete.
 */
public interface Types {
    //操作类型
    int ADD = 1; //添加
    int EDIT = 2; //编辑
    int DELETE = 3; //删除

    //提交类型
    interface SupervisionStatus {
        /**
         * Status codes step by ten: 0x0a is 10, 0x14 is 20, up to 0x28 at 40, so each name matches
         * its decimal value.
         */
        int T10 = 0x0a; //半成品
        int T20 = 0x14; //保存未审核成功
        int T30 = 0x1e; //审核成功待提交
        int T40 = 0x28; //已完成
    }

    /**
     * Each category numbers its record kinds from 1 on its own. The same number means a different
     * kind in another category: 0x04 is Expediting here but Export for instruments.
     */
    interface DrugTypes {
        int Qualifications = 0x01; //资质资格
        int Purchase = 0x02; //药品采购
        int Maintain = 0x03; //养护
        int Expediting = 0x04; //业务员跟单
        int Temperature = 0x05; //温湿度印证
        int Sale = 0x06; //发货及退回
        int Unqualified = 0x07; //不合格药品报告
        int Training = 0x08; //专业技术培训
        int Equipment = 0x09; //设备
        int Recall = 0x0A; //药品召回
    }

    interface InstrumentTypes {
        int Qualifications = 0x01; //资质资格
        int Purchase = 0x02; //进货
        int Maintain = 0x03; //养护
        int Export = 0x04; //出库
        int Complaint = 0x05; //客户投诉
        int Reaction = 0x06; //不良反应及事件
        int Unqualified = 0x07; //不合格产品报告
        int Training = 0x08; //专业技术培训
        int Recall = 0x09; //召回
    }

    interface CosmeticsTypes {
        int Qualifications = 0x01; //资质资格
        int Purchase = 0x02; //进货
        int Maintain = 0x03; //养护
        int ADCheck = 0x04; //广告实施自检
        int Complaint = 0x05; //客户投诉
        int Unqualified = 0x06; //不合格产品报告
        int Reaction = 0x07; //不良反应及事件
        int Recall = 0x08; //召回
    }

    /**
     * These codes run from 20 to 27 but are not declared in numeric order.
     */
    interface CirculationCommon {
        int PurchaseInvoice = 0x18; //对外销售进货票据
        int Certification = 0x16; //资质证书
        int Licence = 0x15; //营业执照
        int SafetyStaff = 0x17; //专职安全员
        int Equipment = 0x14; //固定冷藏冷冻设备
        int MilkMeatCondiment = 0x19; //销售刑法规定重点餐饮服务提供者向其提供的生鲜乳、肉品以及各类腌腊、发酵、酱卤肉制品等特殊食品类别的进货票据
        int SpecialCounter = 0x1A; //设有生鲜乳、肉品等特殊食品专区（柜）的，应当具有相应的完整保温或者冷冻柜体或者场所
        int SpecialComposition = 0x1B; //具有刑法规定的重点餐饮服务提供者名录情况表与由属地县市场监管部门出具的重点餐饮服务提供者名录情况表相一致的专章
    }

    /**
     * Values here are not unique. 0x07, 0x08, 0x0B and 0x0C each belong to more than one constant,
     * so a stored number cannot tell those constants apart.
     */
    interface CirculationAttachMent {
        int License1 = 0x06; //资质资格
        int License2 = 0x07; //资质资格
        int Equipment1 = 0x02; //固定冷藏冷冻设备
        int Equipment2 = 0x03; //固定冷藏冷冻设备
        int Equipment3 = 0x04; //固定冷藏冷冻设备
        int Equipment4 = 0x05; //固定冷藏冷冻设备
        int Certification1 = 0x08; //资质证书
        int Certification2 = 0x09; //资质证书
        int SafetyStaff = 0x0A; //专职安全员
        int PurchaseInvoice = 0x0B; //对外销售进货票据
        int IncomingCheck1 = 0x07; //农膜、农药及货棚遮阳率对外销售的进货验收记录资料
        int IncomingCheck2 = 0x0C; //农膜、农药及货棚遮阳率对外销售的进货验收记录资料
        int IncomingCheck3 = 0x0B; //农膜、农药及货棚遮阳率对外销售的进货验收记录资料
        int IncomingCheck4 = 0x14; //农膜、农药及货棚遮阳率对外销售的进货验收记录资料
        int MilkMeatCondiment1 = 0x08; //销售刑法规定重点餐饮服务提供者向其提供的生鲜乳、肉品以及各类腌腊、发酵、酱卤肉制品等特殊食品类别的进货票据
        int MilkMeatCondiment2 = 0x0C; //销售刑法规定重点餐饮服务提供者向其提供的生鲜乳、肉品以及各类腌腊、发酵、酱卤肉制品等特殊食品类别的进货票据
        int MilkMeatCondiment3 = 0x0B; //销售刑法规定重点餐饮服务提供者向其提供的生鲜乳、肉品以及各类腌腊、发酵、酱卤肉制品等特殊食品类别的进货票据
        int SpecialCounter = 0x0D; //设有生鲜乳、肉品等特殊食品专区（柜）的，应当具有相应的完整保温或者冷冻柜体或者场所
        int SpecialComposition = 0x0E; //具有刑法规定的重点餐饮服务提供者名录情况表与由属地县市场监管部门出具的重点餐饮服务提供者名录情况表相一致的专章

        /**
         * 0x3E8 is 1000, so these five codes run from 1000 to 1004, well clear of the small codes
         * above.
         */
        int PurIns1 = 0x3E8; //进货查验记录及档案
        int PurIns2 = 0x3E9; //进货查验记录及档案
        int PurIns3 = 0x3EA;
        int PurIns4 = 0x3EB;
        int PurIns5 = 0x3EC;
    }


    interface ProductAttachMent {
        int License1 = 0x01; //资质资格
        int License2 = 0x02; //资质资格
        int Commissioned1 = 0x03; //委托保管协议
        int Commissioned2 = 0x04; //委托保管协议
        int Commissioned3 = 0x05; //委托保管协议
        int Commissioned4 = 0x06; //委托保管协议
    }

    /**
     * Codes 1 to 4 are self-check kinds and 5 to 12 are module checks.
     */
    interface Check {
        int NormalSelfCheck = 0x01; //普通企业自检
        int AllSelfCheck = 0x02; //全品种运营企业自检
        int SupermarketCheck = 0x03; //大超市自检
        int ConvenienceStoreCheck = 0x04; //便利店自检

        int EnterpriseCheck = 0x05; //企业模块
        int WorkshopCheck = 0x06; //车间模块
        int InstrumentUseCheck = 0x07; //器械使用
        int InstrumentManageCheck = 0x08; //器械经营
        int DrugsManageCheck = 0x09; //药品经营
        int DrugsUseCheck = 0x0A; //药品使用
        int CosmeticsManageCheck = 0x0B; //化妆品经营
        int CosmeticsUseCheck = 0x0C; //化妆品使用
    }

    interface SelectEmployee {
        int ALL = 0x01; //所有人员
        int Qualified = 0x02; //有效人员
        int Unqualified = 0x03; //无效人员
    }
}
