package tourguide.stub;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The in-memory data of the stand-in for the app's backend, built from the seed file (what other
 * apps would have created) and then by the requests.
 *
 * Seed format: one record a line, `<kind> key=value key=value ...`; a value runs to the next blank
 * and holds none. Blank lines and lines starting with '#' are skipped. Kinds:
 * `guide phone=.. pwd=.. <user info key>=..` (ids are given in file order from 1).
 */
final class State {

    final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextUserId = 1;
    /** Files taken by the Qiniu form upload, by key; upload tokens handed out, with their deadline (s). */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Long> upTokens = new HashMap<>();
    /** The SMS code last sent to each phone (send_captcha), until register or forget_pwd uses it. */
    final Map<String, String> captchas = new HashMap<>();

    static State load(String seedFile) throws IOException {
        State state = new State();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8))) {
            String line;
            int number = 0;
            while ((line = in.readLine()) != null) {
                number++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] words = line.split("\\s+");
                Map<String, String> fields = new LinkedHashMap<>();
                for (int i = 1; i < words.length; i++) {
                    int eq = words[i].indexOf('=');
                    if (eq <= 0) {
                        throw new IOException(seedFile + ":" + number + ": not key=value: " + words[i]);
                    }
                    fields.put(words[i].substring(0, eq), words[i].substring(eq + 1));
                }
                try {
                    switch (words[0]) {
                        case "guide":
                            state.seedGuide(fields);
                            break;
                        default:
                            throw new IllegalArgumentException("unknown kind: " + words[0]);
                    }
                } catch (RuntimeException e) {
                    throw new IOException(seedFile + ":" + number + ": " + e.getMessage(), e);
                }
            }
        }
        return state;
    }

    private void seedGuide(Map<String, String> fields) {
        String phone = fields.remove("phone");
        String pwd = fields.remove("pwd");
        if (phone == null || pwd == null) {
            throw new IllegalArgumentException("guide needs phone and pwd");
        }
        User user = addUser(phone, pwd);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            user.set(e.getKey(), e.getValue());
        }
    }

    User addUser(String phone, String pwd) {
        User user = new User(nextUserId++, phone, pwd);
        users.put(user.id, user);
        return user;
    }

    User byPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User byUid(String uid) {
        for (User user : users.values()) {
            if (String.valueOf(user.id).equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose uid and current sid the params carry, or null (the reply is then ret 2). */
    User session(Map<String, String> params) {
        User user = byUid(params.get("uid"));
        if (user == null || user.sid().isEmpty() || !user.sid().equals(params.get("sid"))) {
            return null;
        }
        return user;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
