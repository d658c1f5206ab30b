package tourguide.stub;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Product (tour route) endpoints of the stand-in for the app's backend: save a product from the
 * editor (save_line, the form of TourGuideAPI.newSaveLine), put it on or off sale (public_line)
 * and delete it (line_delete). Products are kept in State.products as the JSON objects the app
 * reads (models/Product), with the owner's uid under gid; get_line_info (MainHandlers) lists
 * them. The day prices ("price") come from the seed or PriceHandlers; save_line keeps them. The
 * older editor (ProductReleaseActivity) posts its own form to save_line (TourGuideAPI.saveLine),
 * told apart by its xc_desc.
 */
final class ProductHandlers {

    /** Products a guide may have on sale at once. */
    static final int MAX_ON_SALE = 3;

    private ProductHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/save_line", ProductHandlers::saveLine);
        handlers.put("mms/guide/public_line", ProductHandlers::publicLine);
        handlers.put("mms/guide/line_delete", ProductHandlers::deleteLine);
    }

    /**
     * uid, sid, title, province, city, good_type, zhuti, xc_name (the days as JSON), cover, pics,
     * beizhu, price, children, date, start, end, peo1..peo8, price2..price5; id when the product
     * exists (none: a new product, off sale). Answers the stored product.
     */
    static Reply saveLine(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> product;
        if (p.get("id") == null) {
            product = blank(nextId(s), user);
            s.products.add(product);
        } else {
            product = find(s, user, p.get("id"));
            if (product == null) {
                return Reply.fail("产品不存在");
            }
        }
        if (p.containsKey("xc_desc")) {
            return saveOldLine(p, s, user, product);
        }
        product.put("title", p.get("title"));
        product.put("province", number(p.get("province")));
        product.put("city", number(p.get("city")));
        product.put("type", number(p.get("good_type")));
        product.put("zhuti", p.getOrDefault("zhuti", ""));
        product.put("content", p.getOrDefault("xc_name", ""));
        product.put("cover", p.getOrDefault("cover", ""));
        product.put("pics", p.getOrDefault("pics", "[]"));
        product.put("beizhu", p.getOrDefault("beizhu", ""));
        product.put("baseprice", number(p.get("price")));
        product.put("children", number(p.get("children")));
        product.put("date", p.getOrDefault("date", ""));
        product.put("start", number(p.get("start")));
        product.put("end", number(p.get("end")));
        for (String key : new String[]{"peo1", "peo2", "peo3", "peo4", "peo5", "peo6", "peo7", "peo8",
                "price2", "price3", "price4", "price5"}) {
            product.put(key, number(p.get(key)));
        }
        return Reply.ok(product);
    }

    /**
     * The older editor's form: uid, sid, title, province, city, good_type, xc_name, xc_desc and pic
     * (each day's title, description and photo keys, as JSON arrays), cover (the gallery's keys as a
     * JSON array), set_cover (the cover's index in it), beizhu; id when the product exists. The days
     * are kept as the content [{name, desc, pics}] that editor reads. Answers the guide's products.
     */
    private static Reply saveOldLine(Map<String, String> p, State s, User user, Map<String, Object> product) {
        List<String> names = elements(p.get("xc_name"));
        List<String> descs = elements(p.get("xc_desc"));
        List<String> pics = elements(p.get("pic"));
        StringBuilder content = new StringBuilder("[");
        for (int i = 0; i < names.size(); i++) {
            content.append(i == 0 ? "" : ",").append("{\"name\":").append(names.get(i))
                    .append(",\"desc\":").append(descs.get(i)).append(",\"pics\":").append(pics.get(i)).append('}');
        }
        List<String> gallery = elements(p.get("cover"));
        int cover = (int) number(p.get("set_cover"));
        product.put("title", p.get("title"));
        product.put("province", number(p.get("province")));
        product.put("city", number(p.get("city")));
        product.put("type", number(p.get("good_type")));
        product.put("content", content.append(']').toString());
        product.put("pics", p.getOrDefault("cover", "[]"));
        product.put("cover", cover < gallery.size() ? Json.readString(gallery.get(cover), new int[]{0}) : "");
        product.put("beizhu", p.getOrDefault("beizhu", ""));
        return Reply.ok(mine(s, user));
    }

    /** The raw elements of a JSON array text, e.g. [["a"],[]] gives ["a"] and []. */
    private static List<String> elements(String array) {
        List<String> elements = new ArrayList<>();
        int depth = 0;
        int from = 1;
        boolean inString = false;
        for (int i = 0; array != null && i < array.length(); i++) {
            char c = array.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '[' || c == '{') {
                depth++;
            } else if ((c == ',' && depth == 1) || ((c == ']' || c == '}') && --depth == 0)) {
                if (i > from) {
                    elements.add(array.substring(from, i));
                }
                from = i + 1;
            }
        }
        return elements;
    }

    /** The guide's products, in the order get_line_info lists them. */
    static List<Map<String, Object>> mine(State s, User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> product : s.products) {
            if (String.valueOf(user.id).equals(product.get("gid"))) {
                list.add(product);
            }
        }
        return list;
    }

    /**
     * uid, sid, lid, type (1 on sale, 0 off sale). Going on sale needs a day price still to come and
     * fewer than three other products on sale.
     */
    static Reply publicLine(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> product = find(s, user, p.get("lid"));
        if (product == null) {
            return Reply.fail("产品不存在");
        }
        int type = number(p.get("type")) == 1 ? 1 : 0;
        if (type == 1) {
            int onSale = 0;
            for (Map<String, Object> other : s.products) {
                if (other != product && String.valueOf(user.id).equals(other.get("gid"))
                        && number(String.valueOf(other.get("status"))) == 1) {
                    onSale++;
                }
            }
            if (onSale >= MAX_ON_SALE) {
                return Reply.fail("最多只能上架三个产品");
            }
            if (!hasPrice(product)) {
                return Reply.fail("请先设置产品价格");
            }
        }
        product.put("status", type);
        return Reply.ok(null);
    }

    /** uid, sid, lid: removes the guide's product. */
    static Reply deleteLine(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> product = find(s, user, p.get("lid"));
        if (product == null) {
            return Reply.fail("产品不存在");
        }
        s.products.remove(product);
        return Reply.ok(null);
    }

    /**
     * A seed record `product guide=<phone> key=value ...`: guide is the phone of a guide seeded
     * before it; every other key is a key of the product object, except days (comma-separated days
     * from today, negative ones past), which become its day prices at baseprice and children.
     */
    static Map<String, Object> seed(Map<String, String> fields, State s) {
        User user = s.byPhone(fields.remove("guide"));
        if (user == null) {
            throw new IllegalArgumentException("product needs guide=<phone of a seeded guide>");
        }
        Map<String, Object> product = blank(nextId(s), user);
        String days = fields.remove("days");
        product.putAll(fields);
        if (days != null) {
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            List<Map<String, Object>> prices = new ArrayList<>();
            for (String day : days.split(",")) {
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("day", today + Long.parseLong(day) * 86400);
                price.put("price", number(fields.get("baseprice")));
                price.put("children", number(fields.get("children")));
                price.put("more", Collections.emptyList());
                prices.add(price);
            }
            product.put("price", prices);
        }
        return product;
    }

    static Map<String, Object> blank(long id, User user) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", id);
        product.put("gid", String.valueOf(user.id));
        product.put("status", 0);
        product.put("sale", 0);
        product.put("price", new ArrayList<Map<String, Object>>());
        return product;
    }

    static long nextId(State s) {
        long max = 0;
        for (Map<String, Object> product : s.products) {
            max = Math.max(max, Long.parseLong(String.valueOf(product.get("id"))));
        }
        return max + 1;
    }

    /** The guide's product with the id, or null. */
    static Map<String, Object> find(State s, User user, String id) {
        for (Map<String, Object> product : s.products) {
            if (String.valueOf(product.get("id")).equals(id) && String.valueOf(user.id).equals(product.get("gid"))) {
                return product;
            }
        }
        return null;
    }

    /** Whether some day price lies after now (Product.hasPrice). */
    @SuppressWarnings("unchecked")
    private static boolean hasPrice(Map<String, Object> product) {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> price : (List<Map<String, Object>>) product.get("price")) {
            if ((Long) price.get("day") > now) {
                return true;
            }
        }
        return false;
    }

    /** A number the app sent as text; 0 when it sent none or an empty one. */
    static long number(String text) {
        return text == null || text.isEmpty() ? 0 : Long.parseLong(text);
    }
}
