/*
 * Reads and writes the signed-in account's details as key-value pairs through SPUtils: login
 * fields, the profile copied from UserInfo, and a flag keyed by token prefix and
 * DatetimeUtils.getDateTime(). The defaults passed to SPUtils.get are "" for strings, -1 for most
 * ints and 0 for EnterpriseId. Every method takes the Context that SPUtils uses to reach its
 * storage.
 */
package com.drarovio.enterprise.common.entity;

import android.content.Context;

import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.SPUtils;
import com.drarovio.enterprise.struct.UserInfo;

public class ActManager
{
    public static void setUsername(Context context, String username)
    {
        SPUtils.put(context, "username", username);
    }

    public static String getUsername(Context context)
    {
        // The cast assumes a String is stored here; a value of another type under this key would
        // throw ClassCastException.
        return (String) SPUtils.get(context, "username", "");
    }

    public static void setPassword(Context context, String psw)
    {
        SPUtils.put(context, "password", psw);
    }

    public static String getPassword(Context context)
    {
        return (String) SPUtils.get(context, "password", "");
    }

    public static void setRemember(Context context, boolean isRemember)
    {
        SPUtils.put(context, "isRemember", isRemember);
    }

    public static boolean isRemember(Context context)
    {
        return (boolean) SPUtils.get(context, "isRemember", false);
    }

    public static void setUserInfo(Context context, UserInfo user)
    {
        // Writes each field under its own key in turn; the getters below read these same key
        // strings, so a rename must change both sides.
        SPUtils.put(context, "EnterpriseId", user.getEnterprise_id());
        SPUtils.put(context, "token", user.getToken());
        SPUtils.put(context, "typeFlag", user.getType_flag());
        SPUtils.put(context, "mainKindRemark", user.getMain_kind_remark());
        SPUtils.put(context, "mainKindFlag", user.getMain_kind_flag());
        SPUtils.put(context, "EnterpriseName", user.getEnterprise_name());
        SPUtils.put(context, "EnterpriseLicense", user.getLicense());
        SPUtils.put(context, "SocialCreditCode", user.getSocial_credit_code());
        SPUtils.put(context, "produceType", user.getProduce_type());
    }

    public static void setMainKind(Context context, int mainKind)
    {
        // Writes the same "mainKindRemark" key that setUserInfo fills, so a later call replaces
        // the value from login and getMainKindRemark returns it.
        SPUtils.put(context, "mainKindRemark", mainKind);
    }

    public static void setAreaType(Context context, int areaType)
    {
        SPUtils.put(context, "areaType", areaType);
    }

    public static void setDealingType(Context context, int dealingType)
    {
        SPUtils.put(context, "dealingType", dealingType);
    }

    public static String getToken(Context context)
    {
        return (String) SPUtils.get(context, "token", "");
    }

    public static int getTypeFlag(Context context)
    {
        return (int) SPUtils.get(context, "typeFlag", -1);
    }

    public static int getMainKindRemark(Context context)
    {
        return (int) SPUtils.get(context, "mainKindRemark", -1);
    }

    public static int getMainKindFlag(Context context)
    {
        return (int) SPUtils.get(context, "mainKindFlag", -1);
    }

    public static int getAreaType(Context context)
    {
        return (int) SPUtils.get(context, "areaType", -1);
    }

    public static int getDealingType(Context context)
    {
        return (int) SPUtils.get(context, "dealingType", -1);
    }

    public static int getEnterpriseId(Context context)
    {
        // Unlike the other int getters, the default here is 0.
        return (int) SPUtils.get(context, "EnterpriseId", 0);
    }

    public static String getEnterpriseName(Context context)
    {
        return (String) SPUtils.get(context, "EnterpriseName", "");
    }

    public static String getLicense(Context context)
    {
        return (String) SPUtils.get(context, "EnterpriseLicense", "");
    }

    public static String getSocialCreditCode(Context context)
    {
        return (String) SPUtils.get(context, "SocialCreditCode", "");
    }

    public static String getProduceType(Context context)
    {
        return (String) SPUtils.get(context, "produceType", "");
    }

    /** 检查是否需要默认提交 */
    public static boolean needDefaultSubmit(Context context)
    {
        // The key joins the part of the token before its first "|" to the current
        // DatetimeUtils.getDateTime() value, e.g. token "a7|xyz" with date text "D" gives "a7_D";
        // a token without "|" is used whole.
        String key = getToken(context).split("\\|")[0] + "_" + DatetimeUtils.getDateTime();
        // Returns true until setDefaultSubmit stores true under the same key, so once the
        // getDateTime value changes, a new key starts out unset again.
        return !(boolean) SPUtils.get(context, key, false);
    }

    /** 设置已默认提交 */
    public static void setDefaultSubmit(Context context)
    {
        String key = getToken(context).split("\\|")[0] + "_" + DatetimeUtils.getDateTime();
        // Must build the key exactly as needDefaultSubmit does, or the check never sees this flag.
        SPUtils.put(context, key, true);
    }

    public static void setDirectory(Context context, String directory)
    {
        SPUtils.put(context, "directory", directory);
    }

    public static String getDirectory(Context context)
    {
        return (String) SPUtils.get(context, "directory", "");
    }
}
