/*
 * Maps string keys to Android resource ids for colors, dimensions, icons and labels.
 */
package common;

import org.jetbrains.annotations.NotNull;

public interface ResourceIdLookup {
    int getColorRes(@NotNull String key);

    int getDimenRes(@NotNull String key);

    int getIconRes(@NotNull String key);

    int getLabelRes(@NotNull String key);
}
