/*
 * Holds one feeding or batching production record: string fields, a list of attachment strings,
 * and a nested list of mixed-ingredient entries. fastjson annotations map the uppercase ID field
 * to the key id; all other values are stored and returned as they are.
 */
package com.drarovio.enterprise.struct.submission.production;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 生产记录-投（配）料记录 实体；material_info 为混合配料明细
 */
public class ProMethodBean {

    /**
     * The id is text, not a number, as in MaterialBean and ProPackageBean.
     */
    private String ID;
    private String food;
    private String amount;
    private String spec;
    private String time;
    private String remark;
    private ArrayList<String> attach;
    /**
     * Returned by reference and null until set; this class never reads into its elements.
     */
    private ArrayList<MixedIngredientsBean> material_info;

    @JSONField(name = "id")
    public String getID() {
        return ID;
    }

    @JSONField(name = "id")
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getAttach() {
        return attach;
    }

    public void setAttach(ArrayList<String> attach) {
        this.attach = attach;
    }

    public ArrayList<MixedIngredientsBean> getMaterial_info() {
        return material_info;
    }

    public void setMaterial_info(ArrayList<MixedIngredientsBean> material_info) {
        this.material_info = material_info;
    }
}
