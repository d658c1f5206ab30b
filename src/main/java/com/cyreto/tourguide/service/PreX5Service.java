/*
 * IntentService that initialises the QbSdk X5 environment with the application context for each
 * start intent. The work runs on the service's worker thread, and no completion callback is
 * passed.
 */
package com.cyreto.tourguide.service;

import android.app.IntentService;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;
import com.cyreto.tourguide.TGApplication;

public class PreX5Service extends IntentService{
    public PreX5Service()
    {
        super("PreX5Service");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        QbSdk.initX5Environment(TGApplication.AppCtx, null);// 预先加载 X5 内核
    }
}
