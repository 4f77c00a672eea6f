/*
 * Creates SHA-256 hashers that take a chain of texts as UTF-8 bytes and return the digest as
 * lowercase hex.
 */
package app.tango.o;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digests for the client's proofs. */
final class SensorTracker {
    private SensorTracker() {
    }

    static Hasher newHasher() {
        try {
            return new Hasher(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so the checked exception is wrapped rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }

    /** A SHA-256 digest over texts, taken in the order they are added. */
    static final class Hasher {
        private final MessageDigest digest;

        private Hasher(MessageDigest digest) {
            this.digest = digest;
        }

        Hasher withData(String text) {
            return append(text);
        }

        Hasher append(String text) {
            // Texts are fed without separators, so "ab" then "c" gives the same digest as "a" then
            // "bc".
            digest.update(text.getBytes(StandardCharsets.UTF_8));
            return this;
        }

        /** The digest as hex text. */
        String digest() {
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits, high nibble first, so 0x0f becomes "0f" and
                // keeps its leading zero.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        }
    }
}
