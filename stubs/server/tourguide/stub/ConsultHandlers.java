package tourguide.stub;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Consulting endpoints of the stand-in for the app's backend: the guide's reply to a tourist's
 * question. The list itself (get_guide_question_list) is answered by MainHandlers.
 */
final class ConsultHandlers {

    private ConsultHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/reply_question", ConsultHandlers::replyQuestion);
    }

    /** uid, sid, qid, content: stores the reply on the guide's question, which is then replied (isrely 1). */
    static Reply replyQuestion(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> question = null;
        for (Map<String, Object> q : s.questions) {
            if (q.get("id").equals(p.get("qid")) && String.valueOf(user.id).equals(q.get("gid"))) {
                question = q;
            }
        }
        if (question == null) {
            return Reply.fail("咨询不存在");
        }
        String content = p.get("content");
        if (content == null || content.isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        question.put("isrely", "1");
        question.put("reply_detail", new LinkedHashMap<>(Collections.singletonMap("content", content)));
        return Reply.ok(null);
    }
}
