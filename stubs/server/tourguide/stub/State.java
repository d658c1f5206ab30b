package tourguide.stub;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The in-memory data of the stand-in for the app's backend, built from the seed file (what other
 * apps would have created) and then by the requests.
 *
 * Seed format: one record a line, `<kind> key=value key=value ...`; a value runs to the next blank
 * and holds none. Blank lines and lines starting with '#' are skipped. Kinds:
 * `guide phone=.. pwd=.. <user info key>=..` (ids are given in file order from 1);
 * `release`, `reward`, `order`, `question`, `booking`, `chat`, `message` (see seed.txt), kept as the JSON
 * objects the app reads, with `ago=<seconds>` turned into `timestamp` (seconds, at load time).
 * `product guide=<phone> ...`: a guide's product (ProductHandlers.seed).
 */
final class State {

    final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextUserId = 1;
    /** Files taken by the Qiniu form upload, by key; upload tokens handed out, with their deadline (s). */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Long> upTokens = new HashMap<>();
    /** The SMS code last sent to each phone (send_captcha), until register or forget_pwd uses it. */
    final Map<String, String> captchas = new HashMap<>();

    /** The newest app release (check_update), or null. */
    Map<String, Object> release;
    /** Income of all guides (money_broadcast). */
    final List<Map<String, Object>> rewards = new ArrayList<>();
    /** Tourists' requests for a guide in a city (get_find_guide_city). */
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** Tourists' questions to guides (get_guide_question_list). */
    final List<Map<String, Object>> questions = new ArrayList<>();
    /** Tourists' bookings of a guide (gid), type 0 the guide, else a route (get_order). */
    final List<Map<String, Object>> bookings = new ArrayList<>();
    /** Guides' products (get_line_info), seeded or made by save_line. */
    final List<Map<String, Object>> products = new ArrayList<>();
    /** IM conversations of a guide (uid) with tourists, for the RongCloud stand-in. */
    final List<Map<String, Object>> chats = new ArrayList<>();
    /** Tourists' IM messages to a guide (uid) in the conversation with targetId, oldest first. */
    final List<Map<String, Object>> messages = new ArrayList<>();
    /** Device reports (access_log): uid, xray, yray. */
    final List<String> accessLog = new ArrayList<>();
    /** Each guide's last position (update_location): "xray,yray". */
    final Map<Integer, String> positions = new HashMap<>();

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
                        case "release":
                            state.release = new LinkedHashMap<>(fields);
                            break;
                        case "reward":
                            state.rewards.add(record(fields, state.rewards.size() + 1));
                            break;
                        case "order":
                            Map<String, Object> order = record(fields, state.orders.size() + 1);
                            order.putIfAbsent("status", "0");
                            order.putIfAbsent("target", "");
                            order.putIfAbsent("guide", "[]");
                            state.orders.add(order);
                            break;
                        case "question":
                            Map<String, Object> question = record(fields, state.questions.size() + 1);
                            question.putIfAbsent("view", "0");
                            question.putIfAbsent("isrely", "0");
                            Object reply = question.remove("reply");
                            question.put("reply_detail", new LinkedHashMap<>(
                                    Collections.singletonMap("content", reply == null ? "" : reply)));
                            state.questions.add(question);
                            break;
                        case "booking":
                            state.bookings.add(record(fields, state.bookings.size() + 1));
                            break;
                        case "chat":
                            state.chats.add(record(fields, state.chats.size() + 1));
                            break;
                        case "message":
                            state.messages.add(record(fields, state.messages.size() + 1));
                            break;
                        case "product":
                            state.products.add(ProductHandlers.seed(fields, state));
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

    /** A seed record as the JSON object the app reads: an id first, then the fields as text. */
    static Map<String, Object> record(Map<String, String> fields, int id) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(id));
        record.putAll(fields);
        String ago = fields.get("ago");
        if (ago != null) {
            record.remove("ago");
            record.put("timestamp", System.currentTimeMillis() / 1000 - Long.parseLong(ago));
        }
        return record;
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
