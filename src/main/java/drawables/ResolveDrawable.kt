package drawables

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * The drawable that the styled attribute at index points at, or null when it is not set.
 */
fun resolveDrawable(index: Int, context: Context, typedArray: TypedArray): Drawable? =
    typedArray.getResourceId(index, 0).takeIf { it != 0 }?.let { AppCompatResources.getDrawable(context, it) }
