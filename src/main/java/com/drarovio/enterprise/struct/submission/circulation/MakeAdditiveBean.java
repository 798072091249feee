/*
 * Records one use of a food additive in food made on site: what was added, how much, to which
 * food, by whom, who checked it and when. Every field is a simple property with no logic. quantity
 * and use_time are strings, so no unit or date format is enforced.
 */
package com.drarovio.enterprise.struct.submission.circulation;

/**
 * 现制现售食品添加剂使用记录：添加剂名称、用量、使用食品、使用人、检查人与使用时间
 */
public class MakeAdditiveBean {
    /**
     * Primitive int, which reads as 0 when not set.
     */
    private int id;
    private String target_time;
    /**
     * Kept as a string flag, unlike int flags such as DrugUnqualifiedBean's enterprise_type_flag,
     * so callers compare it as text.
     */
    private String type_flag;
    private String additive_name;
    private String quantity;
    private String user;
    private String food_name;
    private String checker;
    private String use_time;
    private String remark;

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

    public String getAdditive_name() {
        return additive_name;
    }

    public void setAdditive_name(String additive_name) {
        this.additive_name = additive_name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
