/*
 * Holds one exam or training record for drug submissions, and extends the attachment base class so
 * it also carries attachments and their derived views. Besides plain fields for the session, the
 * staff, the period and remarks, it keeps attendance, pass and fail values both as text and as
 * separate id strings. Most getters return their field unchanged. The three id getters instead
 * pass the stored value through StringUtil.getString, so reading those properties can differ from
 * the raw field. Setters always store exactly what they are given.
 */
package com.drarovio.enterprise.struct.submission.drugs;

import com.drarovio.enterprise.common.utils.StringUtil;

/**
 * Extending the base class adds the attachments list and its non-serialized accessors to this
 * record.
 */
public class ExamTrainingBean extends BaseDrugAttachmentResp {
    /**
     * id : 0
     * target_time : string
     * type : string
     * training_type : string
     * teaching_staff : string
     * lesson_period : string
     * attend : string
     * qualified : string
     * unqualified : string
     * remark : string
     * name : string
     * operator_name : string
     * attend_ids:""
     * qualified_ids:""
     * unqualified_ids:""
     */

    private int id;
    private String target_time;
    private String type;
    private String training_type;
    private String teaching_staff;
    private String lesson_period;
    /**
     * The attend, qualified and unqualified values are stored separately from their id strings.
     * Nothing here keeps the values and ids consistent, or requires qualified plus unqualified to
     * match attend.
     */
    private String attend;
    private String qualified;
    private String unqualified;
    /**
     * The id strings are stored as given and are never split or parsed here.
     */
    private String attend_ids;
    private String qualified_ids;
    private String unqualified_ids;
    private String remark;
    private String name;
    private String operator_name;

    /**
     * An unset id reads as 0, because the field is a primitive int.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttend() {
        return attend;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    public String getQualified() {
        return qualified;
    }

    public void setQualified(String qualified) {
        this.qualified = qualified;
    }

    public String getUnqualified() {
        return unqualified;
    }

    public void setUnqualified(String unqualified) {
        this.unqualified = unqualified;
    }

    /**
     * This getter returns StringUtil.getString(attend_ids) rather than the field itself, so
     * anything that reads the property through the getter gets the helper's result. The qualified
     * and unqualified id getters follow the same pattern.
     */
    public String getAttend_ids() {
        return StringUtil.getString(attend_ids);
    }

    public void setAttend_ids(String attend_ids) {
        this.attend_ids = attend_ids;
    }

    public String getQualified_ids() {
        return StringUtil.getString(qualified_ids);
    }

    public void setQualified_ids(String qualified_ids) {
        this.qualified_ids = qualified_ids;
    }

    public String getUnqualified_ids() {
        return StringUtil.getString(unqualified_ids);
    }

    public void setUnqualified_ids(String unqualified_ids) {
        this.unqualified_ids = unqualified_ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getTraining_type() {
        return training_type;
    }

    public void setTraining_type(String training_type) {
        this.training_type = training_type;
    }

    public String getTeaching_staff() {
        return teaching_staff;
    }

    public void setTeaching_staff(String teaching_staff) {
        this.teaching_staff = teaching_staff;
    }

    public String getLesson_period() {
        return lesson_period;
    }

    public void setLesson_period(String lesson_period) {
        this.lesson_period = lesson_period;
    }


    /**
     * The remark is returned raw, unlike the id getters, so a null remark comes back as null.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
