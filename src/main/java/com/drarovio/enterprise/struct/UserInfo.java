/*
 * Holds the session and enterprise details as mutable fields with plain getters and setters. The
 * token, license, social credit code and produce type getters pass their fields through
 * StringUtil.getString. The enterprise name and dealing type getters return their raw fields, so
 * those two can come back as null when unset.
 */
package com.drarovio.enterprise.struct;

import com.drarovio.enterprise.common.utils.StringUtil;

public class UserInfo {
    private int enterprise_id;
    private String token;
    private int type_flag;
    /**
     * Declared as an int here, while the EnterpriseBean field of the same name is a String, so
     * moving a value between the two needs an explicit conversion.
     */
    private int main_kind_remark;
    private int area_type;
    private String enterprise_name;
    private String license;
    private String social_credit_code;
    private String produce_type;
    /**
     * Like the other int fields, this reads 0 until set, with no separate unset state.
     */
    private int main_kind_flag;
    private String dealing_type;

    public int getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(int enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    /**
     * Returns the token after StringUtil.getString, so this may differ from the stored field when
     * it was never set.
     */
    public String getToken() {
        return StringUtil.getString(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType_flag() {
        return type_flag;
    }

    public void setType_flag(int type_flag) {
        this.type_flag = type_flag;
    }

    public int getMain_kind_remark() {
        return main_kind_remark;
    }

    public void setMain_kind_remark(int main_kind_remark) {
        this.main_kind_remark = main_kind_remark;
    }

    public int getArea_type() {
        return area_type;
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }

    /**
     * Raw return with no StringUtil.getString step, unlike getLicense and getSocial_credit_code
     * below.
     */
    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getLicense() {
        return StringUtil.getString(license);
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getSocial_credit_code() {
        return StringUtil.getString(social_credit_code);
    }

    public void setSocial_credit_code(String social_credit_code) {
        this.social_credit_code = social_credit_code;
    }

    public String getProduce_type() {
        return StringUtil.getString(produce_type);
    }

    public void setProduce_type(String produce_type) {
        this.produce_type = produce_type;
    }

    public int getMain_kind_flag() {
        return main_kind_flag;
    }

    public void setMain_kind_flag(int main_kind_flag) {
        this.main_kind_flag = main_kind_flag;
    }

    /**
     * Raw return, so a value that was never set comes back as null.
     */
    public String getDealing_type() {
        return dealing_type;
    }

    public void setDealing_type(String dealing_type) {
        this.dealing_type = dealing_type;
    }
}
