package app.tango.support;

import app.tango.internal.PayloadEncoder;

/** Joins digests into one text. */
public final class Joiner {
    private Joiner() {
    }

    /** The hex text of each digest, in order, separated by commas. */
    public static String join(Iterable<byte[]> digests) {
        return IterableUtils.join(",", PayloadEncoder::encode, digests);
    }
}
