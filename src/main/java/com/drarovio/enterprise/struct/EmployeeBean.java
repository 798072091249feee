/*
 * Holds one employee record as private String fields plus an int id and a list of extra attachment
 * strings, each reached through a getter and setter pair. Setters store their argument as given.
 * The getters for name through health_certificate_end_time pass the stored value to
 * StringUtil.getString before returning it. The getters from role onward, together with getId and
 * getExtra_attachments, return the stored field directly, so those can yield null when nothing was
 * set.
 */
package com.drarovio.enterprise.struct;

import com.drarovio.enterprise.common.utils.StringUtil;

import java.util.List;

public class EmployeeBean {

    /**
     * id is the only numeric field; it stays 0 until setId is called.
     */
    private int id;
    private String name;
    private String gender;
    private String id_number;
    private String address;
    private String position;
    private String phone;
    private String profession;
    private String health_certificate;
    private String institution;
    /**
     * log_time, registration_time, expiration_time and health_certificate_end_time are kept as
     * plain strings; no parsing or format check happens in this class.
     */
    private String log_time;
    private String certificate_type;
    private String certificate_number;
    private String employment;
    private String health_certificate_end_time;
    private String role;
    private String file_url;
    private String education;
    private String major;
    private String school;
    private String qualification_Type;
    private String practicing_certificate;
    private String registration_time;
    private String expiration_time;
    private String diploma_url;
    private String qualification_url;
    private String appointment_url;
    /**
     * Extra attachment entries beyond the diploma, qualification and appointment URLs; this is the
     * only collection field.
     */
    private List<String> extra_attachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The result comes from StringUtil.getString rather than the raw field, so what a caller sees
     * for an unset name depends on that helper, not on null.
     */
    public String getName() {
        return StringUtil.getString(name);
    }

    /**
     * Setters do no checking or trimming; the wrapping only happens on the way out, in the
     * matching getter.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return StringUtil.getString(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId_number() {
        return StringUtil.getString(id_number);
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getAddress() {
        return StringUtil.getString(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPosition() {
        return StringUtil.getString(position);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPhone() {
        return StringUtil.getString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfession() {
        return StringUtil.getString(profession);
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getHealth_certificate() {
        return StringUtil.getString(health_certificate);
    }

    public void setHealth_certificate(String health_certificate) {
        this.health_certificate = health_certificate;
    }

    public String getInstitution() {
        return StringUtil.getString(institution);
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getLog_time() {
        return StringUtil.getString(log_time);
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getCertificate_type() {
        return StringUtil.getString(certificate_type);
    }

    public void setCertificate_type(String certificate_type) {
        this.certificate_type = certificate_type;
    }

    public String getCertificate_number() {
        return StringUtil.getString(certificate_number);
    }

    public void setCertificate_number(String certificate_number) {
        this.certificate_number = certificate_number;
    }

    public String getEmployment() {
        return StringUtil.getString(employment);
    }

    public void setEmployment(String employment) {
        this.employment = employment;
    }

    public String getHealth_certificate_end_time() {
        return StringUtil.getString(health_certificate_end_time);
    }

    public void setHealth_certificate_end_time(String health_certificate_end_time) {
        this.health_certificate_end_time = health_certificate_end_time;
    }

    /**
     * A caller that moves from, say, getName to getRole loses the StringUtil.getString step and
     * must be ready for a null result where nothing was set.
     */
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * file_url, diploma_url, qualification_url and appointment_url are stored and returned
     * unchanged; this class does not check that they hold a usable address.
     */
    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getQualification_Type() {
        return qualification_Type;
    }

    public void setQualification_Type(String qualification_Type) {
        this.qualification_Type = qualification_Type;
    }

    public String getPracticing_certificate() {
        return practicing_certificate;
    }

    public void setPracticing_certificate(String practicing_certificate) {
        this.practicing_certificate = practicing_certificate;
    }

    public String getRegistration_time() {
        return registration_time;
    }

    public void setRegistration_time(String registration_time) {
        this.registration_time = registration_time;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getDiploma_url() {
        return diploma_url;
    }

    public void setDiploma_url(String diploma_url) {
        this.diploma_url = diploma_url;
    }

    public String getQualification_url() {
        return qualification_url;
    }

    public void setQualification_url(String qualification_url) {
        this.qualification_url = qualification_url;
    }

    public String getAppointment_url() {
        return appointment_url;
    }

    public void setAppointment_url(String appointment_url) {
        this.appointment_url = appointment_url;
    }

    /**
     * Returns the stored list itself, so the caller can change the employee's attachments through
     * it, and gets null if the setter was never called.
     */
    public List<String> getExtra_attachments() {
        return extra_attachments;
    }

    /**
     * Stores the reference as given, so passing null clears the attachments and a later change to
     * the passed list is seen here too.
     */
    public void setExtra_attachments(List<String> extra_attachments) {
        this.extra_attachments = extra_attachments;
    }
}
