/*
 * Handles in-app updates and reads package and device details. checkVersion fetches version info
 * from the server and, when its version code is higher than the installed one, showUpdateDialog
 * offers the update. Confirming either installs an APK already at the expected path, if its size
 * and signature match, or calls download, which shows a progress dialog and installs the file only
 * after isSignedAsInstalled accepts it. showUpdateDialog stores the URL in download_url, which
 * download then reads, so that call must come first. Several getters return null, an empty string,
 * zero or false when a lookup fails.
 */
package com.drarovio.enterprise.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.drarovio.enterprise.App;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.VersionInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;

public class AppUtils {
    private Context mContext;
    private HttpUtils httpUtils;
    /**
     * Set by showUpdateDialog from the server's app URL and read by download; it is null until an
     * update dialog has been built.
     */
    private String download_url;
    /**
     * Created anew for each download and dismissed by that download's success or failure callback;
     * onLoading writes progress text into it.
     */
    private ProgressDialog progressDialog;

    public AppUtils(Context context) {
        mContext = context;
        httpUtils = new HttpUtils(mContext);
    }

    //检测软件更新
    public void checkVersion(final boolean isAuto) {
        // isAuto hides the "latest version" toast and server error messages, but a network failure
        // shows a toast either way. An update is offered only when the server's code is strictly
        // greater: server 12 against installed 11 shows the dialog, while 11 against 11 does not.
        // Because getVersionCode returns 0 when its lookup fails, any positive server code then
        // offers an update.
        httpUtils.get(UrlConstant.check_version_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    VersionInfo versionInfo = JsonUtils.parseObject(resp.getData(), VersionInfo.class);
                    if (versionInfo.getVersionCode() > getVersionCode()) {
                        showUpdateDialog(versionInfo);
                    } else {
                        if (!isAuto)
                            ToastUtils.showShort(mContext, R.string.apk_is_lastest);
                    }
                } else {
                    if (!isAuto)
                        ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mContext, msg);
            }
        });
    }

    private void showUpdateDialog(final VersionInfo info) {
        download_url = info.getAppUrl(); //将下载链接赋值
        // The file name joins the app label and the server's version name, so label X and version
        // 1.2.0 give X_1.2.0.apk. It is appended directly to getDownloadPath, so a repeated offer
        // of the same version maps to the same file.
        String file_name = getAppName() + "_" + info.getVersionName() + ".apk";
        final String apk_path = new FileUtils(mContext).getDownloadPath() + file_name;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.apk_update_title);
        builder.setMessage(info.getDesc());
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A file already at the path is reused only if its length equals the
                // server-reported size and isSignedAsInstalled accepts it; a partial or
                // mismatching file is downloaded again to the same path.
                if (new FileUtils(mContext).isExists(apk_path)) {
                    if (new File(apk_path).length() == info.getAppSize() && isSignedAsInstalled(new File(apk_path))) {
                        installApk(new File(apk_path));
                    } else {
                        download(apk_path);
                    }
                } else {
                    download(apk_path);
                }
            }
        });
        builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void download(final String filePath) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.apk_downloading_percent, "0%"));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Uses the download_url set by showUpdateDialog. The user cannot close the progress
        // dialog, so it stays until onSuccess or onFail dismisses it.
        httpUtils.download(download_url, filePath, new HttpUtils.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                progressDialog.dismiss();
                // The finished file is checked again before installing, because a completed
                // transfer says nothing about its package name or signature.
                if (isSignedAsInstalled(file)) {
                    installApk(file);
                } else {
                    ToastUtils.showShort(mContext, R.string.apk_download_error);
                }
            }

            @Override
            public void onFail(String msg) {
                progressDialog.dismiss();
                ToastUtils.showShort(mContext, R.string.apk_download_error);
            }

            @Override
            public void onLoading(long total, long current) {
                // Progress is current divided by total, shown as a percentage with at most one
                // decimal. For example, 500 of 2000 gives 0.25, shown as 25%, and 1 of 3 shows as
                // 33.3%.
                float totalF = Float.parseFloat(String.valueOf(total));
                float currF = Float.parseFloat(String.valueOf(current));
                float result = currF / totalF;
                DecimalFormat format = new DecimalFormat("#.#");
                String curr = format.format(result * 100);
                progressDialog.setMessage(mContext.getString(R.string.apk_downloading_percent, curr + "%"));
            }
        });
    }

    //校验安装包与当前应用的包名及签名一致
    private boolean isSignedAsInstalled(File file) {
        // Accepts the archive only if the package manager can parse it, it carries at least one
        // signature and its package name equals this app's. The installed app's signatures must
        // then equal the archive's element by element, in the same order and count. A failed
        // lookup of the installed package returns false.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo self = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(self.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void installApk(File file) {
        LogUtils.e(file.getAbsolutePath());
        if (!file.exists())
            return;
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //判断版本大于等于7.0 android:authorities="你的包名.provider"
            // From Android 7.0, file URIs cannot be shared with other apps, so a FileProvider
            // content URI is used and the installer gets temporary read permission. The authority
            // built here must match the provider declared in the manifest.
            Uri uri = FileProvider.getUriForFile(mContext, getAppPackage() + ".provider", file);
            LogUtils.e(uri.toString());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Below 7.0, a plain file URI is accepted.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    //获取应用程序名字
    public String getAppName() {
        // Looks up this app's label resource id and loads its string; returns null if the package
        // lookup fails.
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            int labelRes = pi.applicationInfo.labelRes;
            return mContext.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取应用程序包名
    public String getAppPackage() {
        // Returns null if the package lookup fails.
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取应用程序版本名称
    public String getVersionName() {
        // Falls back to an empty string, whereas getAppPackage and getAppName fall back to null.
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    //获取应用程序版本编号
    public int getVersionCode() {
        // Returns 0 when the package lookup fails.
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getDeviceId() {
        // Concatenates ANDROID_ID with Build.SERIAL and hashes the result with
        // EncryptionUtils.md5, so the id changes whenever either input changes.
        String buildId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;
        return EncryptionUtils.md5(buildId);
    }

    public String getBuglyId() {
        String app_id = "";

        try {
            // Reads a fixed meta-data key through the App instance's package manager rather than
            // mContext; returns an empty string if the package lookup fails.
            ApplicationInfo appInfo = App.getInstances().getPackageManager().getApplicationInfo(getAppPackage(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            app_id = bundle.getString("BUGLY_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return app_id;
    }

    //获取手机型号
    public String getSysModel() {
        // Adds the brand only when the model does not already contain it, ignoring case. Brand
        // Acme with model X1 gives "Acme X1"; with model ACME X1 it gives "ACME X1".
        return android.os.Build.MODEL.toUpperCase().contains(android.os.Build.BRAND.toUpperCase()) ?
                android.os.Build.MODEL : android.os.Build.BRAND + " " + android.os.Build.MODEL;
    }

    //获取系统版本号
    public String getSysVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public boolean isAppInstalled(final String packageName) {
        PackageInfo packageInfo;
        try {
            // NameNotFoundException means the package is absent, so the method returns false.
            packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 根据Pid获取当前进程的名字，一般就是当前app的包名
     *
     * @param pid 进程的id
     * @return 返回进程的名字
     */
    public String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments, and readLine returns everything up to the
            // first newline, normally the whole content. trim also removes trailing NULs, since it
            // strips every char at or below U+0020. Any error, including a missing process,
            // returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 是否在Debug环境下
     *
     * @return 是否为debug
     */
    public boolean isApkInDebug() {
        try {
            ApplicationInfo info = mContext.getApplicationInfo();
            // Reads the debuggable flag from the application info; any exception returns false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public String getMetaData(String str) {
        String value = "";
        try {
            // Returns the string for the given meta-data key, null from Bundle when the key is
            // absent, or an empty string when the package lookup fails.
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            value = bundle.getString(str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

}
