/*
 * Groups supervision warning data: a total daily-supervision count, counts of records not
 * confirmed and not rectified, and a list of ids for each of those three groups. All members are
 * plain get/set pairs that store and return values unchanged.
 */
package com.drarovio.enterprise.struct.warning;

import java.util.ArrayList;

public class WSSupervisionBean {

    /**
     * Each count sits beside an id list for the same group, but no code here keeps a count equal
     * to its list's size; they are set independently and can disagree.
     */
    private int daily_supervision_count;
    private int daily_supervision_not_confirm_count;
    private int daily_supervision_not_rectification_count;
    /**
     * The lists are held by reference: getters return the stored ArrayList itself and setters keep
     * the caller's list, so edits on either side are shared.
     */
    private ArrayList<String> daily_supervision_ids;
    private ArrayList<String> daily_supervision_not_confirm_ids;
    private ArrayList<String> daily_supervision_not_rectification_ids;

    public int getDaily_supervision_count() {
        return daily_supervision_count;
    }

    public void setDaily_supervision_count(int daily_supervision_count) {
        this.daily_supervision_count = daily_supervision_count;
    }

    public int getDaily_supervision_not_confirm_count() {
        return daily_supervision_not_confirm_count;
    }

    public void setDaily_supervision_not_confirm_count(int daily_supervision_not_confirm_count) {
        this.daily_supervision_not_confirm_count = daily_supervision_not_confirm_count;
    }

    public int getDaily_supervision_not_rectification_count() {
        return daily_supervision_not_rectification_count;
    }

    public void setDaily_supervision_not_rectification_count(int daily_supervision_not_rectification_count) {
        this.daily_supervision_not_rectification_count = daily_supervision_not_rectification_count;
    }

    public ArrayList<String> getDaily_supervision_ids() {
        return daily_supervision_ids;
    }

    public void setDaily_supervision_ids(ArrayList<String> daily_supervision_ids) {
        this.daily_supervision_ids = daily_supervision_ids;
    }

    public ArrayList<String> getDaily_supervision_not_confirm_ids() {
        return daily_supervision_not_confirm_ids;
    }

    public void setDaily_supervision_not_confirm_ids(ArrayList<String> daily_supervision_not_confirm_ids) {
        this.daily_supervision_not_confirm_ids = daily_supervision_not_confirm_ids;
    }

    public ArrayList<String> getDaily_supervision_not_rectification_ids() {
        return daily_supervision_not_rectification_ids;
    }

    public void setDaily_supervision_not_rectification_ids(ArrayList<String> daily_supervision_not_rectification_ids) {
        this.daily_supervision_not_rectification_ids = daily_supervision_not_rectification_ids;
    }
}
