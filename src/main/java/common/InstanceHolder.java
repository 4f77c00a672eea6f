/*
 * Holds one shared FloatHasher, created when the class first loads.
 */
package common;

import org.jetbrains.annotations.NotNull;

import util.FloatHasher;

public final class InstanceHolder {
    @NotNull
    public static final FloatHasher instance = new FloatHasher();
}
