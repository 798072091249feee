/*
 * Varargs callback with untyped parameters, the same shape as the other callbacks.
 */
package com.drarovio.enterprise.common.inner;

public interface OnUploadCallBack {
    void onCallback(Object... params);
}
