/*
 * Keeps one static ProgressDialog showing the loading string. Each create call replaces the
 * tracked reference, so isShowing and dismissDialog act only on the most recent dialog; before any
 * is created they return false and do nothing.
 */
package com.welvovia.camera;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void createDialog(Context context) {
        dialog = ProgressDialog.show(context, null, context.getString(R.string.loading));
    }

    public static void createCancelableDialog(Context context) {
        dialog = ProgressDialog.show(context, null, context.getString(R.string.loading));
        // Unlike createDialog, this dialog can be closed with the back key.
        dialog.setCancelable(true);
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
