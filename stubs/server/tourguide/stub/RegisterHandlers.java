package tourguide.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

/**
 * Account endpoints of the stand-in for the app's backend: SMS codes, register, forgotten and changed
 * passwords, and the two terms pages that ServiceStandardActivity shows. The SMS gateway is a
 * stand-in too: a code "sent" is kept in the state (StubServer.smsCode reads it) and printed.
 */
final class RegisterHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private RegisterHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/send_captcha", RegisterHandlers::sendCaptcha);
        handlers.put("mms/guide/register", RegisterHandlers::register);
        handlers.put("mms/guide/forget_pwd", RegisterHandlers::forgetPwd);
        handlers.put("mms/guide/reset_pwd", RegisterHandlers::resetPwd);
    }

    /** The terms pages: /registration (注册协议) and /criterion (导游须知). */
    static void pages(HttpServer server) {
        server.createContext("/registration", e -> page(e, "注册协议",
                "<p>一、注册用户须提供本人真实手机号码，并通过短信验证码完成注册。</p>"
                        + "<p>二、注册后须提交身份证与导游证信息，审核通过后方可接单。</p>"
                        + "<p>三、用户应妥善保管账号与密码，因个人原因泄露造成的损失由用户自行承担。</p>"));
        server.createContext("/criterion", e -> page(e, "导游须知",
                "<p>一、按约定时间、地点接待游客，不得无故取消已接订单。</p>"
                        + "<p>二、如实介绍行程与价格，不得强迫或诱导游客购物。</p>"
                        + "<p>三、服务结束后提醒游客评价，遇到纠纷及时联系平台客服。</p>"));
    }

    private static void page(HttpExchange exchange, String title, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        System.out.println("stub: page " + exchange.getRequestURI().getPath());
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * phone, type (0 register, 1 forgotten password): a new 4-digit code for the phone, which
     * replaces any earlier one. Register needs a new phone, the other type a known one.
     */
    static Reply sendCaptcha(Map<String, String> p, State s) {
        String phone = p.get("phone");
        boolean known = s.byPhone(phone) != null;
        if ("0".equals(p.get("type")) && known) {
            return Reply.fail("该手机号已注册");
        }
        if (!"0".equals(p.get("type")) && !known) {
            return Reply.fail("该手机号未注册");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        s.captchas.put(phone, code);
        System.out.println("stub: sms to " + phone + ": 验证码 " + code);
        return Reply.ok(null);
    }

    /** captcha, phone, pwd, invite (optional, not kept): a new guide, not verified, logged in. */
    static Reply register(Map<String, String> p, State s) {
        String phone = p.get("phone");
        if (s.byPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!useCaptcha(p.get("captcha"), phone, s)) {
            return Reply.fail("验证码错误");
        }
        User user = s.addUser(phone, p.get("pwd"));
        user.setSid(State.newToken());
        return Reply.ok(user.info);
    }

    /** phone, captcha, password, repassword: sets the password. */
    static Reply forgetPwd(Map<String, String> p, State s) {
        User user = s.byPhone(p.get("phone"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!p.get("password").equals(p.get("repassword"))) {
            return Reply.fail("两次密码输入不一致");
        }
        if (!useCaptcha(p.get("captcha"), user.phone(), s)) {
            return Reply.fail("验证码错误");
        }
        user.pwd = p.get("password");
        return Reply.ok(null);
    }

    /** uid, sid, oldpwd, newpwd1, newpwd2: changes the password of the logged-in guide. */
    static Reply resetPwd(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        if (!user.pwd.equals(p.get("oldpwd"))) {
            return Reply.fail("原密码错误");
        }
        if (!p.get("newpwd1").equals(p.get("newpwd2"))) {
            return Reply.fail("两次密码输入不一致");
        }
        user.pwd = p.get("newpwd1");
        return Reply.ok(null);
    }

    /** True when the code is the one last sent to the phone; a code works once. */
    private static boolean useCaptcha(String captcha, String phone, State s) {
        if (captcha == null || !captcha.equals(s.captchas.get(phone))) {
            return false;
        }
        s.captchas.remove(phone);
        return true;
    }
}
