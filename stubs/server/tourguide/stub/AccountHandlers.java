package tourguide.stub;

import java.util.Collections;
import java.util.Map;

/**
 * Account endpoints of the stand-in for the app's backend: log in, user info, RongCloud token,
 * log out.
 */
final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/login", AccountHandlers::login);
        handlers.put("mms/guide/userinfo", AccountHandlers::userInfo);
        handlers.put("mms/guide/get_rongyun_token", AccountHandlers::rongyunToken);
        handlers.put("mms/guide/logout", AccountHandlers::logout);
    }

    /** phone, pwd: the user info with a fresh sid. */
    static Reply login(Map<String, String> p, State s) {
        User user = s.byPhone(p.get("phone"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!user.pwd.equals(p.get("pwd"))) {
            return Reply.fail("密码错误");
        }
        user.setSid(State.newToken());
        return Reply.ok(user.info);
    }

    /** uid, sid: the user info. */
    static Reply userInfo(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        return Reply.ok(user.info);
    }

    /** uid, type, sid: {"token": ..}, the same token for a user every time. */
    static Reply rongyunToken(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        if (user.imToken == null) {
            user.imToken = State.newToken();
        }
        return Reply.ok(Collections.singletonMap("token", user.imToken));
    }

    /**
     * uid with phone (loginOut) or with sid (logout): drops the user's sid. The app may have
     * cleared the uid before calling, so the phone finds the user too.
     */
    static Reply logout(Map<String, String> p, State s) {
        User user = s.byUid(p.get("uid"));
        if (user == null) {
            user = s.byPhone(p.get("phone"));
        }
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        user.setSid("");
        return Reply.ok(null);
    }
}
