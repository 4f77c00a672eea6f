/*
 * Serves three unrelated interfaces through a single untyped target that each method casts
 * differently. transform builds a fresh copy of a drawable styled like a switch's current track. b
 * builds one entry per track of a group, and get reads field D from a player object.
 */
package app.playback

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.SwitchCompat
import drawables.DrawableTransformer

class SwitchTrackSupplier(@JvmField val target: Any?) : n_2.h_2.a_2, DrawableTransformer, Sn.j_2<Any?> {

    override fun transform(drawable: Drawable, resources: Resources): Drawable? {
        val view = target as SwitchCompat
        val constantState = drawable.constantState
        if (constantState != null) {
            // A fresh drawable is built from the constant state, so the passed-in drawable is left
            // unchanged.
            val copy = constantState.newDrawable(resources)
            if (copy != null) {
                // State and bounds are copied from the live track drawable so the copy matches
                // what the switch currently shows.
                copy.setState(view.trackDrawable.state)
                copy.setBounds(view.trackDrawable.bounds)
                val trackTintList = view.trackTintList
                if (trackTintList != null) {
                    copy.setTintList(trackTintList)
                }
                return copy
            }
        }
        // Returns null when the drawable has no constant state or cannot produce a copy.
        return null
    }

    override fun b(rendererIndex: Int, group: m2.B_2, support: IntArray): Tn.D_2 {
        val builder = Tn.p_2.a_2<Any>()
        for (trackIndex in 0 until group.a) {
            val trackSupport = support[trackIndex]
            val params = target as n_2.d_2
            builder.c(n_2.b_2(rendererIndex, group, trackIndex, params, trackSupport))
        }
        return builder.h()
    }

    override fun get(): Any? = (target as androidx.media3.exoplayer.g_2).D
}
