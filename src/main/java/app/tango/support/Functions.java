package app.tango.support;

import com.welrorel.protection.functional.Executor2;
import com.welrorel.protection.functional.access$100;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The digests the client reports in place of the values themselves. */
public final class Functions {
    /** The SHA-256 digest of a byte array, or of a text's UTF-8 bytes. */
    public static final access$100<Object, byte[]> TRANSFORM = Functions::digest;
    /** The SHA-256 digest of a byte array. */
    public static final Executor2<byte[], byte[]> BYTES = Functions::digest;

    private Functions() {
    }

    private static byte[] digest(Object value) {
        byte[] bytes = value instanceof byte[] ? (byte[]) value
                : value.toString().getBytes(CharsetConstants.CHARSET);
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
