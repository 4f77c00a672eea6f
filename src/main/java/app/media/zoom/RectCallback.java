/*
 * Single-method callback that is handed a non-null RectF and returns nothing.
 */
package app.media.zoom;

import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

public interface RectCallback {
    void onRectChanged(@NotNull RectF rectF);
}
