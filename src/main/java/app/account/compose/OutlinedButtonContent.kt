package app.account.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import motor.theme.AppColors
import motor.theme.AppThemeLocals
import motor.theme.AppTypography

/**
 * Button body for a segmented picker item: an icon, a 5-unit gap, then the text.
 */
class OutlinedButtonContent(val item: SegmentedPickerModel) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = (p2 as Number).toInt()
        // Nothing changed and the composer allows skipping
        if (((intValue and 17) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(2033634117)
            val iconSize = 16f
            val iconModifier = androidx.compose.foundation.layout.g_2.e(
                androidx.compose.foundation.layout.g_2.r(Modifier, iconSize), iconSize
            )
            // item.icon must be non-null; a null icon throws NullPointerException here.
            val painter = T0.b_2.a(item.icon!!, composer, 0)
            composer.startReplaceableGroup(-1932884888)
            // Theme colors come from the composition locals, so they follow the surrounding theme.
            val colors = composer.consume(AppThemeLocals.LocalColors) as AppColors
            composer.endReplaceableGroup()
            // Leading icon, then a small gap before the text
            Y.o1_2.a(painter, item.text, iconModifier, colors.primary, composer, 384, 0)
            L.z0_2.a(androidx.compose.foundation.layout.g_2.r(Modifier, 5f), composer)
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(586461865)
            val typography = composer.consume(AppThemeLocals.LocalTypography) as AppTypography
            composer.endReplaceableGroup()
            val textStyle = typography.button()
            Y.b5_2.b(
                item.text, null, 0L, 0L, null, null, null, 0L, null, i1.h_2(3), 0L, 2, true, 1, 0, null,
                textStyle, composer, 0, 3504, 50686
            )
        }
        return Unit
    }
}
