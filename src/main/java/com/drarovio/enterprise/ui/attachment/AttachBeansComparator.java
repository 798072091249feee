/*
 * Orders attachment beans by ascending type, using the difference of the two type values.
 */
package com.drarovio.enterprise.ui.attachment;

import java.util.Comparator;

public class AttachBeansComparator implements Comparator<AttachBeans> {

    @Override
    public int compare(AttachBeans lhs, AttachBeans rhs) {
        return lhs.getType() - rhs.getType();
    }

}
