package app.tango.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * The reflective lookups of the protection client, cached under fixed integer keys. The classes
 * those lookups name are kept ciphered in the client and are not decoded in this tree, so
 * {@link #loadClass} fails instead of naming one.
 */
public final class ReflectionCache {
    public static final Map<Integer, Object> methods = new HashMap<>();
    public static final Map<Integer, Object> methodCache = methods;
    public static final Map<Integer, Object> cache = methods;

    private ReflectionCache() {
    }

    public static Object loadClass(int length, int offset, char key) {
        throw new UnsupportedOperationException("ciphered class names are not decoded in this build");
    }

    public static Object resolveClass(int length, int offset, char key) {
        return loadClass(length, offset, key);
    }
}
