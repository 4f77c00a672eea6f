/*
 * Defines two shared item bodies, a standard equipment heading and a divider, and wraps each once
 * in an l0.a_2 with a fixed integer key. Both use the same guard as the ad detail items. They cast
 * modifier and changed, draw unless changed and 0x11 equals 16 and modifier.i() is true, and
 * otherwise call modifier.E().
 */
package ad.detail.ui

import Y.b5_2
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppColors
import motor.theme.AppThemeLocals
import motor.theme.AppTypography

@Suppress("ktlint")
object EquipmentItems {

    @JvmField
    val standardEquipmentTitle: l0.a_2 = l0.a_2(false, 551975741, StandardEquipmentTitleItem)

    @JvmField
    val divider: l0.a_2 = l0.a_2(false, -1866622780, DividerItem)

    object StandardEquipmentTitleItem : Sr.n_2 {

        override fun invoke(
            item: Any?,
            modifier: Any?,
            changed: Any?
        ): Any {
            modifier as d0.m_2
            changed as Int
            if ((changed and 0x11) != 16 || !modifier.i()) {

                val string = T0.e_2.c(
                    modifier,
                    R.string.detail_section_standard_equipment
                )
                // Typography and colors are each read inside their own L/F pair with a separate
                // key, and both reads finish before the text call uses them.
                modifier.L(586461865)
                val themeTypography = modifier.s(AppThemeLocals.typography) as AppTypography
                modifier.F()
                modifier.L(-1932884888)
                val themeColors = modifier.s(AppThemeLocals.colors) as AppColors
                modifier.F()

                // Unlike the seller reviews title, this call passes themeColors.textPrimary as an
                // explicit color and uses the heading style instead of body.
                b5_2.b(
                    string,
                    null,
                    themeColors.textPrimary,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    themeTypography.heading(),
                    modifier,
                    0,
                    0,
                    0b1111111111111010
                )
            } else {
                modifier.E()
            }
            return Unit
        }
    }

    object DividerItem : Sr.n_2 {

        override fun invoke(
            item: Any?,
            modifier: Any?,
            changed: Any?
        ): Any {
            modifier as d0.m_2
            changed as Int
            if ((changed and 0x11) != 16 || !modifier.i()) {

                // The divider leaves all leading arguments at null or zero, so it supplies only
                // modifier and the trailing 0 and 15.
                Y.v0_2.a(
                    null,
                    0L,
                    0.0f,
                    0.0f,
                    modifier,
                    0,
                    15
                )
            } else {
                modifier.E()
            }
            return Unit
        }
    }
}
