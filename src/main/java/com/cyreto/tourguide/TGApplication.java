/*
 * Sets up process-wide state when the app starts. It stores the application Context in a static
 * field, then initializes the HTTP API, the default image loader, a Qiniu UploadManager, RongIM
 * and JPush, and finally starts PreX5Service. Other code reads these static fields, so they hold
 * values only after onCreate has run.
 */
package com.cyreto.tourguide;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.service.PreX5Service;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.rong.imkit.RongIM;

/**
 * 应用入口：保存全局 Context，初始化网络 API、图片加载、七牛上传、融云、极光推送，并预加载 X5 内核。
 */
public class TGApplication extends Application {
    public static Context AppCtx;
    public static UploadManager uploadManager;
    /**
     * 七牛上传参数，null 时使用默认参数。
     */
    public static UploadOptions uploadOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        // SPHelp 在类加载时就创建 SP，必须最先设置
        AppCtx = getApplicationContext();

        TourGuideAPI.init();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 七牛上传地址：系统属性 tourguide.upload 指定时（如 127.0.0.1:8080/qiniu）上传到该地址，否则用七牛默认地址
        String upHost = System.getProperty("tourguide.upload");
        // When the tourguide.upload property is absent, the upload manager uses the library's
        // default zone.
        if (upHost == null) {
            uploadManager = new UploadManager();
        } else {
            // 上传日志也不再发往七牛
            com.qiniu.android.collect.Config.isUpload = false;
            // The fixed zone holds just the one given host, and it is reached over plain HTTP.
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{upHost})).useHttps(false).build());
        }
        RongIM.init(this);
        JPushInterface.init(this);
        startService(new Intent(this, PreX5Service.class));
    }
}
