/*
 * Exposes a byte array as an Iterable whose iterator() comes from ByteIterators.of, over the same
 * array reference the constructor received.
 */
package app.tango.support;

import java.util.Iterator;

final class ByteArrayIterable implements Iterable {
    private final byte[] bytes;

    public ByteArrayIterable(byte[] bs) {
        bytes = bs;
    }

    @Override
    public final Iterator iterator() {
        return ByteIterators.of(bytes);
    }
}
