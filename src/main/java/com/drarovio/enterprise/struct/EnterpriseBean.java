/*
 * Holds one enterprise record as mutable fields, plus a nested attachment holder and a list of
 * those attachments. Most String getters pass their field through StringUtil.getString before
 * returning it. The getters for sub_bureau_name, leader, inspector, enterprise_type, main_kind and
 * dealing return the raw field instead. Most fields are public, so code that reads a field
 * directly skips the StringUtil.getString step that its getter applies. Every setter is a plain
 * assignment with no check or conversion, so any validation or formatting has to happen before a
 * value is stored.
 */
package com.drarovio.enterprise.struct;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.List;

public class EnterpriseBean {
    /**
     * Static nested holder for one attachment row, so it can be built without an EnterpriseBean
     * instance. Its getters return fields unchanged, with no StringUtil.getString step, unlike
     * most outer getters.
     */
    public static  class AttachmentInfo {
        private int id;
        /**
         * Stored separately from the outer id field; nothing in this class copies or checks one
         * against the other, so a caller building attachments sets it explicitly.
         */
        private int enterprise_id;
        /**
         * Kept as a raw int code; this class gives it no meaning and accepts any value, including
         * the default 0 when never set.
         */
        private int attachment_type;
        private String file_name;
        /**
         * Stored and returned as given; no parsing or format check of the address happens here.
         */
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEnterprise_id() {
            return enterprise_id;
        }

        public void setEnterprise_id(int enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public int getAttachment_type() {
            return attachment_type;
        }

        public void setAttachment_type(int attachment_type) {
            this.attachment_type = attachment_type;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Primitive int, so an unset bean reads 0 rather than null; code that treats 0 as "no record"
     * relies on that default.
     */
    public int id;
    /**
     * Public, like most fields below, so direct field reads bypass the StringUtil.getString call
     * in the matching getter; reading through getters keeps results consistent.
     */
    public String enterprise_name;
    public String short_name;
    public String license;
    public String license_remark;
    /**
     * Type, status and level flags are kept as Strings, not enums or ints, so comparisons
     * elsewhere must be string comparisons on whatever codes the data carries.
     */
    public String enterprise_type_flag;
    /**
     * Both dates are plain Strings with no parsing here; ordering or expiry checks need the caller
     * to parse them in a known format.
     */
    public String issue_date;
    public String expire_date;
    public String status_flag;
    public String quantization_level_flag;
    /**
     * Pairs with social_credit_code below: this flag tells which kind of code the next field
     * holds, and the two are set independently, so keep them in step.
     */
    public String social_credit_code_type_flag;
    public String social_credit_code;
    /**
     * First of three address groups sharing one six-part layout (provice, city, district, street,
     * road, house); the warehouse group adds a remark field at the end.
     */
    public String business_location_provice;
    public String business_location_city;
    public String business_location_district;
    public String business_location_street;
    public String business_location_road;
    public String business_location_house;
    /**
     * Same six parts as the business group above, with matching getter and setter pairs that each
     * pass through StringUtil.getString.
     */
    public String residence_location_provice;
    public String residence_location_city;
    public String residence_location_district;
    public String residence_location_street;
    public String residence_location_road;
    public String residence_location_house;
    /**
     * Warehouse address parts follow the same six-part layout; the extra spaces before the
     * semicolons carry no meaning.
     */
    public String warehouse_location_provice ;
    public String warehouse_location_city ;
    public String warehouse_location_district ;
    public String warehouse_location_street;
    public String warehouse_location_road;
    public String warehouse_location_house ;
    /**
     * Free-text note stored next to the warehouse address; only this address group has one.
     */
    public String warehouse_location_remark;
    public String  warehouse_type_flag;
    /**
     * The is_ fields are Strings rather than booleans, so a caller tests them by comparing text
     * values, and a null field differs from any stored value until a getter processes it.
     */
    public String  is_multi_warahouse;
    public String  is_store;
    public String  main_kind_flag ;
    /**
     * Read back raw by getMain_kind, while main_kind_flag and main_kind_remark go through
     * StringUtil.getString, so the three can differ in how a null comes back.
     */
    public String  main_kind ;
    public String  is_automatic_sale;
    public String  main_kind_remark;
    public String  is_central_kitchen;
    public String  is_distribution;
    public String  is_net;
    public String  web_site;
    public String  web_site_shot_url;
    /**
     * Mixed-case name kept as is; the getter and setter names follow it exactly, so any rename has
     * to change all three together.
     */
    public String  manageItems;
    public String  manageItems_remark ;
    public String  is_selling_nonpackage_food;
    public String  is_selling_wine;
    /**
     * Counts are held as Strings; arithmetic needs a parse first, and an empty or non-numeric
     * value will fail that parse.
     */
    public String  employee_count;
    public String  examination_count;
    public String  desktop_count;
    public String  businesses_type_flag;
    public String  area ;
    public String  zip_code;
    public String  mail;
    /**
     * Start of the corporation fields (name, gender, nation, duty, address, certificate, phones);
     * each has a getter through StringUtil.getString.
     */
    public String  corporation;
    public String  corporation_gender;
    public String  corporation_nation ;
    /**
     * Declared among the corporation fields but describes the enterprise; its getter returns the
     * raw value.
     */
    public String  enterprise_type;
    public String  corporation_duty ;
    public String  corporation_address;
    public String  corporation_certificate_type_flag;
    public String  corporation_certificate_number;
    public String  corporation_telephone;
    public String  corporation_phone;
    /**
     * Held as a String even though named as an id, unlike the int id field above.
     */
    public String  manager_id;
    public String  is_old;
    /**
     * These four are private, unlike the fields around them, so getters and setters are their only
     * access point.
     */
    private String  sub_bureau_name;
    private String  leader;
    private String  inspector;
    private String dealing;

    /**
     * Public and read through StringUtil.getString, while its companion sub_bureau_name is private
     * and returned raw.
     */
    public String sub_bureau_id;

    /**
     * Private list, null until setEnterprise_attachment_beans is called; callers iterating it must
     * handle that case.
     */
    private List<AttachmentInfo> enterprise_attachment_beans;

    /**
     * Returns the primitive directly; there is no null case for this field.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the field after StringUtil.getString, so this may not equal a direct read of
     * enterprise_name.
     */
    public String getEnterprise_name() {
        return StringUtil.getString(enterprise_name);
    }

    /**
     * Stores the argument as given, null included; the getter above is the only place the value is
     * processed.
     */
    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getShort_name() {
        return StringUtil.getString(short_name);
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getLicense() {
        return StringUtil.getString(license);
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicense_remark() {
        return StringUtil.getString(license_remark);
    }

    public void setLicense_remark(String license_remark) {
        this.license_remark = license_remark;
    }

    public String getEnterprise_type_flag() {
        return StringUtil.getString(enterprise_type_flag);
    }

    public void setEnterprise_type_flag(String enterprise_type_flag) {
        this.enterprise_type_flag = enterprise_type_flag;
    }

    /**
     * Passes the stored date text through StringUtil.getString; no date parsing or validation
     * takes place.
     */
    public String getIssue_date() {
        return StringUtil.getString(issue_date);
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getExpire_date() {
        return StringUtil.getString(expire_date);
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getStatus_flag() {
        return StringUtil.getString(status_flag);
    }

    public void setStatus_flag(String status_flag) {
        this.status_flag = status_flag;
    }

    /**
     * Processed through StringUtil.getString, unlike getSub_bureau_name below, so the two bureau
     * values come back handled differently.
     */
    public String getSub_bureau_id() {
        return StringUtil.getString(sub_bureau_id);
    }

    public void setSub_bureau_id(String sub_bureau_id) {
        this.sub_bureau_id = sub_bureau_id;
    }

    /**
     * Returns the raw field with no StringUtil.getString step, so a value never set comes back as
     * null.
     */
    public String getSub_bureau_name() {
        return sub_bureau_name;
    }

    public void setSub_bureau_name(String sub_bureau_name) {
        this.sub_bureau_name = sub_bureau_name;
    }

    public String getQuantization_level_flag() {
        return StringUtil.getString(quantization_level_flag);
    }

    public void setQuantization_level_flag(String quantization_level_flag) {
        this.quantization_level_flag = quantization_level_flag;
    }

    public String getSocial_credit_code_type_flag() {
        return StringUtil.getString(social_credit_code_type_flag);
    }

    public void setSocial_credit_code_type_flag(String social_credit_code_type_flag) {
        this.social_credit_code_type_flag = social_credit_code_type_flag;
    }

    public String getSocial_credit_code() {
        return StringUtil.getString(social_credit_code);
    }

    public void setSocial_credit_code(String social_credit_code) {
        this.social_credit_code = social_credit_code;
    }

    /**
     * Each address getter from here on runs its field through StringUtil.getString; changing that
     * helper changes every address part at once.
     */
    public String getBusiness_location_provice() {
        return StringUtil.getString(business_location_provice);
    }

    public void setBusiness_location_provice(String business_location_provice) {
        this.business_location_provice = business_location_provice;
    }

    public String getBusiness_location_city() {
        return StringUtil.getString(business_location_city);
    }

    public void setBusiness_location_city(String business_location_city) {
        this.business_location_city = business_location_city;
    }

    public String getBusiness_location_district() {
        return StringUtil.getString(business_location_district);
    }

    public void setBusiness_location_district(String business_location_district) {
        this.business_location_district = business_location_district;
    }

    public String getBusiness_location_street() {
        return StringUtil.getString(business_location_street);
    }

    public void setBusiness_location_street(String business_location_street) {
        this.business_location_street = business_location_street;
    }

    public String getBusiness_location_road() {
        return StringUtil.getString(business_location_road);
    }

    public void setBusiness_location_road(String business_location_road) {
        this.business_location_road = business_location_road;
    }

    public String getBusiness_location_house() {
        return StringUtil.getString(business_location_house);
    }

    public void setBusiness_location_house(String business_location_house) {
        this.business_location_house = business_location_house;
    }

    public String getResidence_location_provice() {
        return StringUtil.getString(residence_location_provice);
    }

    public void setResidence_location_provice(String residence_location_provice) {
        this.residence_location_provice = residence_location_provice;
    }

    public String getResidence_location_city() {
        return StringUtil.getString(residence_location_city);
    }

    public void setResidence_location_city(String residence_location_city) {
        this.residence_location_city = residence_location_city;
    }

    public String getResidence_location_district() {
        return StringUtil.getString(residence_location_district);
    }

    public void setResidence_location_district(String residence_location_district) {
        this.residence_location_district = residence_location_district;
    }

    public String getResidence_location_street() {
        return StringUtil.getString(residence_location_street);
    }

    public void setResidence_location_street(String residence_location_street) {
        this.residence_location_street = residence_location_street;
    }

    public String getResidence_location_road() {
        return StringUtil.getString(residence_location_road);
    }

    public void setResidence_location_road(String residence_location_road) {
        this.residence_location_road = residence_location_road;
    }

    public String getResidence_location_house() {
        return StringUtil.getString(residence_location_house);
    }

    public void setResidence_location_house(String residence_location_house) {
        this.residence_location_house = residence_location_house;
    }

    /**
     * Warehouse getters follow the same pattern as the business and residence getters above.
     */
    public String getWarehouse_location_provice() {
        return StringUtil.getString(warehouse_location_provice);
    }

    public void setWarehouse_location_provice(String warehouse_location_provice) {
        this.warehouse_location_provice = warehouse_location_provice;
    }

    public String getWarehouse_location_city() {
        return StringUtil.getString(warehouse_location_city);
    }

    public void setWarehouse_location_city(String warehouse_location_city) {
        this.warehouse_location_city = warehouse_location_city;
    }

    public String getWarehouse_location_district() {
        return StringUtil.getString(warehouse_location_district);
    }

    public void setWarehouse_location_district(String warehouse_location_district) {
        this.warehouse_location_district = warehouse_location_district;
    }

    public String getWarehouse_location_street() {
        return StringUtil.getString(warehouse_location_street);
    }

    public void setWarehouse_location_street(String warehouse_location_street) {
        this.warehouse_location_street = warehouse_location_street;
    }

    public String getWarehouse_location_road() {
        return StringUtil.getString(warehouse_location_road);
    }

    public void setWarehouse_location_road(String warehouse_location_road) {
        this.warehouse_location_road = warehouse_location_road;
    }

    public String getWarehouse_location_house() {
        return StringUtil.getString(warehouse_location_house);
    }

    public void setWarehouse_location_house(String warehouse_location_house) {
        this.warehouse_location_house = warehouse_location_house;
    }

    public String getWarehouse_location_remark() {
        return StringUtil.getString(warehouse_location_remark);
    }

    public void setWarehouse_location_remark(String warehouse_location_remark) {
        this.warehouse_location_remark = warehouse_location_remark;
    }

    public String getWarehouse_type_flag() {
        return StringUtil.getString(warehouse_type_flag);
    }

    public void setWarehouse_type_flag(String warehouse_type_flag) {
        this.warehouse_type_flag = warehouse_type_flag;
    }

    /**
     * The getter name keeps the field's spelling, so renaming one requires renaming the other and
     * any code calling them.
     */
    public String getIs_multi_warahouse() {
        return StringUtil.getString(is_multi_warahouse);
    }

    public void setIs_multi_warahouse(String is_multi_warahouse) {
        this.is_multi_warahouse = is_multi_warahouse;
    }

    public String getIs_store() {
        return StringUtil.getString(is_store);
    }

    public void setIs_store(String is_store) {
        this.is_store = is_store;
    }

    public String getMain_kind_flag() {
        return StringUtil.getString(main_kind_flag);
    }

    public void setMain_kind_flag(String main_kind_flag) {
        this.main_kind_flag = main_kind_flag;
    }

    public String getIs_automatic_sale() {
        return StringUtil.getString(is_automatic_sale);
    }

    public void setIs_automatic_sale(String is_automatic_sale) {
        this.is_automatic_sale = is_automatic_sale;
    }

    public String getMain_kind_remark() {
        return StringUtil.getString(main_kind_remark);
    }

    public void setMain_kind_remark(String main_kind_remark) {
        this.main_kind_remark = main_kind_remark;
    }

    public String getIs_central_kitchen() {
        return StringUtil.getString(is_central_kitchen);
    }

    public void setIs_central_kitchen(String is_central_kitchen) {
        this.is_central_kitchen = is_central_kitchen;
    }

    public String getIs_distribution() {
        return StringUtil.getString(is_distribution);
    }

    public void setIs_distribution(String is_distribution) {
        this.is_distribution = is_distribution;
    }

    public String getIs_net() {
        return StringUtil.getString(is_net);
    }

    public void setIs_net(String is_net) {
        this.is_net = is_net;
    }

    public String getWeb_site() {
        return StringUtil.getString(web_site);
    }

    public void setWeb_site(String web_site) {
        this.web_site = web_site;
    }

    public String getWeb_site_shot_url() {
        return StringUtil.getString(web_site_shot_url);
    }

    public void setWeb_site_shot_url(String web_site_shot_url) {
        this.web_site_shot_url = web_site_shot_url;
    }

    /**
     * Follows the field's mixed-case name, so the pair getManageItems and setManageItems must stay
     * matched to it.
     */
    public String getManageItems() {
        return StringUtil.getString(manageItems);
    }

    public void setManageItems(String manageItems) {
        this.manageItems = manageItems;
    }

    public String getManageItems_remark() {
        return StringUtil.getString(manageItems_remark);
    }

    public void setManageItems_remark(String manageItems_remark) {
        this.manageItems_remark = manageItems_remark;
    }

    public String getIs_selling_nonpackage_food() {
        return StringUtil.getString(is_selling_nonpackage_food);
    }

    public void setIs_selling_nonpackage_food(String is_selling_nonpackage_food) {
        this.is_selling_nonpackage_food = is_selling_nonpackage_food;
    }

    public String getIs_selling_wine() {
        return StringUtil.getString(is_selling_wine);
    }

    public void setIs_selling_wine(String is_selling_wine) {
        this.is_selling_wine = is_selling_wine;
    }

    /**
     * Returns the count text after StringUtil.getString; callers needing a number parse this
     * result themselves.
     */
    public String getEmployee_count() {
        return StringUtil.getString(employee_count);
    }

    public void setEmployee_count(String employee_count) {
        this.employee_count = employee_count;
    }

    public String getExamination_count() {
        return StringUtil.getString(examination_count);
    }

    public void setExamination_count(String examination_count) {
        this.examination_count = examination_count;
    }

    public String getDesktop_count() {
        return StringUtil.getString(desktop_count);
    }

    public void setDesktop_count(String desktop_count) {
        this.desktop_count = desktop_count;
    }

    public String getBusinesses_type_flag() {
        return StringUtil.getString(businesses_type_flag);
    }

    public void setBusinesses_type_flag(String businesses_type_flag) {
        this.businesses_type_flag = businesses_type_flag;
    }

    public String getArea() {
        return StringUtil.getString(area);
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getZip_code() {
        return StringUtil.getString(zip_code);
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getMail() {
        return StringUtil.getString(mail);
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getCorporation() {
        return StringUtil.getString(corporation);
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getCorporation_gender() {
        return StringUtil.getString(corporation_gender);
    }

    public void setCorporation_gender(String corporation_gender) {
        this.corporation_gender = corporation_gender;
    }

    public String getCorporation_nation() {
        return StringUtil.getString(corporation_nation);
    }

    public void setCorporation_nation(String corporation_nation) {
        this.corporation_nation = corporation_nation;
    }

    public String getCorporation_duty() {
        return StringUtil.getString(corporation_duty);
    }

    public void setCorporation_duty(String corporation_duty) {
        this.corporation_duty = corporation_duty;
    }

    public String getCorporation_address() {
        return StringUtil.getString(corporation_address);
    }

    public void setCorporation_address(String corporation_address) {
        this.corporation_address = corporation_address;
    }

    public String getCorporation_certificate_type_flag() {
        return StringUtil.getString(corporation_certificate_type_flag);
    }

    public void setCorporation_certificate_type_flag(String corporation_certificate_type_flag) {
        this.corporation_certificate_type_flag = corporation_certificate_type_flag;
    }

    public String getCorporation_certificate_number() {
        return StringUtil.getString(corporation_certificate_number);
    }

    public void setCorporation_certificate_number(String corporation_certificate_number) {
        this.corporation_certificate_number = corporation_certificate_number;
    }

    public String getCorporation_telephone() {
        return StringUtil.getString(corporation_telephone);
    }

    public void setCorporation_telephone(String corporation_telephone) {
        this.corporation_telephone = corporation_telephone;
    }

    public String getCorporation_phone() {
        return StringUtil.getString(corporation_phone);
    }

    public void setCorporation_phone(String corporation_phone) {
        this.corporation_phone = corporation_phone;
    }

    /**
     * Returns the String id after StringUtil.getString, not an int like getId.
     */
    public String getManager_id() {
        return StringUtil.getString(manager_id);
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getIs_old() {
        return StringUtil.getString(is_old);
    }

    public void setIs_old(String is_old) {
        this.is_old = is_old;
    }

    /**
     * Raw return with no StringUtil.getString step; the same holds for getInspector just below.
     */
    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    /**
     * Raw return, unlike getEnterprise_type_flag, which goes through StringUtil.getString.
     */
    public String getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(String enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    /**
     * Raw return; compare getMain_kind_flag and getMain_kind_remark, which are processed.
     */
    public String getMain_kind() {
        return main_kind;
    }

    public void setMain_kind(String main_kind) {
        this.main_kind = main_kind;
    }

    /**
     * Raw return of the private dealing field; null until setDealing is called.
     */
    public String getDealing() {
        return dealing;
    }

    public void setDealing(String dealing) {
        this.dealing = dealing;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<AttachmentInfo> getEnterprise_attachment_beans() {
        return enterprise_attachment_beans;
    }

    /**
     * Keeps the caller's list reference as passed, with no copy, so later changes to that list
     * also change this bean.
     */
    public void setEnterprise_attachment_beans(List<AttachmentInfo> enterprise_attachment_beans) {
        this.enterprise_attachment_beans = enterprise_attachment_beans;
    }
}
