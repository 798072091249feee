/*
 * Represents one purchase category with an int id and a name. toString returns the name, so a list
 * widget showing the object displays that text.
 */
package com.drarovio.enterprise.struct.submission.restaurant;

/**
 * 食品采购类别（/Api/PurchaseCategory/listx），下拉框里显示名称。
 */
public class FoodPurchaseCategory {
    private int id;
    private String name;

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

    @Override
    public String toString() {
        return name;
    }
}
