/*
 * Groups many named lists of key/value pairs, one public List field per category, with the nested
 * TypeFlag type as the element of every list. Each pair links an int key to a String text.
 * TypeFlag's toString returns only the text, so a list can be shown wherever its elements are
 * rendered through toString. No field is given a starting value, so each list stays null until
 * something assigns it.
 */
package com.drarovio.enterprise.struct;

import java.util.List;

public class DirectoryBean {

    /**
     * Code that reads any of these lists must handle two cases: a category that was never filled
     * (null) and one that was filled with an empty list.
     */
    public List<TypeFlag> employee_role;

    public List<TypeFlag> enterprise_log_flag;

    public List<TypeFlag> version_platform_flag;

    public List<TypeFlag> bug_status_flag;

    public List<TypeFlag> enterprise_status_flag;

    public List<TypeFlag> enterprise_main_kind_flag;

    public List<TypeFlag> work_order_status_flag;

    public List<TypeFlag> version_type_flag;

    public List<TypeFlag> record_training_type_flag;

    public List<TypeFlag> supervision_category_flag;

    public List<TypeFlag> category_flag;

    public List<TypeFlag> record_type_flag;

    public List<TypeFlag> warehouse_type_flag;

    public List<TypeFlag> school_type_flag;

    public List<TypeFlag> quantization_level_flag;

    public List<TypeFlag> equipment_type_flag;

    public List<TypeFlag> waste_usage_flag;

    public List<TypeFlag> record_additive_finished_type_flag;

    public List<TypeFlag> record_disinfect_method;

    public List<TypeFlag> line_type_flag;

    public List<TypeFlag> disposal_result_flag;

    public List<TypeFlag> license_type_flag;

    public List<TypeFlag> certificate_type_flag;

    public List<TypeFlag> maintenance_type_flag;

    public List<TypeFlag> enterprise_type_flag;

    public List<TypeFlag> enterprise_social_credit_code_type_flag;

    public List<TypeFlag> enterprise_businesses_type_flag;

    public List<TypeFlag> education_type_flag;

    public List<TypeFlag> qualification_type_flag;

    public List<TypeFlag> record_additive_input_type_flag;

    public List<TypeFlag> common_information_type_flag;

    public List<TypeFlag> instrument_equipment_type;

    public List<TypeFlag> disinfect_target;

    public List<TypeFlag> article_level_flag;

    public List<TypeFlag> circulation_certification_attachment_type;

    public List<TypeFlag> supervision_result_status_flag;

    public List<TypeFlag> supervision_result_detail_status_flag;

    public List<TypeFlag> supervision_result_attachment_type_flag;

    public List<TypeFlag> feast_guidance_result_attachment_type_flag;

    public List<TypeFlag> commissioned_processing_attachment_type_flag;

    public List<TypeFlag> article_public_type_flag;

    public List<TypeFlag> area_type_flag;

    public List<TypeFlag> drug_equipment_attachment_type;

    public List<TypeFlag> drug_training_attachment_type;

    public List<TypeFlag> suppliers_attachment_type_flag;

    public List<TypeFlag> retention_sample_type_flag;

    public List<TypeFlag> health_certificate_status_type;

    public List<TypeFlag> health_certificate_end_time_type;

    public List<TypeFlag> cosmetics_business_format;

    public List<TypeFlag> cosmetics_dealing_type;

    public List<TypeFlag> cosmetics_suppliers_attachment_type;

    public List<TypeFlag> drug_business_format;

    public List<TypeFlag> drug_dealing_type;

    public List<TypeFlag> drug_employee_role;

    public List<TypeFlag> instrument_business_format;

    public List<TypeFlag> instrument_dealing_type;

    public List<TypeFlag> instrument_suppliers_attachment_type;

    public List<TypeFlag> article_type_flag;

    public List<TypeFlag> catering_business_format;

    public List<TypeFlag> circulation_business_format;

    public List<TypeFlag> circulation_equipment_attachment_type;

    public List<TypeFlag> circulation_purchase_invoice_attachment_type;

    public List<TypeFlag> waste_type_flag;

    /**
     * One entry of a category: key is the int code and value the text that goes with it. The
     * public fields and the accessors read and write the same storage, so code using either route
     * sees the same data.
     */
    public static class TypeFlag {
        public String value;
        /**
         * An unset key stays 0, so an entry whose key was never set cannot be told apart by key
         * from one whose code really is 0.
         */
        public int key;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returns the text only, never the key: for key 2 and value "Open" the string form is just
         * "Open", and if value was never set the result is null.
         */
        @Override
        public String toString() {
            return value;
        }
    }
}
