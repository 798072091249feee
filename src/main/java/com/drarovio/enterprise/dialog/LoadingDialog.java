/*
 * Keeps one shared progress dialog with the waiting text behind static calls, so callers can show
 * it before a request and close it in the response.
 */
package com.drarovio.enterprise.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.drarovio.enterprise.R;

/**
 * 加载等待的progressdialog
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void createDialog(Context context) {
        // Each call overwrites the reference, so dismissDialog reaches only the most recently
        // created dialog.
        dialog = ProgressDialog.show(context, null, context.getString(R.string.waiting));
    }

    public static boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
