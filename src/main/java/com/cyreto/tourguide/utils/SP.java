/*
 * Wraps one private SharedPreferences file per instance for saving and loading strings, booleans,
 * ints and longs. Every save commits at once and returns whether the write reached storage, and
 * every load returns the given default when the key is absent.
 */
package com.cyreto.tourguide.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyreto.tourguide.TGApplication;

public class SP {
    private SharedPreferences prefs;

    public SP() {
        this("default");
    }

    /**
     * The file name is the app package name, a dot, then prefName, so the no-argument constructor
     * opens the package name plus ".default". TGApplication.AppCtx must be set before any SP is
     * built.
     */
    public SP(String prefName) {
        prefs = TGApplication.AppCtx.getSharedPreferences(TGApplication.AppCtx.getPackageName() + "." + prefName, Context.MODE_PRIVATE);
    }

    /**
     * 清除SP中所有的数据
     */
    public boolean clear() {
        return prefs.edit().clear().commit();
    }

    /**
     * SharedPreferences数据保存String类型的值
     */
    public boolean save(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /**
     * <p>Description:SharedPreferences获取String类型的值 </p>
     */
    public String load(String key, String defValue) {
        // Loading a key as a different type than it was saved with throws ClassCastException, so
        // save and load each key with the same type.
        return prefs.getString(key, defValue);
    }

    /**
     * SharedPreferences数据保存boolean类型的值
     */
    public boolean save(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * <p>Description: SharedPreferences获取boolean类型的值 </p>
     */
    public boolean load(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * SharedPreferences数据保存int类型的值
     */
    public boolean save(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    /**
     * <p>Description: SharedPreferences获取int类型的值 </p>
     */
    public int load(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * SharedPreferences数据保存Long类型的值
     */
    public boolean save(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    /**
     * <p>Description:SharedPreferences获取Long类型的值 </p>
     */
    public long load(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
