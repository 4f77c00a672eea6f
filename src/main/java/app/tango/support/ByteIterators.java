/*
 * Wraps a byte array in an iterator that reads the captured array directly, so later writes to
 * that array show through. Each byte is boxed as it is returned.
 */
package app.tango.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterators over the bytes of an array, in order. */
final class ByteIterators {
    private ByteIterators() {
    }

    static Iterator<Byte> of(final byte[] bytes) {
        return new Iterator<Byte>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < bytes.length;
            }

            @Override
            public Byte next() {
                // Past the end, this throws NoSuchElementException as the Iterator contract
                // requires; on an empty array the first next() throws.
                if (index >= bytes.length) {
                    throw new NoSuchElementException();
                }
                return bytes[index++];
            }
        };
    }
}
