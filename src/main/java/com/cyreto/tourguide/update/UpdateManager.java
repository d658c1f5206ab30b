/*
 * Keeps process-wide update settings in static fields and hands out one Builder per check. Each
 * Builder copies the default URL when it is made, so the static setUrl must run before create for
 * that URL to apply. Builder.check applies the Wi-Fi rule to automatic checks, then passes its
 * settings to a new UpdateAgent.
 */
package com.cyreto.tourguide.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Entry point for update checks: global settings through the static setters, one check through
 * create(context)...check().
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";

    private static boolean sDebuggable;
    private static boolean sWifiOnly;
    private static String sUrl;
    private static String sChannel;

    /**
     * 打印检查地址与返回内容
     */
    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }

    static boolean isDebuggable() {
        return sDebuggable;
    }

    /**
     * 为 true 时，自动检查只在 Wi-Fi 下进行（手动检查不受限）
     */
    public static void setWifiOnly(boolean wifiOnly) {
        sWifiOnly = wifiOnly;
    }

    /**
     * 默认检查地址，以及安装包所属的渠道（仅用于日志）
     */
    public static void setUrl(String url, String channel) {
        sUrl = url;
        sChannel = channel;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Read when the Builder is constructed, not at check time; Builder.setUrl overrides it for
         * this check only.
         */
        private String mUrl = sUrl;
        private boolean mManual;
        private UpdateAgent.InfoParser mParser;

        /**
         * Package-private, so builders come only from create.
         */
        Builder(Context context) {
            mContext = context;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        /**
         * 手动检查：没有更新时也提示
         */
        public Builder setManual(boolean manual) {
            mManual = manual;
            return this;
        }

        /**
         * The id of a download notification. This app downloads through the browser and posts no
         * notification, so the id is not used.
         */
        public Builder setNotifyId(int notifyId) {
            return this;
        }

        public Builder setParser(UpdateAgent.InfoParser parser) {
            mParser = parser;
            return this;
        }

        public void check() {
            // Only automatic checks stop off Wi-Fi, and they stop without a message. For example,
            // with wifiOnly true on mobile data, an automatic check returns here and a manual
            // check goes on.
            if (!mManual && sWifiOnly && !isWifi()) {
                return;
            }
            if (sDebuggable) {
                Log.d(TAG, "check update, channel " + sChannel + ", manual " + mManual);
            }
            // Without setParser the parser is null; the call to it then throws inside fetch, gets
            // caught as a RuntimeException and becomes null, which only a manual check reports, as
            // a network error.
            new UpdateAgent(mContext, mUrl, mManual, mParser).check();
        }

        private boolean isWifi() {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network counts as not on Wi-Fi, so
            // automatic checks are skipped.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }
}
