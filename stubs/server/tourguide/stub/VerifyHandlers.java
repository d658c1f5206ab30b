package tourguide.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Guide certification endpoint of the stand-in for the app's backend: save_verify keeps the papers
 * a new guide (or traveller) sends from the certification form and puts the account under review.
 */
final class VerifyHandlers {

    /** The image host the app shows the guide's uploaded photos from (BaseActivity.IMAGE_URL_DEFAULT). */
    static final String IMAGE_HOST = "http://picg.guideapp.example/";

    private VerifyHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/save_verify", VerifyHandlers::saveVerify);
    }

    /**
     * uid, sid, name, idcard, sex, lang, province, city, idpic1, idpic2, avatar, price, caruse; guides
     * also idguide1, idguide2, guide1, guide2, travellers handphoto_id; with caruse "1" carprice,
     * carno, pailiang, car_brand, carpic1-3. Every photo is the key of an uploaded file. The user info
     * takes the fields, verify the papers (photos as image URLs), car_info the car; userStatus
     * becomes 2 (under review).
     */
    static Reply saveVerify(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        for (String photo : new String[]{"avatar", "idpic1", "idpic2", "guide1", "guide2", "handphoto_id",
                "carpic1", "carpic2", "carpic3"}) {
            // avatar and the ID card's two sides always come; the others only when sent
            boolean always = photo.equals("avatar") || photo.startsWith("idpic");
            if ((always || p.containsKey(photo)) && !s.files.containsKey(p.get(photo))) {
                return Reply.fail("照片未上传");
            }
        }
        String idguide1 = p.getOrDefault("idguide1", "");
        String idguide2 = p.getOrDefault("idguide2", "");
        Map<String, Object> verify = new LinkedHashMap<>();
        verify.put("idcard", p.get("idcard"));
        verify.put("idguide", idguide1.isEmpty() ? "" : "D-" + idguide1 + "-" + idguide2);
        verify.put("idpic1", IMAGE_HOST + p.get("idpic1"));
        verify.put("idpic2", IMAGE_HOST + p.get("idpic2"));
        verify.put("guide1", p.containsKey("guide1") ? IMAGE_HOST + p.get("guide1") : "");
        verify.put("guide2", p.containsKey("guide2") ? IMAGE_HOST + p.get("guide2") : "");
        verify.put("handphoto", p.containsKey("handphoto_id") ? IMAGE_HOST + p.get("handphoto_id") : "");

        user.set("name", p.get("name"));
        user.set("sex", p.get("sex"));
        user.set("languageId", p.get("lang"));
        user.set("lang", p.get("lang"));
        user.set("province", p.get("province"));
        user.set("city", p.get("city"));
        user.set("price", p.get("price"));
        user.set("avatar", p.get("avatar"));
        user.set("idguide1", idguide1);
        user.set("idguide2", idguide2);
        user.info.put("verify", Json.write(verify));
        if ("1".equals(p.get("caruse"))) {
            Map<String, Object> car = new LinkedHashMap<>();
            for (String key : new String[]{"carno", "car_brand", "pailiang", "carpic1", "carpic2", "carpic3"}) {
                car.put(key, p.get(key));
            }
            user.set("carprice", p.get("carprice"));
            user.info.put("car_info", Json.write(car));
        }
        user.set("userStatus", "2");
        return Reply.ok(null);
    }
}
