/*
 * Two int counters with no logic; each reads 0 until set, so an absent value looks the same as no
 * pending records.
 */
package com.drarovio.enterprise.struct.check;

/**
 * 待签字与待整改的监管记录数（首页监管反馈角标）
 */
public class SupervisionCountInfo {

    private int need_sign_count;
    private int need_rectification_count;

    public int getNeed_sign_count() {
        return need_sign_count;
    }

    public void setNeed_sign_count(int need_sign_count) {
        this.need_sign_count = need_sign_count;
    }

    public int getNeed_rectification_count() {
        return need_rectification_count;
    }

    public void setNeed_rectification_count(int need_rectification_count) {
        this.need_rectification_count = need_rectification_count;
    }
}
