package tourguide.stub;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Day-price endpoints of the stand-in for the app's backend: a new product with its first prices
 * (pre_save_line), prices of a stored product (set_line_price) and their removal
 * (delete_line_price). A day price is {day (the day's midnight, s), price (adult), children, more
 * (one [from people, to people, price] per group tier)} in the product's "price" list, the shape
 * ProductHandlers.seed makes; models/Price reads it.
 */
final class PriceHandlers {

    private PriceHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/pre_save_line", PriceHandlers::preSaveLine);
        handlers.put("mms/guide/set_line_price", PriceHandlers::setLinePrice);
        handlers.put("mms/guide/delete_line_price", PriceHandlers::deleteLinePrice);
    }

    /**
     * uid, sid, title, province, city, good_type, zhuti and the prices as set_line_price takes
     * them: a new product (off sale) with those prices. Answers the product with its id.
     */
    static Reply preSaveLine(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> product = ProductHandlers.blank(ProductHandlers.nextId(s), user);
        product.put("title", p.get("title"));
        product.put("province", ProductHandlers.number(p.get("province")));
        product.put("city", ProductHandlers.number(p.get("city")));
        product.put("type", ProductHandlers.number(p.get("good_type")));
        product.put("zhuti", p.getOrDefault("zhuti", ""));
        Reply refused = setPrices(product, p);
        if (refused != null) {
            return refused;
        }
        s.products.add(product);
        return Reply.ok(product);
    }

    /**
     * uid, sid, lid, price (adult), children, the days: date (comma-separated, s) or else the range
     * start..end (s); group tiers peo1, peo2, price2 .. peo7, peo8, price5 (those sent). Sets the
     * price of each of those days. Answers the guide's products.
     */
    static Reply setLinePrice(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> product = ProductHandlers.find(s, user, p.get("lid"));
        if (product == null) {
            return Reply.fail("产品不存在");
        }
        Reply refused = setPrices(product, p);
        return refused != null ? refused : Reply.ok(ProductHandlers.mine(s, user));
    }

    /** uid, sid, lid, date (comma-separated days, s): removes the prices of those days. */
    @SuppressWarnings("unchecked")
    static Reply deleteLinePrice(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        Map<String, Object> product = ProductHandlers.find(s, user, p.get("lid"));
        if (product == null) {
            return Reply.fail("产品不存在");
        }
        List<Long> days = days(p);
        if (days.isEmpty()) {
            return Reply.fail("请选择日期");
        }
        ((List<Map<String, Object>>) product.get("price")).removeIf(price -> days.contains((Long) price.get("day")));
        return Reply.ok(null);
    }

    /** Puts the params' price on each of their days (replacing a price set before); null, or the refusal. */
    @SuppressWarnings("unchecked")
    private static Reply setPrices(Map<String, Object> product, Map<String, String> p) {
        List<Long> days = days(p);
        if (days.isEmpty()) {
            return Reply.fail("请选择时间");
        }
        List<List<Long>> more = new ArrayList<>();
        for (int tier = 0; tier < 4; tier++) {
            String from = p.get("peo" + (2 * tier + 1));
            if (from != null) {
                List<Long> row = new ArrayList<>();
                row.add(ProductHandlers.number(from));
                row.add(ProductHandlers.number(p.get("peo" + (2 * tier + 2))));
                row.add(ProductHandlers.number(p.get("price" + (tier + 2))));
                more.add(row);
            }
        }
        List<Map<String, Object>> prices = (List<Map<String, Object>>) product.get("price");
        prices.removeIf(price -> days.contains((Long) price.get("day")));
        for (Long day : days) {
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("day", day);
            price.put("price", ProductHandlers.number(p.get("price")));
            price.put("children", ProductHandlers.number(p.get("children")));
            price.put("more", more);
            prices.add(price);
        }
        prices.sort(Comparator.comparing(price -> (Long) price.get("day")));
        return null;
    }

    /** The days the params name: date (comma-separated, s), or else each day from start to end. */
    private static List<Long> days(Map<String, String> p) {
        List<Long> days = new ArrayList<>();
        String date = p.get("date");
        if (date != null && !date.isEmpty()) {
            for (String day : date.split(",")) {
                days.add(Long.parseLong(day.trim()));
            }
        } else if (p.get("start") != null && p.get("end") != null) {
            ZoneId zone = ZoneId.systemDefault();
            LocalDate end = Instant.ofEpochSecond(Long.parseLong(p.get("end"))).atZone(zone).toLocalDate();
            for (LocalDate day = Instant.ofEpochSecond(Long.parseLong(p.get("start"))).atZone(zone).toLocalDate();
                    !day.isAfter(end); day = day.plusDays(1)) {
                days.add(day.atStartOfDay(zone).toEpochSecond());
            }
        }
        return days;
    }
}
