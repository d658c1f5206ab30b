package tourguide.stub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the one form field `param` that the app posts to its backend (this is part of the stand-in
 * for that backend). The app builds `k=v&k2=v2`, encrypts it with AES (ECB, PKCS5) under AES.KEY,
 * Base64-encodes it with line breaks, URL-encodes that, and Retrofit's @Field form-encodes the result
 * once more. So: form-decode, URL-decode, Base64-decode, decrypt, split.
 */
final class Param {

    /** The app's AES.KEY. */
    static final String KEY = "YOUR_16_CHAR_KEY";

    private Param() {
    }

    /**
     * The params of an x-www-form-urlencoded body, or of a multipart/form-data one (a body that
     * starts with its boundary); empty when it has no `param` field.
     */
    static Map<String, String> fromForm(String body) throws Exception {
        if (body.startsWith("--")) {
            return fromMultipart(body);
        }
        for (String field : body.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0 && "param".equals(URLDecoder.decode(field.substring(0, eq), "UTF-8"))) {
                String encrypted = URLDecoder.decode(field.substring(eq + 1), "UTF-8");
                return split(decrypt(URLDecoder.decode(encrypted, "UTF-8")));
            }
        }
        return new LinkedHashMap<>();
    }

    /**
     * The app's @Multipart calls (save_line, pre_save_line, set_line_price) send `param` as a part
     * that Retrofit's Gson converter writes as a JSON string: the encrypted text in quotes, URL-encoded
     * once (there is no form encoding around it).
     */
    private static Map<String, String> fromMultipart(String body) throws Exception {
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end >= 0 && part.substring(0, end).contains("name=\"param\"")) {
                String value = part.substring(end + 4).trim();
                if (value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return split(decrypt(URLDecoder.decode(value, "UTF-8")));
            }
        }
        return new LinkedHashMap<>();
    }

    private static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * Splits `k=v&k2=v2` (values are not encoded). A piece without '=' belongs to the value before
     * it: saveFengcai sends skill as "1,2&pic0/a.jpg".
     */
    private static Map<String, String> split(String plain) {
        Map<String, String> params = new LinkedHashMap<>();
        String last = null;
        for (String piece : plain.split("&", -1)) {
            int eq = piece.indexOf('=');
            if (eq > 0) {
                last = piece.substring(0, eq);
                params.put(last, piece.substring(eq + 1));
            } else if (last != null) {
                params.put(last, params.get(last) + "&" + piece);
            }
        }
        return params;
    }
}
