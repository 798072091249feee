/*
 * Runs the runtime-permission flow for four permissions through EasyPermissions. askPermissions
 * either calls OnPermissionBack at once or requests all four with a rationale that lists only the
 * missing ones. The host Activity must forward EasyPermissions results to the four public on*
 * methods, which act only for request code 200. A permanent denial opens the app-settings dialog,
 * while any other denial shows a non-cancelable dialog whose buttons either ask again or finish
 * the Activity.
 */
package com.drarovio.enterprise.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.drarovio.enterprise.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils {

    /**
     * getRationale reads these by index 0 to 3, so reordering this array changes which description
     * each permission gets.
     */
    private String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The same code is used when requesting and when filtering the forwarded results.
     */
    private static final int Code = 200;
    /**
     * 是否有权限
     */
    private OnPermissionBack mOnPermissionBack;
    private Context mContext;
    private AlertDialog mAlertDialog;

    public PermissionUtils(Context context, OnPermissionBack onPermissionBack) {
        this.mContext = context;
        this.mOnPermissionBack = onPermissionBack;
    }

    public interface OnPermissionBack {
        /**
         * 回调
         */
        void hasPermissions();
    }

    /**
     * The Context passed to the constructor must be an Activity, or this cast throws
     * ClassCastException.
     */
    private Activity getActivity() {
        return (Activity) mContext;
    }

    /**
     * Starts from the base rationale string and appends one numbered line per missing permission.
     * The numbers follow the missing list, not PERMS: if only the camera and location are missing,
     * they appear as items 1 and 2.
     */
    private String getRationale() {
        List<String> erroList = new ArrayList<>();
        if (!EasyPermissions.hasPermissions(mContext, PERMS[0])) {
            erroList.add("读写手机存储中的内容");
        }
        if (!EasyPermissions.hasPermissions(mContext, PERMS[1])) {
            erroList.add("读写手机状态信息");
        }
        if (!EasyPermissions.hasPermissions(mContext, PERMS[2])) {
            erroList.add("使用手机摄像头");
        }
        if (!EasyPermissions.hasPermissions(mContext, PERMS[3])) {
            erroList.add("获取手机位置信息");
        }
        final StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.permissions_require_rationale));
        for (int i = 0; i < erroList.size(); i++) {
            builder.append("\n").append((i + 1)).append("、").append(erroList.get(i));
        }
        return builder.toString();
    }

    /**
     * 请求授权,弹框提示说明,出现弹框又被取消,则每次请求都要弹框说明
     */
    public void askPermissions() {
        // Needs all four permissions to skip the request.
        if (hasPermissions()) {
            onPermissionsCallback();
        } else {
            LogUtils.e("requestPermissions");
            EasyPermissions.requestPermissions(getActivity(), getRationale(), Code, PERMS);
        }
    }

    public void onPermissionsCallback() {
        mOnPermissionBack.hasPermissions();
    }

    public boolean hasPermissions() {
        return EasyPermissions.hasPermissions(mContext, PERMS);
    }

    private boolean somePermissionPermanentlyDenied(List<String> list) {
        return EasyPermissions.somePermissionPermanentlyDenied(getActivity(), list);
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.v("1、onPermissionsGranted=" + JsonUtils.toString(perms));
        if (requestCode == Code) {
            // Granting only some of the permissions reaches here but does nothing; the callback
            // fires only once all four are held.
            if (hasPermissions()) {
                onPermissionsCallback();
            }
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i("2、onPermissionsDenied=" + JsonUtils.toString(perms));
        if (requestCode == Code) {
            // Permanently denied permissions can no longer be requested, so the user is sent to
            // the system settings screen instead.
            if (somePermissionPermanentlyDenied(perms)) {
                new AppSettingsDialog.Builder(getActivity())
                        .setTitle(R.string.permissions_require_title)
                        .setRationale(R.string.permissions_require_again)
                        .setPositiveButton(R.string.button_confirm)
                        .setNegativeButton(R.string.button_cancel)
                        .build()
                        .show();
            } else {
                showAlertDialog();
            }

        }
    }

    public void onRationaleAccepted(int requestCode) {
        LogUtils.d("3、onRationaleAccepted");
        // 点击说明界面的确认按钮,弹框权限提示
        if (requestCode == Code) {
            // Both rationale callbacks only close the explanation dialog if one exists, and issue
            // no new request.
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
        }
    }

    public void onRationaleDenied(int requestCode) {
        LogUtils.e("4、onRationaleDenied");
        if (requestCode == Code) {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
        }
    }


    private void showAlertDialog() {
        // Being non-cancelable, the dialog forces a choice. Confirming runs askPermissions again,
        // which can lead back here on another denial, and cancelling finishes the Activity.
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setMessage(R.string.permissions_require_denied)
                .setCancelable(false)
                .setPositiveButton(R.string.button_request_permission,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 点击权限提示的确认按钮,请求权限
                                dialog.dismiss();
                                askPermissions();
                            }
                        })
                .setNegativeButton(R.string.button_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // 关闭当前页面
                                getActivity().finish();
                            }
                        }).create();
        mAlertDialog.show();
    }
}
