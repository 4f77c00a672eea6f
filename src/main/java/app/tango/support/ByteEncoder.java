package app.tango.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes bytes out in a text encoding. */
public interface ByteEncoder {
    int encode(byte[] data, int offset, int length, OutputStream out) throws IOException;

    /** The bytes as hex digits. */
    static String encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new HexEncoder().encode(data, 0, data.length, out);
        return out.toString();
    }
}
