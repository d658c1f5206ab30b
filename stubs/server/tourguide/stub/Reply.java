package tourguide.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The reply envelope of the stand-in for the app's backend: {"ret":..,"msg":..,"data":..}, where
 * ret 0 is success (BaseModel.isOK()), 1 a failure whose msg the app shows, 2 an invalid session.
 */
final class Reply {

    final int ret;
    final String msg;
    final Object data;
    /** Keys sent beside ret and msg instead of data (get_order's TripModel reads guide and line). */
    private Map<String, Object> top;

    private Reply(int ret, String msg, Object data) {
        this.ret = ret;
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(Object data) {
        return new Reply(0, "成功", data);
    }

    static Reply okTop(Map<String, Object> top) {
        Reply reply = new Reply(0, "成功", null);
        reply.top = top;
        return reply;
    }

    static Reply fail(String msg) {
        return new Reply(1, msg, null);
    }

    /** Another ret the app tells apart (rob_order's 4: the guide is grabbing the order already). */
    static Reply of(int ret, String msg) {
        return new Reply(ret, msg, null);
    }

    static Reply sessionInvalid() {
        return new Reply(2, "登录已失效，请重新登录", null);
    }

    String toJson() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", ret);
        m.put("msg", msg);
        m.put("data", data);
        if (top != null) {
            m.putAll(top);
        }
        return Json.write(m);
    }
}
