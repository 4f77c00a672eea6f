package app.tango.util;

import java.util.List;

import org.json.JSONArray;

/** Writes values as text in a format. */
public final class Encoder {
    private Encoder() {
    }

    public static CharSequence encode(EncoderFormats format, List<?> values) {
        return new JSONArray(values).toString();
    }
}
