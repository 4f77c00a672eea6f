/*
 * Holds two small string helpers, and a callback that only touches its argument.
 */
package app.billing;

import p2.m_2;

public final class TextAppender implements m_2.a_2 {
    public static String concatenate(String prefix, StringBuilder builder) {
        // The builder's current characters follow the prefix; a null builder appends the text
        // "null".
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    /**
     * The caller's builder is changed in place, so its contents stay appended after the call, e.g.
     * "a" with 5 and ':' becomes "a5:".
     */
    public static String appendAndGet(StringBuilder sb, Integer num, char c) {
        sb.append(num);
        sb.append(c);
        return sb.toString();
    }

    @Override
    public final void invoke(Object obj) {
        // only checks that the listener is not null
        ((u2.b_2) obj).getClass();
    }
}
