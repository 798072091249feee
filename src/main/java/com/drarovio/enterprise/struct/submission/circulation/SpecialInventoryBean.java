/*
 * Holds one special-inventory record as a mutable JavaBean: a numeric id, supplier and product
 * details, quantity, production and expiration values, a document number and a boolean flag. The
 * accessors only store and return the fields, so any rule linking the fields must be kept by the
 * callers.
 */
package com.drarovio.enterprise.struct.submission.circulation;

public class SpecialInventoryBean {

    /**
     * id : 0
     * target_time : string
     * type_flag : string
     * operator_name : string
     * supplier : string
     * name : string
     * specification : string
     * quantity : string
     * production_date : string
     * expiration : string
     * document_number : string
     * default_flag : true
     */

    private int id;
    private String target_time;
    private String type_flag;
    private String operator_name;
    private String supplier;
    private String name;
    private String specification;
    private String quantity;
    /**
     * Production date and expiration are independent strings. Nothing here parses them or checks
     * that expiration comes after production.
     */
    private String production_date;
    private String expiration;
    private String document_number;
    /**
     * As a primitive boolean, default_flag starts out false. A record built without calling
     * setDefault_flag therefore reads false, even though the sample value above shows true.
     */
    private boolean default_flag;

    /**
     * The id is a primitive int and defaults to 0 when it is never set.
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

    public String getType_flag() {
        return type_flag;
    }

    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProduction_date() {
        return production_date;
    }

    public void setProduction_date(String production_date) {
        this.production_date = production_date;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getDocument_number() {
        return document_number;
    }

    public void setDocument_number(String document_number) {
        this.document_number = document_number;
    }

    /**
     * The is prefix on a boolean getter makes JavaBeans introspection name the property
     * default_flag, the same name as the field.
     */
    public boolean isDefault_flag() {
        return default_flag;
    }

    public void setDefault_flag(boolean default_flag) {
        this.default_flag = default_flag;
    }
}
