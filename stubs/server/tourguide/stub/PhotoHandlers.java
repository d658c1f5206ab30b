package tourguide.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Photo endpoints of the stand-in for the app's backend: the Qiniu upload token, the avatar; and a
 * stand-in for Qiniu's form upload (the multipart POST of the Qiniu SDK's FormUploader: token, key,
 * file, crc32), which keeps each file under its key and answers as Qiniu does ({"key","hash"} with an
 * X-Reqid header; 401 {"error"} for a token that it did not hand out or that has expired).
 */
final class PhotoHandlers {

    /** Seconds a Qiniu upload token lives (the app reuses one for 3500 s). */
    static final int TOKEN_LIFE = 3600;

    private PhotoHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/portal/get_qiniu_token", PhotoHandlers::qiniuToken);
        handlers.put("mms/guide/save_avatar", PhotoHandlers::saveAvatar);
    }

    /**
     * uid, sid, type: a Qiniu upload token, `<access key>:<sign>:<url-safe Base64 put policy>` with
     * the policy's scope and deadline, as the SDK parses it.
     */
    static Reply qiniuToken(Map<String, String> p, State s) {
        if (s.session(p) == null) {
            return Reply.sessionInvalid();
        }
        long deadline = System.currentTimeMillis() / 1000 + TOKEN_LIFE;
        String policy = "{\"scope\":\"tourguide\",\"deadline\":" + deadline + "}";
        String token = "tourguide:" + State.newToken() + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        s.upTokens.put(token, deadline);
        return Reply.ok(token);
    }

    /** uid, sid, avatar (the key of an uploaded file): the user info with the new avatar. */
    static Reply saveAvatar(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        if (!s.files.containsKey(p.get("avatar"))) {
            return Reply.fail("头像未上传");
        }
        user.info.put("avatar", p.get("avatar"));
        return Reply.ok(user.info);
    }

    /** Qiniu's form upload: a multipart/form-data POST. */
    static void upload(HttpExchange exchange, State s) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> form = multipart(read(exchange.getRequestBody()),
                type == null ? "" : type.replaceFirst("^.*boundary=\"?([^\";]+)\"?.*$", "$1"));
        String token = text(form.get("token"));
        byte[] file = form.get("file");
        Long deadline = s.upTokens.get(token);
        int status;
        Map<String, Object> body = new LinkedHashMap<>();
        if (deadline == null) {
            status = 401;
            body.put("error", "bad token");
        } else if (deadline < System.currentTimeMillis() / 1000) {
            status = 401;
            body.put("error", "expired token");
        } else if (file == null) {
            status = 400;
            body.put("error", "file is empty");
        } else if (form.containsKey("crc32") && Long.parseLong(text(form.get("crc32"))) != crc32(file)) {
            status = 406;
            body.put("error", "crc32 not match");
        } else {
            String hash = etag(file);
            // Without a key Qiniu names the file by its hash.
            String key = form.containsKey("key") ? text(form.get("key")) : hash;
            s.files.put(key, file);
            status = 200;
            body.put("key", key);
            body.put("hash", hash);
        }
        System.out.println("stub: qiniu upload " + text(form.get("key")) + " ("
                + (file == null ? 0 : file.length) + " bytes) -> " + status);
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", State.newToken());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> form = new HashMap<>();
        // ISO-8859-1 maps each byte to one char, so the file bytes survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (!part.startsWith("\r\n") || end < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = part.substring(0, end);
            int name = headers.indexOf("name=\"");
            if (name < 0) {
                continue;
            }
            String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
            String content = part.substring(end + 4, part.length() - 2);
            form.put(field, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** Qiniu's etag: SHA-1 over 4 MB blocks, prefixed 0x16 (one block) or 0x96, URL-safe Base64. */
    private static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            byte[] result;
            if (data.length <= block) {
                result = prefix(0x16, MessageDigest.getInstance("SHA-1").digest(data));
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int i = 0; i < data.length; i += block) {
                    MessageDigest one = MessageDigest.getInstance("SHA-1");
                    one.update(data, i, Math.min(block, data.length - i));
                    all.update(one.digest());
                }
                result = prefix(0x96, all.digest());
            }
            return Base64.getUrlEncoder().encodeToString(result);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] prefix(int first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = (byte) first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
