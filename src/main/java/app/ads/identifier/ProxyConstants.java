/*
 * Holds the constant FLAG_NONE, which a static initializer sets to 0 when the class loads.
 */
package app.ads.identifier;

public final class ProxyConstants {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        ProxyConstants.class.getClassLoader();
    }
}
