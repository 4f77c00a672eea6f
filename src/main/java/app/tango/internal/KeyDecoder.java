package app.tango.internal;

import android.util.Base64;

/** The bytes of a client key given as Base64 text. */
public final class KeyDecoder {
    private KeyDecoder() {
    }

    public static byte[] decode(String key) {
        return Base64.decode(key, Base64.NO_WRAP);
    }
}
