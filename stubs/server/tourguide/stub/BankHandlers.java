package tourguide.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bank card and withdrawal endpoints of the stand-in for the app's backend: save_bank, delete_bank,
 * apply_cash. A user's cards live in their info key "bank" (JSON text of [Bank], as userinfo sends
 * it) and their balance in "cash"; each call reads and rewrites those, and answers the user info.
 */
final class BankHandlers {

    /** Card number prefixes (BIN) of a few banks; the app sends no bank name. */
    private static final String[][] BINS = {
            {"622588", "招商银行"}, {"622202", "工商银行"}, {"621700", "建设银行"},
            {"622848", "农业银行"}, {"621661", "中国银行"}};

    private BankHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("mms/guide/save_bank", BankHandlers::saveBank);
        handlers.put("mms/guide/delete_bank", BankHandlers::deleteBank);
        handlers.put("mms/guide/apply_cash", BankHandlers::applyCash);
    }

    /** uid, sid, name (holder), bankno, deft (1: the new default card, the others lose theirs). */
    static Reply saveBank(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        String name = p.getOrDefault("name", "").trim();
        String bankno = p.getOrDefault("bankno", "").replace(" ", "");
        if (name.isEmpty() || !bankno.matches("\\d{12,19}")) {
            return Reply.fail("请输入正确的持卡人和卡号");
        }
        long id = 0;
        for (User u : s.users.values()) {
            for (Map<String, Object> card : cards(u)) {
                id = Math.max(id, ((Number) card.get("id")).longValue());
            }
        }
        int deft = "1".equals(p.get("deft")) ? 1 : 0;
        List<Map<String, Object>> cards = cards(user);
        if (deft == 1) {
            for (Map<String, Object> card : cards) {
                card.put("deft", 0);
            }
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", id + 1);
        card.put("bank", bankName(bankno));
        card.put("name", name);
        card.put("bankno", bankno);
        card.put("deft", deft);
        cards.add(card);
        user.info.put("bank", Json.write(cards));
        return Reply.ok(user.info);
    }

    /** uid, sid, bank_id: removes one of the user's cards. */
    static Reply deleteBank(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        List<Map<String, Object>> cards = cards(user);
        if (!cards.removeIf(card -> String.valueOf(card.get("id")).equals(p.get("bank_id")))) {
            return Reply.fail("银行卡不存在");
        }
        user.info.put("bank", Json.write(cards));
        return Reply.ok(user.info);
    }

    /** uid, sid, cash (amount), bankid (one of the user's cards): lowers the balance by the amount. */
    static Reply applyCash(Map<String, String> p, State s) {
        User user = s.session(p);
        if (user == null) {
            return Reply.sessionInvalid();
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.getOrDefault("cash", "").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            return Reply.fail("请输入正确的提现金额");
        }
        boolean known = false;
        for (Map<String, Object> card : cards(user)) {
            known |= String.valueOf(card.get("id")).equals(p.get("bankid"));
        }
        if (!known) {
            return Reply.fail("请选择银行卡");
        }
        BigDecimal cash = new BigDecimal((String) user.info.get("cash"));
        if (amount.compareTo(cash) > 0) {
            return Reply.fail("可提现金额不足");
        }
        user.info.put("cash", cash.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        BigDecimal account = new BigDecimal((String) user.info.get("account"));
        user.info.put("account", account.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return Reply.ok(user.info);
    }

    private static String bankName(String bankno) {
        for (String[] bin : BINS) {
            if (bankno.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "银行卡";
    }

    /**
     * The user's cards read from their "bank" text ("" for none): a JSON array of flat objects
     * whose values are strings or integers, as Json.write makes them.
     */
    static List<Map<String, Object>> cards(User user) {
        String text = (String) user.info.get("bank");
        List<Map<String, Object>> cards = new ArrayList<>();
        int[] at = {0};
        if (text.trim().isEmpty()) {
            return cards;
        }
        Json.expect(text, at, '[');
        if (Json.peek(text, at) == ']') {
            return cards;
        }
        do {
            Map<String, Object> card = new LinkedHashMap<>();
            Json.expect(text, at, '{');
            do {
                String key = Json.readString(text, at);
                Json.expect(text, at, ':');
                card.put(key, Json.peek(text, at) == '"' ? Json.readString(text, at) : Json.readNumber(text, at));
            } while (Json.next(text, at, ',', '}') == ',');
            cards.add(card);
        } while (Json.next(text, at, ',', ']') == ',');
        return cards;
    }
}
