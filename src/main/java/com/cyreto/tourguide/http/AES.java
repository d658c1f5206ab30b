/*
 * Encrypts strings with AES under the static KEY and turns the ciphertext into Base64 text, then
 * URL-encodes it; decryption runs the same chain backwards. aesEncrypt goes encrypt, Base64,
 * URL-encode, and aesDecrypt goes URL-decode, Base64-decode, decrypt, so only output of that chain
 * made with the same KEY decrypts.
 */
package com.cyreto.tourguide.http;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    /**
     * aes加密的key，长度必须为16位
     */
    public static String KEY = "YOUR_16_CHAR_KEY";

    /**
     * Base64加密
     *
     * @throws UnsupportedEncodingException
     */
    private static String base64Encode(byte[] encodeByte)
            throws UnsupportedEncodingException {
        // Base64.DEFAULT inserts line breaks into long output, and aesEncrypt's URL encoding
        // escapes those breaks along with '+', '/' and '='.
        return new String(Base64.encode(encodeByte, Base64.DEFAULT), "utf-8");
    }

    /**
     * Base64解密
     *
     * @param encoded 待解密的字符串
     */
    private static byte[] base64Decode(String encoded) {
        if (TextUtils.isEmpty(encoded))
            return null;
        return Base64.decode(encoded.getBytes(), Base64.DEFAULT);
    }

    /**
     * aes加密
     *
     * @param content 要加密的字符
     * @throws Exception
     */
    private static byte[] aesEncryptToBytes(String content) throws Exception {
        // KEY.getBytes() must be 16, 24 or 32 bytes long or init throws; KEY is read on every
        // call, so reassigning it changes all later encryptions and decryptions.
        SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(content.getBytes("utf-8"));
    }

    /**
     * aes加密
     *
     * @param content 要加密的字符
     * @throws Exception
     */
    public static String aesEncrypt(String content) throws Exception {
        return URLEncoder.encode(base64Encode(aesEncryptToBytes(content)),
                "utf-8");
    }

    /**
     * aes解密
     *
     * @param encryptBytes 要解密的byte数据
     * @throws Exception
     */
    private static String aesDecryptByBytes(byte[] encryptBytes)
            throws Exception {
        SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decryptBytes = cipher.doFinal(encryptBytes);
        return new String(decryptBytes);
    }

    /**
     * aes解密
     *
     * @param encryptStr 要解密的base64_string
     * @throws Exception
     */
    public static String aesDecrypt(String encryptStr)
            throws Exception {
        // Null or empty input returns null before any decoding or cipher work.
        if (TextUtils.isEmpty(encryptStr))
            return null;
        return aesDecryptByBytes(base64Decode(URLDecoder.decode(encryptStr, "utf-8")));
    }

}
