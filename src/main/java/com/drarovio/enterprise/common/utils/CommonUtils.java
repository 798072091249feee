/*
 * Keeps activities in named groups through weak references so that a whole group can be finished
 * at once, and checks mobile number format. The static map is shared by all callers;
 * finishActivities takes a group out of it, so later addActivity calls start a fresh list.
 */
package com.drarovio.enterprise.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 页面分组管理：同一组的页面可一起关闭
 */
public class CommonUtils {

    public enum ActivityEnum {
        Activity, Check
    }

    /**
     * Weak references mean this map does not keep an activity in memory after it is gone.
     */
    private static final Map<ActivityEnum, List<WeakReference<Activity>>> activities = new EnumMap<>(ActivityEnum.class);

    public static void addActivity(Activity activity, ActivityEnum group) {
        List<WeakReference<Activity>> list = activities.get(group);
        if (list == null) {
            list = new ArrayList<>();
            activities.put(group, list);
        }
        // There is no check for repeats; an activity added twice is finished once, since the
        // second pass sees isFinishing.
        list.add(new WeakReference<>(activity));
    }

    /**
     * 关闭该组所有页面
     */
    public static void finishActivities(ActivityEnum group) {
        List<WeakReference<Activity>> list = activities.remove(group);
        if (list == null)
            return;
        for (WeakReference<Activity> ref : list) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing())
                activity.finish();
        }
    }

    /**
     * 以RESULT_OK关闭该组所有页面，打开它们的页面据此刷新
     */
    public static void finishActivitiesOK(ActivityEnum group) {
        // setResult is applied to every live activity before any of them is finished, since a
        // result set after finish is not delivered.
        List<WeakReference<Activity>> list = activities.get(group);
        if (list != null) {
            for (WeakReference<Activity> ref : list) {
                Activity activity = ref.get();
                if (activity != null)
                    activity.setResult(Activity.RESULT_OK);
            }
        }
        finishActivities(group);
    }

    /**
     * 是否为手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        // The whole string must be 11 digits, a 1 then a digit from 3 to 9: 13900000000 matches,
        // while 12900000000 and +8613900000000 do not.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
