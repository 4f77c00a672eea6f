package common;

import org.jetbrains.annotations.NotNull;

/**
 * Maps a string key to a resource id for colors, dimensions, icons and labels.
 */
public interface ResourceIdLookup {
    int getColorRes(@NotNull String str);

    int getDimenRes(@NotNull String str);

    int getIconRes(@NotNull String str);

    int getLabelRes(@NotNull String str);
}
