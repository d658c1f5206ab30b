/*
 * Sends form POSTs on a shared OkHttpClient and delivers results on the main thread through
 * ResultCallback. Failures are posted as they are. A successful response is first read fully on
 * OkHttp's worker thread, closed, and replaced by an in-memory copy before being posted, so the
 * callback can read the body without network I/O on the main thread. An IOException thrown by the
 * callback is printed and swallowed.
 */
package com.cyreto.tourguide.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain OkHttp requests outside Retrofit. The body is read in the background and the callback runs
 * on the main thread, so it may touch views.
 */
public class OkHttp {

    /**
     * One client for every call, so connection pools and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper; every callback reaches the caller through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * POST 表单，唯一字段为 API.API_PARAM（已加密的参数串）
     */
    public static void postAsyn(String url, String param, final ResultCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder().add(API.API_PARAM, param).build())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // Read the whole body here, off the main thread, and hand over an in-memory copy.
                final Response buffered;
                try {
                    ResponseBody body = response.body();
                    // A missing body becomes an empty byte array, so the callback always gets a
                    // non-null body.
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    buffered = response.newBuilder()
                            .body(ResponseBody.create(body == null ? null : body.contentType(), bytes))
                            .build();
                } catch (IOException e) {
                    // A read error takes the failure path, so the caller gets onFailure instead of
                    // onResponse.
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on both paths to release the network response. buffered no longer
                    // depends on it.
                    response.close();
                }
                // Any HTTP status, including error codes, arrives here, so the callback must check
                // it.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onResponse(call, buffered);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 请求结果回调，与 okhttp3.Callback 同形，在主线程调用
     */
    public interface ResultCallback {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, Response response) throws IOException;
    }
}
