/*
 * Holds three behaviours chosen by caseIndex. Case 0 formats a read-failure message for a File.
 * Case 1 runs a PendingAction and returns true. Any other case resolves an alpha value for an
 * IndicationNode. It first returns the alpha from a local IndicationConfig when that config and
 * its alpha are both non-null, and otherwise derives the alpha from the current color and theme.
 */
package app.persistence

import actions.PendingAction
import graphics.ColorValue
import graphics.FilterState
import indication.BorderSpec
import indication.ColorKeys
import indication.IndicationConfig
import indication.IndicationNode
import indication.Theme
import indication.ThemeKeys
import nodes.NodeValues
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.Locale

class FileReadLambda(
    val target: Any?,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val o = target
        when (caseIndex) {
            0 -> {
                val pathName = (o as File).path
                return java.lang.String.format(Locale.US, "Unable to read data from file: %s", pathName)
            }
            1 -> {
                val action = o as PendingAction
                action.run()
                return true
            }
            else -> {
                // The read may return null, so the cast is to a nullable type. A config whose
                // alpha is null falls through to the theme path, the same as a missing config.
                val config = NodeValues.read(o as IndicationNode, BorderSpec.localConfig) as IndicationConfig?
                if (config != null) {
                    val border = config.alpha
                    if (border != null) {
                        return border
                    }
                }
                val colorValue = NodeValues.read(o, ColorKeys.current) as ColorValue
                val packedColor = colorValue.packed
                val theme = NodeValues.read(o, ThemeKeys.current) as Theme
                // Example: a light theme with a color brightness of 0.7 gives lightHighAlpha, and
                // a brightness of exactly 0.5 gives lightLowAlpha. A dark theme gives darkAlpha
                // whatever the color.
                val result = if (theme.isLight()) {
                    if (FilterState.brightness(packedColor) > 0.5f) {
                        BorderSpec.lightHighAlpha
                    } else {
                        BorderSpec.lightLowAlpha
                    }
                } else {
                    BorderSpec.darkAlpha
                }
                return result
            }
        }
    }
}
