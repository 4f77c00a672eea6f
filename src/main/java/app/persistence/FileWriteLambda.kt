/*
 * Case 0 builds a write-failure log message from a File's path. Any other case opens
 * PaletteNavigator on the COLORS_IN_A_GROUP screen for target and returns Unit.
 */
package app.persistence

import g3.A_2
import navigation.PaletteNavigator
import palette.PaletteScreen
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.Locale

class FileWriteLambda(
    val target: Any?,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val pathName = (target as File).path
                // Locale.US keeps the formatting independent of the device locale.
                java.lang.String.format(Locale.US, "Unable to write data to file: %s", pathName)
            }
            else -> {
                PaletteNavigator.open(target as A_2, PaletteScreen.COLORS_IN_A_GROUP)
                Unit
            }
        }
    }
}
