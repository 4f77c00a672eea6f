/*
 * Holds three shared composable slots for the back icon, search hint and search icon. Each is
 * built once in the static initializer by wrapping the matching singleton in l0.a_2 with its own
 * integer key.
 */
package app.dispatch;

import org.jetbrains.annotations.NotNull;

public final class MapComposables {
    @NotNull
    public static final l0.a_2 backIconSlot;
    @NotNull
    public static final l0.a_2 searchHintSlot;
    @NotNull
    public static final l0.a_2 searchIconSlot;

    static {
        backIconSlot = new l0.a_2(false, 150581195, BackIconSlot.INSTANCE);
        searchHintSlot = new l0.a_2(false, -1292646534, SearchHintSlot.INSTANCE);
        searchIconSlot = new l0.a_2(false, -1434926375, SearchIconSlot.INSTANCE);
    }
}
