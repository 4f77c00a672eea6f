/*
 * Draws the renting tooltip body as a column, built on a modifier made from 24f, that holds one
 * HTML paragraph. The paragraph's format argument is the lowercased label of the assessment's
 * rank. invoke casts its arguments to d0.m_2 and Int and draws unless the low two bits of innest
 * equal 0b10 and modifier.i() is true; otherwise it calls modifier.E().
 */
package ad.detail.ui

import Y.b5_2
import androidx.compose.ui.Modifier
import com.fenlelia.motor.features.addetail.R
import app.ui.button.PriceRankViews
import java.util.Locale
import model.PriceAssessment
import resources.HtmlStrings
import motor.theme.AppThemeLocals
import motor.theme.AppTypography

@Suppress("all")
class RentingTooltipContent(@JvmField val assessment: PriceAssessment) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(
        modifier: Any?,
        innest: Any?
    ) {
        modifier as d0.m_2
        innest as Int

        // Example: innest = 2 gives 2 and 3 = 2, so modifier.i() decides; innest = 0 or 3 gives a
        // value other than 2, so the column is always drawn.
        if (innest and 0b0011 != 0b0010 || !modifier.i()) {

            val paddedModifier = androidx.compose.foundation.layout.f_2.f(Modifier, 24f)
            val measurePolicy = L.p_2.a(L.c_2.c, q0.c_2.a_2.m, modifier, 0)
            val compositeKeyHash = modifier.G()
            val localMap = modifier.n()
            val materialized = androidx.compose.ui.e_2.c(paddedModifier, modifier)
            val factory = O0.g_2.a_2.b_5
            // If modifier.j() returns null, Fb.c_2.e() runs and a NullPointerException is thrown
            // before C(), so nothing is drawn.
            if (modifier.j() == null) {
                Fb.c_2.e()
                throw NullPointerException()
            }
            // Emit the column node and attach its policy, locals and modifier.
            modifier.C()
            if (modifier.e()) {
                modifier.D(factory)
            } else {
                modifier.o()
            }
            d0.C1_2.a(modifier, measurePolicy, O0.g_2.a_2.g_4)
            d0.C1_2.a(modifier, localMap, O0.g_2.a_2.f_4)
            val setCompositeKeyHash = O0.g_2.a_2.j
            // The key hash setter runs only when modifier.e() is true or modifier.x() differs from
            // the hash read before C().
            if (modifier.e() || modifier.x() != compositeKeyHash) {
                E.T_2.d(compositeKeyHash, modifier, compositeKeyHash, setCompositeKeyHash)
            }
            d0.C1_2.a(modifier, materialized, O0.g_2.a_2.d_4)

            modifier.L(586461865)

            val localTypography = modifier.s(AppThemeLocals.typography) as AppTypography

            modifier.F()

            // The rank label is lowercased with Locale.ROOT, so the result does not depend on the
            // device locale. It is then inserted as the only format argument of the renting text.
            b5_2.c(
                HtmlStrings.htmlStringResource(
                    R.string.detail_price_assessment_tooltip_renting,
                    arrayOf<Any>(
                        PriceRankViews.label(
                            assessment.rank,
                            modifier
                        ).lowercase(Locale.ROOT)
                    ),
                    modifier
                ),
                null,
                0L,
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
                null,
                localTypography.paragraph(),
                modifier,
                0,
                0,
                131070
            )
            // q() closes the column after the paragraph and runs only on the drawing path that
            // called C().
            modifier.q()
        } else {
            modifier.E()
        }
    }
}
