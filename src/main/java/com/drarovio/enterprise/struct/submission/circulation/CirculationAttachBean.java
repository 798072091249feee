/*
 * Adds nothing to AttachBean; its constructor passes type and url straight to the parent.
 */
package com.drarovio.enterprise.struct.submission.circulation;

import com.drarovio.enterprise.ui.attachment.AttachBean;

/**
 * 流通记录提交时的一个附件，与AttachBean同形：序列化为{"type","url"}
 */
public class CirculationAttachBean extends AttachBean {
    public CirculationAttachBean(int type, String url) {
        super(type, url);
    }
}
