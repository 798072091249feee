/*
 * Dish category with id, name and sort position; it is matched to dishes by name.
 */
package com.drarovio.enterprise.struct.dish;

/**
 * 菜品类别；toString 返回名称，供下拉框显示
 */
public class DishCategoryBean {

    private int id;
    private String name;
    private int sort;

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

    /**
     * Returns the name unchanged, so a category with no name returns null; sort plays no part.
     */
    @Override
    public String toString() {
        return name;
    }
}
