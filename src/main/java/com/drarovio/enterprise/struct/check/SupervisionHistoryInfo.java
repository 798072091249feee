/*
 * Models one supervision inspection record with four child lists: inspectors, checked items,
 * attached files and rectification feedback. The children link by id rather than by nesting. An
 * attachment names the detail it belongs to, and for rectification photos the feedback as well,
 * and each feedback names its detail, so callers have to join the lists themselves. Attachment ids
 * are strings while detail and feedback ids are ints, so a match needs a conversion, for example
 * comparing getSupervision_result_detail_id() with String.valueOf(detail.getId()). Among these
 * classes only DetailInfo is Serializable.
 */
package com.drarovio.enterprise.struct.check;

import java.io.Serializable;
import java.util.List;

/**
 * 监管检查记录：检查人员、检查项、照片与整改反馈；status 为 status_flag 的名称（10 待签字，20 待整改）
 */
public class SupervisionHistoryInfo {
    private int id;
    /**
     * Numeric status; status holds its display name, and the two setters are independent, so
     * nothing here keeps them in step.
     */
    private int status_flag;
    private String status;
    private String supervision_title;
    /**
     * Start time as text, unparsed.
     */
    private String start_time;
    private String attendant;
    private String phone;
    /**
     * Overall result as free text.
     */
    private String result;
    /**
     * Each child list is null until set; no empty list is created by default.
     */
    private List<ManagerInfo> supervision_result_manager_beans;
    /**
     * Checked items; attachments and feedback refer back to these by id.
     */
    private List<DetailInfo> supervision_result_detail_beans;
    private List<AttachmentInfo> supervision_result_attachment_beans;
    private List<FeedbackInfo> supervision_result_detail_feedback_beans;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus_flag() {
        return status_flag;
    }

    public void setStatus_flag(int status_flag) {
        this.status_flag = status_flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupervision_title() {
        return supervision_title;
    }

    public void setSupervision_title(String supervision_title) {
        this.supervision_title = supervision_title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getAttendant() {
        return attendant;
    }

    public void setAttendant(String attendant) {
        this.attendant = attendant;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ManagerInfo> getSupervision_result_manager_beans() {
        return supervision_result_manager_beans;
    }

    public void setSupervision_result_manager_beans(List<ManagerInfo> supervision_result_manager_beans) {
        this.supervision_result_manager_beans = supervision_result_manager_beans;
    }

    public List<DetailInfo> getSupervision_result_detail_beans() {
        return supervision_result_detail_beans;
    }

    public void setSupervision_result_detail_beans(List<DetailInfo> supervision_result_detail_beans) {
        this.supervision_result_detail_beans = supervision_result_detail_beans;
    }

    public List<AttachmentInfo> getSupervision_result_attachment_beans() {
        return supervision_result_attachment_beans;
    }

    public void setSupervision_result_attachment_beans(List<AttachmentInfo> supervision_result_attachment_beans) {
        this.supervision_result_attachment_beans = supervision_result_attachment_beans;
    }

    public List<FeedbackInfo> getSupervision_result_detail_feedback_beans() {
        return supervision_result_detail_feedback_beans;
    }

    public void setSupervision_result_detail_feedback_beans(List<FeedbackInfo> supervision_result_detail_feedback_beans) {
        this.supervision_result_detail_feedback_beans = supervision_result_detail_feedback_beans;
    }

    /**
     * 检查人员
     */
    public static class ManagerInfo {
        private String manager_name;

        public String getManager_name() {
            return manager_name;
        }

        public void setManager_name(String manager_name) {
            this.manager_name = manager_name;
        }
    }

    /**
     * 检查项；is_extra 的检查项 result 为额外记录的 JSON 数组。content_photo、reflection、
     * reflection_photo、feedback_id 由列表和整改页面填入
     */
    public static class DetailInfo implements Serializable {
        /**
         * Pinned to 1 so the serialized version stays the same when the class is edited, where a
         * computed one would change; a field change that breaks the format still needs care.
         */
        private static final long serialVersionUID = 1L;
        private int id;
        /**
         * When is_extra is set, this text holds a JSON array of ExtraInfo-shaped entries that must
         * be parsed before it is shown; otherwise it is plain result text.
         */
        private String result;
        private String remark;
        /**
         * False until set, so result is read as plain text by default.
         */
        private boolean is_extra;
        private String content_photo;
        private String reflection;
        private String reflection_photo;
        /**
         * Id of the matching FeedbackInfo, 0 until set.
         */
        private int feedback_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean is_extra() {
            return is_extra;
        }

        public void setIs_extra(boolean is_extra) {
            this.is_extra = is_extra;
        }

        public String getContent_photo() {
            return content_photo;
        }

        public void setContent_photo(String content_photo) {
            this.content_photo = content_photo;
        }

        public String getReflection() {
            return reflection;
        }

        public void setReflection(String reflection) {
            this.reflection = reflection;
        }

        public String getReflection_photo() {
            return reflection_photo;
        }

        public void setReflection_photo(String reflection_photo) {
            this.reflection_photo = reflection_photo;
        }

        public int getFeedback_id() {
            return feedback_id;
        }

        public void setFeedback_id(int feedback_id) {
            this.feedback_id = feedback_id;
        }
    }

    /**
     * 检查附件；检查项照片带 supervision_result_detail_id，整改照片另带 supervision_result_detail_feedback_id
     */
    public static class AttachmentInfo {
        /**
         * Separates photos from other files; false until set.
         */
        private boolean is_photo;
        /**
         * Detail id as a string while DetailInfo.id is an int, so "12" matches a detail only after
         * String.valueOf(12).
         */
        private String supervision_result_detail_id;
        /**
         * A value here marks a rectification photo; when it is null and only the detail id is set,
         * the file belongs to the inspection item itself.
         */
        private String supervision_result_detail_feedback_id;
        private String file_url;

        public boolean isIs_photo() {
            return is_photo;
        }

        public void setIs_photo(boolean is_photo) {
            this.is_photo = is_photo;
        }

        public String getSupervision_result_detail_id() {
            return supervision_result_detail_id;
        }

        public void setSupervision_result_detail_id(String supervision_result_detail_id) {
            this.supervision_result_detail_id = supervision_result_detail_id;
        }

        public String getSupervision_result_detail_feedback_id() {
            return supervision_result_detail_feedback_id;
        }

        public void setSupervision_result_detail_feedback_id(String supervision_result_detail_feedback_id) {
            this.supervision_result_detail_feedback_id = supervision_result_detail_feedback_id;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }

    /**
     * 检查项的整改反馈
     */
    public static class FeedbackInfo {
        private int id;
        /**
         * Int id of the detail this feedback answers; it compares directly with DetailInfo.id, but
         * with attachment ids only after conversion to text.
         */
        private int supervision_result_detail_id;
        /**
         * Rectification text written in reply to the item.
         */
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSupervision_result_detail_id() {
            return supervision_result_detail_id;
        }

        public void setSupervision_result_detail_id(int supervision_result_detail_id) {
            this.supervision_result_detail_id = supervision_result_detail_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 额外记录（标题与值）
     */
    public static class ExtraInfo {
        /**
         * No field of the outer record refers to ExtraInfo; instances come from parsing the result
         * text of an extra detail item.
         */
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
