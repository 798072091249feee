/*
 * Groups warning data about a business's basic information: certificate days and an overdue flag,
 * the employee count, a count and a list of ids for overdue health certificates, and a warning
 * text. Getters and setters pass values through unchanged, with no StringUtil.getString step, so a
 * String getter can return null.
 */
package com.drarovio.enterprise.struct.warning;

import java.util.ArrayList;

public class WSBasicInfoBean {

    private int certificate_days;
    private boolean certificate_is_overdue;
    private int employee_count;
    /**
     * Nothing ties this count to the size of health_certificate_overdue_ids; the two are set
     * separately, so a caller that needs them to agree must set them together.
     */
    private int health_certificate_overdue_count;
    private ArrayList<String> health_certificate_overdue_ids;
    private String warning_information;

    public int getCertificate_days() {
        return certificate_days;
    }

    public void setCertificate_days(int certificate_days) {
        this.certificate_days = certificate_days;
    }

    /**
     * This boolean getter uses the is prefix of JavaBean naming, so property-based tools read it
     * as the property certificate_is_overdue.
     */
    public boolean isCertificate_is_overdue() {
        return certificate_is_overdue;
    }

    public void setCertificate_is_overdue(boolean certificate_is_overdue) {
        this.certificate_is_overdue = certificate_is_overdue;
    }

    public int getEmployee_count() {
        return employee_count;
    }

    public void setEmployee_count(int employee_count) {
        this.employee_count = employee_count;
    }

    public int getHealth_certificate_overdue_count() {
        return health_certificate_overdue_count;
    }

    public void setHealth_certificate_overdue_count(int health_certificate_overdue_count) {
        this.health_certificate_overdue_count = health_certificate_overdue_count;
    }

    public ArrayList<String> getHealth_certificate_overdue_ids() {
        return health_certificate_overdue_ids;
    }

    public void setHealth_certificate_overdue_ids(ArrayList<String> health_certificate_overdue_ids) {
        this.health_certificate_overdue_ids = health_certificate_overdue_ids;
    }

    public String getWarning_information() {
        return warning_information;
    }

    public void setWarning_information(String warning_information) {
        this.warning_information = warning_information;
    }
}
