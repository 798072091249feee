/*
 * Holds one food sampling-inspection record as strings: the sampled enterprise, the task the
 * sample belonged to, sample name, food category, batch, spec, sub-bureau, outcome and log time.
 * Unlike the drug and cosmetics records it has task and category fields and no manufacturer field,
 * so code shared across record kinds must not expect the same columns.
 */
package com.drarovio.enterprise.struct.check;

/**
 * 食品抽检记录（列表中每条为原始 JSON，详情页解析）
 */
public class SamInsHistoryBean {

    private String enterprise_name;
    /**
     * Task the sample was taken under; among the sampling records only this one has a task name.
     */
    private String task_name;
    private String sample_name;
    /**
     * Category as free text; it is not checked against any list here.
     */
    private String food_category;
    private String sample_batchno;
    private String sample_spec;
    private String sub_bureau_name;
    private String result;
    /**
     * Log time as text; this class does no parsing.
     */
    private String log_time;

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getSample_name() {
        return sample_name;
    }

    public void setSample_name(String sample_name) {
        this.sample_name = sample_name;
    }

    public String getFood_category() {
        return food_category;
    }

    public void setFood_category(String food_category) {
        this.food_category = food_category;
    }

    public String getSample_batchno() {
        return sample_batchno;
    }

    public void setSample_batchno(String sample_batchno) {
        this.sample_batchno = sample_batchno;
    }

    public String getSample_spec() {
        return sample_spec;
    }

    public void setSample_spec(String sample_spec) {
        this.sample_spec = sample_spec;
    }

    public String getSub_bureau_name() {
        return sub_bureau_name;
    }

    public void setSub_bureau_name(String sub_bureau_name) {
        this.sub_bureau_name = sub_bureau_name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }
}
