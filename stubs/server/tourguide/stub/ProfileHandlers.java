package tourguide.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Profile endpoints of the stand-in for the app's backend: the Me screen's cover, the languages,
 * the service price, the car details and the car service switch.
 */
final class ProfileHandlers {

    private ProfileHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/set_guide_cover", ProfileHandlers::setCover);
        handlers.put("mms/guide/save_lang", ProfileHandlers::saveLang);
        handlers.put("mms/guide/save_price", ProfileHandlers::savePrice);
        handlers.put("mms/guide/save_car_info", ProfileHandlers::saveCarInfo);
        handlers.put("mms/guide/set_carstatus", ProfileHandlers::setCarStatus);
    }

    /** uid, sid, cover (the key of an uploaded file): the new cover's key. */
    static Reply setCover(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        if (!s.files.containsKey(p.get("cover"))) {
            return Reply.fail("封面未上传");
        }
        user.info.put("cover", p.get("cover"));
        return Reply.ok(p.get("cover"));
    }

    /** uid, sid, lang: one to three comma-separated language ids (indices of the app's list). */
    static Reply saveLang(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        String lang = p.get("lang") == null ? "" : p.get("lang");
        if (!lang.matches("\\d+(,\\d+){0,2}")) {
            return Reply.fail("请选择一到三种语言");
        }
        user.set("lang", lang);
        user.set("languageId", lang);
        return Reply.ok(null);
    }

    /** uid, sid, price, carprice ("0": no car service): the user info with the new prices. */
    static Reply savePrice(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        if (!positive(p.get("price"))) {
            return Reply.fail("服务价格不正确");
        }
        String carprice = p.get("carprice");
        if (!"0".equals(carprice) && !positive(carprice)) {
            return Reply.fail("车辆服务价格不正确");
        }
        user.info.put("price", p.get("price"));
        user.info.put("carprice", carprice);
        return Reply.ok(user.info);
    }

    /**
     * uid, sid, carno, pailiang (0, 1 or 2), car_brand, carpic1..3 (keys of uploaded files, or the
     * keys already kept): the user info with car_info, the car as JSON text.
     */
    static Reply saveCarInfo(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        String carno = p.get("carno");
        if (carno == null || carno.length() != 7) {
            return Reply.fail("车牌号不正确");
        }
        if (p.get("car_brand") == null || p.get("car_brand").isEmpty()) {
            return Reply.fail("请填写车品牌");
        }
        if (p.get("pailiang") == null || !p.get("pailiang").matches("[012]")) {
            return Reply.fail("请选择排量");
        }
        String old = (String) user.info.get("car_info");
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("carno", carno);
        car.put("car_brand", p.get("car_brand"));
        for (String pic : new String[]{"carpic1", "carpic2", "carpic3"}) {
            String key = p.get(pic);
            if (key == null || !(s.files.containsKey(key) || old.contains("\"" + key + "\""))) {
                return Reply.fail("车辆照片未上传");
            }
            car.put(pic, key);
        }
        car.put("pailiang", p.get("pailiang"));
        user.info.put("car_info", Json.write(car));
        return Reply.ok(user.info);
    }

    /** uid, sid, status (0 on, 1 off): car service on needs the car details first. */
    static Reply setCarStatus(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        String status = p.get("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.fail("状态不正确");
        }
        if ("0".equals(status) && ((String) user.info.get("car_info")).isEmpty()) {
            return Reply.fail("请先设置车辆信息");
        }
        user.info.put("car_status", Integer.valueOf(status));
        return Reply.ok(null);
    }

    private static boolean positive(String number) {
        try {
            return number != null && Double.parseDouble(number) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
