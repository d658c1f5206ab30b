/*
 * Performs a single update check for UpdateManager.Builder. check starts a named background thread
 * that runs fetch, then posts the result through a main-looper Handler to onChecked. onChecked
 * chooses between a toast, nothing, or showUpdateDialog. The ignored version is stored in SP under
 * a fixed key and compared as text with the new versionName.
 */
package com.cyreto.tourguide.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.utils.SP;
import com.cyreto.tourguide.utils.Toast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one update check: on a background thread it posts to the check URL and hands the reply
 * body to the InfoParser, then on the main thread it offers the new version in a dialog, or for a
 * manual check says that the app is up to date.
 */
public class UpdateAgent {

    private static final String TAG = "UpdateAgent";
    /** The version the user chose to ignore; only a manual check offers it again. */
    private static final String IGNORED_VERSION = "IGNORED_UPDATE_VERSION";
    /**
     * One OkHttpClient is shared by every agent, so checks reuse its connection pool instead of
     * building a client each time.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private final String mUrl;
    private final boolean mManual;
    private final InfoParser mParser;
    /**
     * Bound to the main looper, so onChecked and the dialog run on the UI thread whichever thread
     * posts to it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    UpdateAgent(Context context, String url, boolean manual, InfoParser parser) {
        mContext = context;
        mUrl = url;
        mManual = manual;
        mParser = parser;
    }

    void check() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // fetch blocks on the network, so it must stay off the main thread, where Android
                // throws NetworkOnMainThreadException.
                final UpdateInfo info = fetch();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onChecked(info);
                    }
                });
            }
        }, "update-check").start();
    }

    /**
     * 请求检查地址并解析；请求失败时为 null
     */
    private UpdateInfo fetch() {
        Request request = new Request.Builder()
                .url(mUrl)
                .post(new FormBody.Builder().build())
                .build();
        // try-with-resources closes the response and frees its connection, even when parsing
        // throws.
        try (Response response = CLIENT.newCall(request).execute()) {
            // A missing body becomes "", so the parser always receives a non-null string.
            String body = response.body() == null ? "" : response.body().string();
            if (UpdateManager.isDebuggable()) {
                Log.d(TAG, "check " + mUrl + " -> " + body);
            }
            // Parser exceptions are caught together with network errors and both become null, so
            // to the user a bad reply looks the same as a lost connection.
            return mParser.parse(body);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "update check failed", e);
            return null;
        }
    }

    private void onChecked(UpdateInfo info) {
        // The activity may have finished during the network call, and showing an AlertDialog on it
        // can throw BadTokenException, so the result is dropped.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (info == null) {
            if (mManual) {
                Toast.show(R.string.net_error);
            }
        } else if (info.hasUpdate) {
            // The stored default is "", so nothing matches until the user ignores a version. For
            // example, with ignored "1.2.0" and a new "1.2.0", an automatic check stays silent and
            // a manual check still shows the dialog. A null versionName compares as "null".
            if (mManual || !String.valueOf(info.versionName).equals(new SP().load(IGNORED_VERSION, ""))) {
                showUpdateDialog(info);
            }
        } else if (mManual) {
            Toast.show("已是最新版本");
        }
    }

    private void showUpdateDialog(final UpdateInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + (info.versionName == null ? "" : info.versionName))
                .setMessage(info.updateContent)
                .setCancelable(!info.isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownload(info.url);
                    }
                });
        // A forced update gets neither the later button nor the ignore button, and
        // setCancelable(!isForce) blocks back and outside taps, so only the update button remains.
        if (!info.isForce) {
            builder.setNegativeButton("以后再说", null);
            if (info.isIgnorable) {
                builder.setNeutralButton("忽略该版本", (dialog, which) -> new SP().save(IGNORED_VERSION, info.versionName));
            }
        }
        builder.show();
    }

    /**
     * 用浏览器打开安装包地址
     */
    private void openDownload(String url) {
        // With no url the tap does nothing beyond closing the dialog.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.show("无法打开下载地址");
        }
    }

    /**
     * 把检查地址返回的内容解析为 UpdateInfo，在后台线程调用
     */
    public interface InfoParser {
        /**
         * Runs on the background thread, so implementations must not touch views; anything thrown
         * here counts as a failed check.
         */
        UpdateInfo parse(String source);
    }
}
