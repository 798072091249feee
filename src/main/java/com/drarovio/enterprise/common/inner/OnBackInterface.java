/*
 * Single back-press hook that returns a boolean to its caller.
 */
package com.drarovio.enterprise.common.inner;

public interface OnBackInterface {
    public boolean onBackPressed();
}
