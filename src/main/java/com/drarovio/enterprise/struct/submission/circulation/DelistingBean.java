/*
 * Holds one delisting record as a mutable JavaBean: a numeric id plus free-text fields for the
 * item, its supplier, quantities and the removal, delisting and destruction details. Each field
 * has a plain getter and setter that store and return the value unchanged, with no checks, no
 * derived values and no links between fields. Callers fill it through the setters and read it back
 * through the getters in any order.
 */
package com.drarovio.enterprise.struct.submission.circulation;

public class DelistingBean {

    /**
     * id : 0
     * target_time : string
     * type_flag : string
     * operator_name : string
     * supplier : string
     * name : string
     * specification : string
     * quantity : string
     * amount : string
     * removed_date : string
     * delisting_date : string
     * destruction_date : string
     * destruction_method : string
     * destruction_handler : string
     * reason : string
     */

    private int id;
    /**
     * Every String field stays null until its setter is called, and its getter returns the stored
     * value as is, so null is not turned into an empty string here.
     */
    private String target_time;
    private String type_flag;
    private String operator_name;
    private String supplier;
    private String name;
    private String specification;
    /**
     * Quantity and amount are kept as text, so nothing here checks that they are numbers or in
     * range. Code that does arithmetic must parse them and handle null or non-numeric text itself.
     */
    private String quantity;
    private String amount;
    /**
     * The removed, delisting and destruction dates are separate free-form strings. No date format
     * is enforced, and nothing requires them to be in any order relative to each other.
     */
    private String removed_date;
    private String delisting_date;
    private String destruction_date;
    private String destruction_method;
    private String destruction_handler;
    private String reason;

    /**
     * Because id is a primitive int, a record whose id was never set reads as 0, so an unset id
     * cannot be told apart from an explicit 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessor keeps the underscore, so JavaBeans introspection reports the property as
     * target_time, matching the field name. Renaming the accessors to camel case would change the
     * property names that reflection-based mappers see.
     */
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemoved_date() {
        return removed_date;
    }

    public void setRemoved_date(String removed_date) {
        this.removed_date = removed_date;
    }

    public String getDelisting_date() {
        return delisting_date;
    }

    public void setDelisting_date(String delisting_date) {
        this.delisting_date = delisting_date;
    }

    public String getDestruction_date() {
        return destruction_date;
    }

    public void setDestruction_date(String destruction_date) {
        this.destruction_date = destruction_date;
    }

    public String getDestruction_method() {
        return destruction_method;
    }

    public void setDestruction_method(String destruction_method) {
        this.destruction_method = destruction_method;
    }

    public String getDestruction_handler() {
        return destruction_handler;
    }

    public void setDestruction_handler(String destruction_handler) {
        this.destruction_handler = destruction_handler;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
