package tourguide.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Showcase and appraisal endpoints of the stand-in for the app's backend: the guide's signature,
 * introduction, skills and showcase photos (save_fengcai), and the tourists' comments on the guide
 * (get_comment_user, from the seed's comment records).
 */
final class ShowcaseHandlers {

    private ShowcaseHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/save_fengcai", ShowcaseHandlers::saveFengcai);
        handlers.put("mms/guide/get_comment_user", ShowcaseHandlers::comments);
    }

    /**
     * uid, sid, sign (1-30 characters), intro (1-100), skill (up to five comma-separated skill ids,
     * or ""), pic0..pic5 (keys of uploaded files, or keys the showcase already holds; at least one):
     * the user info with the new showcase, fengcai the photo keys as JSON text in pic order.
     */
    static Reply saveFengcai(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        String sign = p.get("sign") == null ? "" : p.get("sign");
        String intro = p.get("intro") == null ? "" : p.get("intro");
        if (sign.isEmpty() || sign.length() > 30) {
            return Reply.fail("请填写30字以内的个性签名");
        }
        if (intro.isEmpty() || intro.length() > 100) {
            return Reply.fail("请填写100字以内的个人介绍");
        }
        String skill = p.get("skill") == null ? "" : p.get("skill");
        if (!skill.matches("(\\d+(,\\d+){0,4})?")) {
            return Reply.fail("最多选择5个特长");
        }
        String old = (String) user.info.get("fengcai");
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            String key = p.get("pic" + i);
            if (key == null) {
                continue;
            }
            if (!(s.files.containsKey(key) || old.contains("\"" + key + "\""))) {
                return Reply.fail("风采图片未上传");
            }
            pics.add(key);
        }
        if (pics.isEmpty()) {
            return Reply.fail("请设置风采图片");
        }
        user.info.put("sign", sign);
        user.info.put("intro", intro);
        user.set("skill", skill);
        user.info.put("fengcai", Json.write(pics));
        return Reply.ok(user.info);
    }

    /** uid, sid: the tourists' comments on the guide, newest first, all at once. */
    static Reply comments(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> comment : s.comments) {
            if (String.valueOf(user.id).equals(comment.get("gid"))) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> c) -> (Long) c.get("timestamp")).reversed());
        return Reply.ok(list);
    }
}
