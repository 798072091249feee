/*
 * Holds one dish: id, name, sort position, price, two yes/no flags kept as text, category name,
 * description and picture address. The category is held by name rather than id, so matching a dish
 * to a DishCategoryBean means comparing names.
 */
package com.drarovio.enterprise.struct.dish;

/**
 * 菜品；is_real_time、is_detail 为“是”/“否”，没有图片时 pic_url 为空串
 */
public class DishBean {

    private int id;
    private String name;
    private int sort;
    /**
     * Price as a double, so values such as 0.1 are not exact; format it before showing.
     */
    private double price;
    /**
     * The flags hold words, not booleans, so testing them means comparing text.
     */
    private String is_real_time;
    private String is_detail;
    private String dish_category_name;
    private String content;
    /**
     * Starts as an empty string so a picture that was never set reads as "" rather than null;
     * setPic_url(null) still stores null.
     */
    private String pic_url = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getIs_real_time() {
        return is_real_time;
    }

    public void setIs_real_time(String is_real_time) {
        this.is_real_time = is_real_time;
    }

    public String getIs_detail() {
        return is_detail;
    }

    public void setIs_detail(String is_detail) {
        this.is_detail = is_detail;
    }

    public String getDish_category_name() {
        return dish_category_name;
    }

    public void setDish_category_name(String dish_category_name) {
        this.dish_category_name = dish_category_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
