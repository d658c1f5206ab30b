package com.cyreto.tourguide.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.cyreto.tourguide.TGApplication;

/**
 * Shows text in one shared system toast that is reused and hidden 1000 ms after the latest show,
 * despite LENGTH_LONG. The Handler binds to the Looper of the thread that loads this class.
 */
public class Toast {
    private static android.widget.Toast toast;

    private static Handler handler = new Handler();

    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    public static void show(int resId) {
        String text = TGApplication.AppCtx.getString(resId);
        show(text);
    }

    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Removing the pending hide first means rapid calls keep the toast visible, and only the
        // last call's timer cancels it.
        handler.removeCallbacks(hideRunnable);
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = android.widget.Toast.makeText(TGApplication.AppCtx, text, android.widget.Toast.LENGTH_LONG);
        }
        handler.postDelayed(hideRunnable, 1000);
        toast.show();
    }
}
