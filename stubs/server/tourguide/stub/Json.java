package tourguide.stub;

import java.util.Collection;
import java.util.Map;

/**
 * A tiny JSON writer for the replies of the stand-in for the app's backend: maps, collections,
 * strings, numbers, booleans and null; and a reader of strings and integers, moving a cursor
 * (at[0]) through the text.
 */
final class Json {

    private Json() {
    }

    static String write(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                string(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) value) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else {
            string(sb, value.toString());
        }
    }

    private static void string(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }

    static char peek(String t, int[] at) {
        while (Character.isWhitespace(t.charAt(at[0]))) {
            at[0]++;
        }
        return t.charAt(at[0]);
    }

    static void expect(String t, int[] at, char c) {
        next(t, at, c, c);
    }

    /** Consumes the next character, which must be a or b. */
    static char next(String t, int[] at, char a, char b) {
        char c = peek(t, at);
        if (c != a && c != b) {
            throw new IllegalStateException("bad JSON at " + at[0] + ": " + t);
        }
        at[0]++;
        return c;
    }

    static String readString(String t, int[] at) {
        expect(t, at, '"');
        StringBuilder sb = new StringBuilder();
        for (char c; (c = t.charAt(at[0]++)) != '"'; ) {
            if (c == '\\') {
                c = t.charAt(at[0]++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(t.substring(at[0], at[0] + 4), 16);
                    at[0] += 4;
                } else {
                    c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    static Long readNumber(String t, int[] at) {
        int start = at[0];
        while (at[0] < t.length() && (Character.isDigit(t.charAt(at[0])) || t.charAt(at[0]) == '-')) {
            at[0]++;
        }
        return Long.valueOf(t.substring(start, at[0]));
    }
}
