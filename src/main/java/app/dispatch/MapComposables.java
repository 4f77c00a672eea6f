package app.dispatch;

import org.jetbrains.annotations.NotNull;

/**
 * Built once at class load, so every caller shares these three instances.
 */
public final class MapComposables {
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl backIconSlot;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl searchHintSlot;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl searchIconSlot;

    static {
        backIconSlot = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 150581195, BackIconSlot.INSTANCE);
        searchHintSlot = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1292646534, SearchHintSlot.INSTANCE);
        searchIconSlot = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1434926375, SearchIconSlot.INSTANCE);
    }
}
