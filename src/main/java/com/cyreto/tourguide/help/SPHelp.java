/*
 * Static accessors over two SP stores: userPrefs holds per-user values such as ids, phone, tokens,
 * the alias flag and a time value, while normalPrefs holds app-level flags. Each setter saves
 * under a fixed key and each getter loads that key with a default. clearUser acts on userPrefs
 * alone, so the normalPrefs flags are left as they are.
 */
package com.cyreto.tourguide.help;

import android.text.TextUtils;

import com.cyreto.tourguide.utils.SP;

public class SPHelp {

	private static SP userPrefs = new SP("user");
	private static SP normalPrefs = new SP("normal");
	private static boolean excess = false; // 是否超额,默认false
	/**
	 * When non-empty, these fields take precedence over the stored values in the matching getters.
	 */
	private static String cachedUid;
	private static String cachedSid;
	private static String cachedPhone;
	private static String cachedRongYunToken;

	public static void setUid(String uid) {
		SPHelp.userPrefs.save("uid", uid);
	}

	/**
	 * Returns cachedUid if it is non-empty; otherwise loads the saved "uid", with an empty string
	 * as the default.
	 */
	public static String getUid() {
		return TextUtils.isEmpty(cachedUid) ? SPHelp.userPrefs.load("uid", "")
				: cachedUid;
	}

	public static void setSid(String sid) {
		SPHelp.userPrefs.save("sid", sid);
	}

	public static String getSid() {
		return TextUtils.isEmpty(cachedSid) ? SPHelp.userPrefs.load("sid", "")
				: cachedSid;
	}

	
	public static void setPhone(String phone) {
		SPHelp.userPrefs.save("phone", phone);
	}

	public static String getPhone() {
		return TextUtils.isEmpty(cachedPhone) ? SPHelp.userPrefs.load("phone",
				"") : cachedPhone;
	}
	
	public static void setQiniuToken(String token) {
		SPHelp.userPrefs.save("upToken", token);
	}

	/**
	 * Unlike uid, sid, phone and the RongYun token, this has no cached field and always loads from
	 * userPrefs.
	 */
	public static String getQiniuToken() {
		return SPHelp.userPrefs.load("upToken", "");
	}
	
	public static void setRongYunToken(String token) {
		SPHelp.userPrefs.save("rongyuntoken", token);
	}

	public static String getRongYunToken() {
		
		return TextUtils.isEmpty(cachedRongYunToken) ? SPHelp.userPrefs.load("rongyuntoken",
				"") : cachedRongYunToken;
	}
	
	public static void setExcess(boolean excess) {
	}
	 
	/**
	 * Reads only the in-memory field, which starts false and is never loaded from either store.
	 */
	public static boolean getExcess() {
		return excess;
	}

	public static void setIsFirstOpen(boolean isfirstOpen) {
		SPHelp.normalPrefs.save("isfirstopen", isfirstOpen);
	}

	public static void setIsToMien(boolean istomien) {
		SPHelp.normalPrefs.save("istomien", istomien);
	}

	public static void setNeedUpdate(boolean needUpdate) {
		SPHelp.normalPrefs.save("needUpdate", needUpdate);
	} 

	public static boolean NeedUpdate() {
		return SPHelp.normalPrefs.load("needUpdate",false);
	}

	/** 是否是第一次开启 */
	public static boolean IsFirstOpen() {
		// Passes true as the default, unlike NeedUpdate and IssetAlia, which pass false.
		return SPHelp.normalPrefs.load("isfirstopen", true);
	}

	public static boolean IsToMien() {
		return SPHelp.normalPrefs.load("istomien", true);

	}

	public static void setIsSetAlia(boolean isSetAlia) {
		SPHelp.userPrefs.save("issetalia", isSetAlia);
	}

	/**
	 * 是否设置别名
	 */
	public static boolean IssetAlia() {
		return SPHelp.userPrefs.load("issetalia", false);
	}
	public static void setQiniutime(long qiniutime) {
		SPHelp.userPrefs.save("qiniutime", qiniutime);
	}

	public static long getQiniutime() {
		return SPHelp.userPrefs.load("qiniutime", 0L);
	}
	
	public static void clearUser() {
		SPHelp.userPrefs.clear();
	}

}
