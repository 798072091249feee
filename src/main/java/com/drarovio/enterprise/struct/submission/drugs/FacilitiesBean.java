/*
 * Holds one equipment or facility entry: name, amount with its unit, equipment type name and a
 * remark, keyed by id and target_time. It extends BaseDrugAttachmentResp and has no attachment
 * field of its own.
 */
package com.drarovio.enterprise.struct.submission.drugs;

/**
 * 设备设施记录；equipment_type为设备类型名称
 */
public class FacilitiesBean extends BaseDrugAttachmentResp {
    /**
     * Primitive int, which reads as 0 when unset.
     */
    private int id;
    private String target_time;
    private String name;
    /**
     * Amount is a string, so counts are not parsed or summed here, and unit is kept apart from it.
     */
    private String amount;
    private String unit;
    private String remark;
    private String equipment_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTarget_time() {
        return target_time;
    }

    public void setTarget_time(String target_time) {
        this.target_time = target_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEquipment_type() {
        return equipment_type;
    }

    public void setEquipment_type(String equipment_type) {
        this.equipment_type = equipment_type;
    }
}
