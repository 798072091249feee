/*
 * Describes one entry of a main menu list: the constructor used decides whether the entry is a
 * blank placeholder, a group header with only a title, or an item with an icon and a MainRouter
 * target.
 */
package com.drarovio.enterprise.struct;

import com.drarovio.enterprise.common.utils.StringUtil;

public class MainBean {
    private String title;
    private int icon;
    /**
     * Defaults to -1, so only the four-argument constructor or setFlag gives an entry another
     * value.
     */
    private int flag = -1;
    private boolean is_group;
    private boolean is_empty;
    private MainRouter cls;

    /**
     * Blank placeholder: is_empty is true and title, icon and cls stay unset.
     */
    public MainBean(){
        is_group = false;
        is_empty = true;
    }

    /**
     * Group header: carries a title but no icon or router.
     */
    public MainBean(String title){
        this.title = title;
        is_group = true;
        is_empty = false;
    }

    public MainBean(String title,int icon,MainRouter cls){
        this.title = title;
        this.icon = icon;
        this.cls = cls;
        is_group = false;
        is_empty = false;
    }

    public MainBean(String title,int icon,int flag,MainRouter cls){
        this.title = title;
        this.icon = icon;
        this.flag = flag;
        this.cls = cls;
        is_group = false;
        is_empty = false;
    }

    public String getTitle() {
        return StringUtil.getString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean is_empty() {
        return is_empty;
    }

    public void setIs_empty(boolean is_empty) {
        this.is_empty = is_empty;
    }

    public boolean is_group() {
        return is_group;
    }

    public void setIs_group(boolean is_group) {
        this.is_group = is_group;
    }

    public MainRouter getCls() {
        return cls;
    }

    public void setCls(MainRouter cls) {
        this.cls = cls;
    }


}
