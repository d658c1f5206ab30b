package tourguide.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A guide account in the stand-in for the app's backend: the user info object that the app reads as
 * UserInfo (sent as `data` as it is), plus what the backend keeps to itself.
 */
final class User {

    final int id;
    String pwd;
    /** The RongCloud token handed out by get_rongyun_token, made on the first request. */
    String imToken;
    /**
     * The keys the app reads, with values of the JSON type it reads them as. verify, bank, fengcai,
     * car_info and comment are JSON texts inside strings, "" when unset.
     */
    final Map<String, Object> info = new LinkedHashMap<>();

    User(int id, String phone, String pwd) {
        this.id = id;
        this.pwd = pwd;
        info.put("id", id);
        info.put("phone", phone);
        info.put("sid", "");
        info.put("name", "");
        info.put("sex", -1);            // 0 male, 1 female, -1 unset
        info.put("userStatus", 1);      // 0 approved, 1 not verified, 2 reviewing, 3 failed
        info.put("level", 0);
        info.put("star", 0);
        info.put("fans", 0);
        info.put("zan", 0);
        info.put("sign", "");
        info.put("intro", "");
        info.put("year", 0);
        info.put("avatar", "");
        info.put("cover", "");
        info.put("cash", "0");
        info.put("account", "0");
        info.put("price", "");
        info.put("carprice", "0");      // "0": no car service
        info.put("car_status", 1);      // 0 on, 1 off
        info.put("province", 0);
        info.put("city", 0);
        info.put("languageId", "");
        info.put("idguide1", "");
        info.put("idguide2", "");
        info.put("lang", new ArrayList<Integer>());
        info.put("skill", new ArrayList<Integer>());
        info.put("verify", "");
        info.put("bank", "");
        info.put("fengcai", "");
        info.put("car_info", "");
        info.put("comment", "");
    }

    String phone() {
        return (String) info.get("phone");
    }

    String sid() {
        return (String) info.get("sid");
    }

    void setSid(String sid) {
        info.put("sid", sid);
    }

    /**
     * Sets an info key from text, converted to the type the key holds: ints as numbers, lists from
     * comma-separated ints, the rest as strings.
     */
    void set(String key, String text) {
        Object old = info.get(key);
        if (old == null || "id".equals(key)) {
            throw new IllegalArgumentException("not a settable user key: " + key);
        }
        if (old instanceof Integer) {
            info.put(key, Integer.valueOf(text));
        } else if (old instanceof List) {
            List<Integer> list = new ArrayList<>();
            for (String s : text.split(",")) {
                if (!s.isEmpty()) {
                    list.add(Integer.valueOf(s));
                }
            }
            info.put(key, list);
        } else {
            info.put(key, text);
        }
    }
}
