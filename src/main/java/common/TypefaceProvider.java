/*
 * Supplies bold and regular typefaces for a Context, along with a numeric font weight.
 */
package common;

import android.content.Context;
import android.graphics.Typeface;

import org.jetbrains.annotations.NotNull;

public interface TypefaceProvider {
    Typeface getBoldTypeface(@NotNull Context context);

    int getFontWeight();

    Typeface getRegularTypeface(@NotNull Context context);
}
