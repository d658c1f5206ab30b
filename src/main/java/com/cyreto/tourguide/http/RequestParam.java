/*
 * Collects chained key=value pairs, then toString turns them into one encrypted string through
 * AES.aesEncrypt.
 */
package com.cyreto.tourguide.http;

import android.text.TextUtils;

public class RequestParam {

    private final StringBuilder SB = new StringBuilder();

    public RequestParam ts() {
        return add("ts", System.currentTimeMillis());
    }

    public RequestParam page(int page) {
        return add("page", page);
    }

    public RequestParam sid(String sid) {
        return add("sid", sid);
    }

    public RequestParam uid(String uid) {
        return add("uid", uid);
    }

    public RequestParam add(String key, Object value) {
        // Each pair ends with '&', and null becomes empty, so add("uid", null) appends "uid=&".
        SB.append(key).append("=").append(null == value ? "" : value).append("&");
        return this;
    }

    @Override
    public String toString() {
        String param = "";
        // drop the trailing '&'
        if (!TextUtils.isEmpty(SB)) {
            param = SB.substring(0, SB.length() - 1);
        }
        // Spaces and newlines inside values are removed too: "a=b c" becomes "a=bc".
        param = param.replace(" ", "").replace("\n", "").trim();
        try {
            param = AES.aesEncrypt(param);
        } catch (Exception e) {
            // Any encryption failure gives an empty string rather than an exception.
            param = "";
        }
        return param;
    }

}
