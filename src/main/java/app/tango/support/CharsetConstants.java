package app.tango.support;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of the protection client's texts. */
public final class CharsetConstants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
