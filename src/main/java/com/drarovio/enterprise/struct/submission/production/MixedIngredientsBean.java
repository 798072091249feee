/*
 * Holds one mixed-ingredient material entry, with name, provider, time and amount, in public
 * String fields and no accessors. It can be built empty, with every field null, or filled in one
 * step.
 */
package com.drarovio.enterprise.struct.submission.production;

/**
 * 混合配料 实体
 * */

public class MixedIngredientsBean {

    public String material_name;
    public String material_provider;
    public String material_time;
    public String material_amount;

    public MixedIngredientsBean() {
    }

    /**
     * The four arguments are all Strings, so passing them in the wrong order compiles silently.
     * The order must be name, provider, time, amount.
     */
    public MixedIngredientsBean(String material_name, String material_provider, String material_time, String material_amount) {
        this.material_name = material_name;
        this.material_provider = material_provider;
        this.material_time = material_time;
        this.material_amount = material_amount;
    }
}
