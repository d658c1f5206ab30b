package tourguide.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Main-screen endpoints of the stand-in for the app's backend: the update check and the package it
 * names (served under download/), the location reports, the first list call of each tab, grabbing
 * orders and the schedule of the Home tab, and the token check of the RongCloud stand-in
 * (rongcloud/connect, asked by stubs/libs' RongIMClient).
 */
final class MainHandlers {

    private MainHandlers() {
    }

    static void register(Map<String, Handler> handlers, HttpServer server, State state) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        handlers.put("mms/guide/check_update", (p, s) -> checkUpdate(s, base));
        handlers.put("mms/guide/access_log", MainHandlers::accessLog);
        handlers.put("mms/guide/update_location", MainHandlers::updateLocation);
        handlers.put("mms/guide/money_broadcast", (p, s) -> Reply.ok(s.rewards));
        handlers.put("mms/guide/get_find_guide_city", MainHandlers::guideCity);
        handlers.put("mms/guide/rob_order", MainHandlers::robOrder);
        handlers.put("mms/guide/cancle_rob_order", MainHandlers::cancelRob);
        handlers.put("mms/guide/get_schedule", MainHandlers::schedule);
        handlers.put("mms/guide/set_schedule", MainHandlers::setSchedule);
        handlers.put("mms/guide/get_guide_question_list", (p, s) -> questions(p, s, base));
        handlers.put("mms/guide/get_line_info", MainHandlers::lineInfo);
        handlers.put("mms/guide/get_order", MainHandlers::orders);
        server.createContext("/download/", exchange -> download(exchange, state));
        server.createContext("/rongcloud/connect", exchange -> rongConnect(exchange, state));
    }

    /** No params: the newest release, {desc, version, url of its package}. */
    static Reply checkUpdate(State s, String base) {
        if (s.release == null) {
            return Reply.fail("暂无新版本");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("desc", s.release.get("desc"));
        data.put("version", s.release.get("version"));
        data.put("url", base + "download/" + packageName(s));
        return Reply.ok(data);
    }

    private static String packageName(State s) {
        return "tourguide-" + s.release.get("version") + ".apk";
    }

    /** uid, xray, yray (no sid): logs the device's position. */
    static Reply accessLog(Map<String, String> p, State s) {
        if (s.byUid(p.get("uid")) == null) {
            return Reply.fail("用户不存在");
        }
        s.accessLog.add(p.get("uid") + "," + p.get("xray") + "," + p.get("yray"));
        return Reply.ok(null);
    }

    /** uid, sid, xray, yray: stores the guide's position. */
    static Reply updateLocation(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        s.positions.put(user.id, p.get("xray") + "," + p.get("yray"));
        return Reply.ok(null);
    }

    /** uid, sid: the tourists' orders in the guide's city, all at once. */
    static Reply guideCity(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : s.orders) {
            if (String.valueOf(user.info.get("city")).equals(order.get("city"))) {
                list.add(order);
            }
        }
        return Reply.ok(list);
    }

    /**
     * uid, sid, city, fid (the order's id): the guide joins the guides grabbing an open order of
     * that city; ret 4 when the guide is among them already.
     */
    static Reply robOrder(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> order = order(s, p.get("fid"));
        if (order == null || !order.get("city").equals(p.get("city"))) {
            return Reply.fail("订单不存在");
        }
        if (!"".equals(order.get("target"))) {
            return Reply.fail("订单已被抢走");
        }
        List<String> guides = guides(order);
        if (guides.contains(String.valueOf(user.id))) {
            return Reply.of(4, "您已在抢此单");
        }
        guides.add(String.valueOf(user.id));
        order.put("guide", Json.write(guides));
        return Reply.ok(null);
    }

    /** uid, sid, id (the order's id): the guide leaves the guides grabbing an open order. */
    static Reply cancelRob(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> order = order(s, p.get("id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"".equals(order.get("target"))) {
            return Reply.fail("订单已被抢走");
        }
        List<String> guides = guides(order);
        if (!guides.remove(String.valueOf(user.id))) {
            return Reply.fail("您未抢此单");
        }
        order.put("guide", Json.write(guides));
        return Reply.ok(null);
    }

    private static Map<String, Object> order(State s, String id) {
        for (Map<String, Object> order : s.orders) {
            if (order.get("id").equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The uids in an order's guide field, a JSON array text such as ["1","3"]. */
    private static List<String> guides(Map<String, Object> order) {
        List<String> guides = new ArrayList<>();
        for (String uid : String.valueOf(order.get("guide")).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!uid.isEmpty()) {
                guides.add(uid);
            }
        }
        return guides;
    }

    /** uid, sid: data maps each day the guide is booked for (midnight, seconds) to state 1. */
    static Reply schedule(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> days = new LinkedHashMap<>();
        for (Long day : s.schedules.getOrDefault(user.id, new TreeSet<>())) {
            days.put(String.valueOf(day), 1);
        }
        return Reply.ok(days);
    }

    /** uid, sid, delete_date, set_date (comma-separated seconds, maybe empty): frees and books days. */
    static Reply setSchedule(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Set<Long> days = s.schedules.computeIfAbsent(user.id, id -> new TreeSet<>());
        for (String day : p.getOrDefault("delete_date", "").split(",")) {
            if (!day.isEmpty()) {
                days.remove(Long.parseLong(day));
            }
        }
        for (String day : p.getOrDefault("set_date", "").split(",")) {
            if (!day.isEmpty()) {
                days.add(Long.parseLong(day));
            }
        }
        return Reply.ok(null);
    }

    /** uid, sid, page: the tourists' questions to the guide; an avatar path becomes a URL on this server. */
    static Reply questions(Map<String, String> p, State s, String base) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> question : page(mine(s.questions, user), p)) {
            Map<String, Object> q = new LinkedHashMap<>(question);
            q.computeIfPresent("avatar", (k, v) -> base + v);
            list.add(q);
        }
        return Reply.ok(list);
    }

    /** uid, sid, page: the guide's products. */
    static Reply lineInfo(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        return Reply.ok(page(mine(s.products, user), p));
    }

    /**
     * uid, sid, page: the guide's bookings, newest first, as TripModel reads them, beside ret: guide
     * (the guide bookings) and line (each route booking as a group of its one row).
     */
    static Reply orders(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        List<Map<String, Object>> bookings = mine(s.bookings, user);
        bookings.sort(Comparator.comparing((Map<String, Object> b) -> (Long) b.get("timestamp")).reversed());
        List<Map<String, Object>> guide = new ArrayList<>();
        List<List<Map<String, Object>>> line = new ArrayList<>();
        for (Map<String, Object> booking : page(bookings, p)) {
            if ("0".equals(booking.get("type"))) {
                guide.add(booking);
            } else {
                line.add(Collections.singletonList(booking));
            }
        }
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("guide", guide);
        top.put("line", line);
        return Reply.okTop(top);
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> records, User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if (String.valueOf(user.id).equals(record.get("gid"))) {
                list.add(record);
            }
        }
        return list;
    }

    /** The page (from 1, 10 a page) that the params ask for; page 1 when they name none. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
        int from = Math.min(all.size(), (page - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    /** GET download/<package>: the release's package (a placeholder body). */
    private static void download(HttpExchange exchange, State state) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        byte[] body = null;
        if (state.release != null && name.equals(packageName(state))) {
            body = ("stand-in package of tourguide " + state.release.get("version")).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("stub: download/" + name + " -> " + (body == null ? 404 : 200));
        send(exchange, body == null ? 404 : 200, "application/vnd.android.package-archive",
                body == null ? new byte[0] : body);
    }

    /**
     * POST form `token`: 200 with {"userId", "conversations": [{type, targetId, title, unread,
     * messages (the tourist's texts, oldest first)}]} for
     * a token that get_rongyun_token issued, 401 for any other.
     */
    private static void rongConnect(HttpExchange exchange, State state) throws IOException {
        String token = "";
        for (String field : StubServer.read(exchange.getRequestBody()).split("&")) {
            if (field.startsWith("token=")) {
                token = URLDecoder.decode(field.substring("token=".length()), "UTF-8");
            }
        }
        User user = null;
        for (User u : state.users.values()) {
            if (token.equals(u.imToken)) {
                user = u;
            }
        }
        System.out.println("stub: rongcloud/connect -> " + (user == null ? 401 : 200));
        if (user == null) {
            send(exchange, 401, "text/plain;charset=utf-8", new byte[0]);
            return;
        }
        List<Map<String, Object>> conversations = new ArrayList<>();
        for (Map<String, Object> chat : state.chats) {
            if (String.valueOf(user.id).equals(chat.get("uid"))) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("type", chat.get("type"));
                c.put("targetId", chat.get("targetId"));
                c.put("title", chat.get("title"));
                c.put("unread", chat.get("unread"));
                List<Object> texts = new ArrayList<>();
                for (Map<String, Object> message : state.messages) {
                    if (chat.get("uid").equals(message.get("uid")) && chat.get("targetId").equals(message.get("targetId"))) {
                        texts.add(message.get("text"));
                    }
                }
                c.put("messages", texts);
                conversations.add(c);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userId", String.valueOf(user.id));
        answer.put("conversations", conversations);
        send(exchange, 200, "application/json;charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
