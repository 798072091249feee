/*
 * Base class for drug submissions that carry a list of attachments, with two read-only views
 * derived from that list. The serialized form holds only the attachments list, while the annotated
 * getters project it into AttachInfo pairs or bare URLs. The list must be set before either view
 * is read.
 */
package com.drarovio.enterprise.struct.submission.drugs;

import com.alibaba.fastjson.annotation.JSONField;
import com.drarovio.enterprise.struct.AttachInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseDrugAttachmentResp {
    private ArrayList<DrugsAttachmentInfo> attachments;

    public ArrayList<DrugsAttachmentInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<DrugsAttachmentInfo> attachments) {
        this.attachments = attachments;
    }

    /**
     * serialize = false keeps this derived list out of fastjson output, so serializing a subclass
     * does not write the attachments twice.
     */
    @JSONField(serialize = false)
    public List<AttachInfo> getAttachs() {
        // A new list is built on each call, with one AttachInfo per attachment in the same order,
        // carrying its type and URL. For example, two attachments give two entries, and an empty
        // list gives an empty result.
        List<AttachInfo> attachInfos = new ArrayList<>();
        for (int i = 0; i < getAttachments().size(); i++) {
            DrugsAttachmentInfo attachInfo = getAttachments().get(i);
            attachInfos.add(new AttachInfo(attachInfo.getAttachment_type(), attachInfo.getUrl()));
        }
        return attachInfos;
    }

    /**
     * This is also excluded from fastjson output. It returns only the URL of each attachment, in
     * list order, in a new list.
     */
    @JSONField(serialize = false)
    public List<String> getAttachUrls() {
        List<String> attachInfos = new ArrayList<>();
        for (int i = 0; i < getAttachments().size(); i++) {
            DrugsAttachmentInfo attachInfo = getAttachments().get(i);
            attachInfos.add(attachInfo.getUrl());
        }
        return attachInfos;
    }
}
