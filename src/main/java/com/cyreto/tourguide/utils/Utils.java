/*
 * Assorted app helpers: reading the version name, package name and current process name from a
 * Context, printing to standard output, and opening a photo picker once storage write permission
 * is granted.
 */
package com.cyreto.tourguide.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import me.iwf.photopicker.PhotoPicker;

public class Utils {

    /**
     * 返回当前程序版本号
     */
    public static String getVersionName(Context context) {
        // Any failure in the lookup is swallowed, so callers must handle a null result.
        String versionName = null;
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    public static String getPackageName(Context ctx) {
        // Returns null instead of throwing if getPackageName fails.
        String packageName = null;
        try {
            packageName = ctx.getPackageName();
        } catch (Exception e) {
        }
        return packageName;
    }

    /**
     * 返回当前程序,进程名称
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // Scans the running processes for the one whose pid equals this process's pid and returns
        // its name. If none matches, the empty string comes back.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * 打印一个信息
     */
    public static void syso(String str) {
        System.out.println(str);
    }

    /**
     * 检查存储权限后选择单张图片
     */
    public static void isReadPicture(Activity activity, final int requestCode) {
        // Without the permission this only asks for it, with request code 19, and opens no picker.
        // The picker opens only on a later call, once the permission is granted.
        if (activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    19);
        } else {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .start(activity, requestCode);
        }
    }

    /**
     * 多张图片选择
     */
    public static void isMultiReadPicture(Activity activity, final int requestCode, int size) {
        // Same permission flow as isReadPicture; size sets how many photos may be picked, while
        // isReadPicture fixes that count at 1.
        if (activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    19);
        } else {
            PhotoPicker.builder()
                    .setPhotoCount(size)
                    .start(activity, requestCode);
        }
    }
}
