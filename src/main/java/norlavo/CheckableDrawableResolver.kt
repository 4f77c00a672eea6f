/*
 * Resolves the drawable for a checkable text view by passing the view and the drawable fixed at
 * construction to the mapper. The drawable argument supplied at resolve time is ignored.
 */
package norlavo

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.datadog.android.sessionreplay.internal.recorder.mapper.CheckableTextViewMapper
import drawable.DrawableResolver

internal class CheckableDrawableResolver(
    private val mapper: CheckableTextViewMapper,
    private val view: TextView,
    private val drawable: Drawable
) : DrawableResolver {

    override fun resolveDrawable(drawable: Drawable, resources: Resources): Drawable? {
        return mapper.g(view, this.drawable)
    }
}
