/*
 * Holds one expired-goods self-check record as a mutable JavaBean: a numeric id, the item name,
 * specification and quantity, the check time, the disposal method and the checker. The getters and
 * setters store and return values unchanged, with no validation and no fields derived from others.
 */
package com.drarovio.enterprise.struct.submission.circulation;

public class ExpiredCheckBean {

    /**
     * id : 0
     * target_time : string
     * type_flag : string
     * operator_name : string
     * name : string
     * specification : string
     * quantity : string
     * self_check_time : string
     * disposal_method : string
     * checker : string
     */

    private int id;
    private String target_time;
    private String type_flag;
    private String operator_name;
    private String name;
    private String specification;
    /**
     * Quantity is text, and self_check_time is an unformatted string. Neither is parsed or checked
     * here, and both remain null until set.
     */
    private String quantity;
    private String self_check_time;
    private String disposal_method;
    private String checker;

    /**
     * The id is a primitive, so an unset id reads as 0 rather than null.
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

    public String getSelf_check_time() {
        return self_check_time;
    }

    public void setSelf_check_time(String self_check_time) {
        this.self_check_time = self_check_time;
    }

    public String getDisposal_method() {
        return disposal_method;
    }

    public void setDisposal_method(String disposal_method) {
        this.disposal_method = disposal_method;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }
}
