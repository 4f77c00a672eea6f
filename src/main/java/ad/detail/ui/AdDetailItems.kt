/*
 * Defines three shared item bodies, a placeholder, a seller reviews title and a box holding a
 * spinner, and wraps each once in an l0.a_2 with its own fixed integer key. Each body ignores its
 * first argument, casts the other two to d0.m_2 and Int, and draws only when a bit test on changed
 * or modifier.i() allows it; otherwise it calls modifier.E(). The wrappers are built when the
 * object is first initialised, and every caller shares them through the JvmField properties.
 */
package ad.detail.ui

import Y.b5_2
import androidx.compose.ui.Modifier
import com.fenlelia.motor.features.addetail.R
import loading.LoadingIndicators
import placeholder.Placeholders
import motor.theme.AppThemeLocals
import motor.theme.AppTypography

object AdDetailItems {

    /**
     * Each field wraps a singleton item object declared below, so one body instance backs every
     * use of that field.
     */
    @JvmField
    val placeholder: l0.a_2 = l0.a_2(false, -1728479713, PlaceholderItem)

    @JvmField
    val sellerReviewsTitle: l0.a_2 = l0.a_2(false, -910040888, SellerReviewsTitleItem)

    @JvmField
    val contentBox: l0.a_2 = l0.a_2(false, -1614901209, ContentBoxItem)

    @Suppress("ktlint")
    object PlaceholderItem : Sr.n_2 {

        override fun invoke(
            item: Any?,
            modifier: Any?,
            changed: Any?
        ): Any {
            modifier as d0.m_2
            changed as Int
            // The body is skipped only when changed has bit 4 set and bit 0 clear and modifier.i()
            // is true. For example, changed = 16 gives 16 and 0x11 = 16, so modifier.i() decides;
            // changed = 17 gives 17, which is not 16, so the body always runs.
            if ((changed and 0x11) != 16 || !modifier.i()) {
                Placeholders.placeholder(modifier, 0)
            } else {
                modifier.E()
            }
            return Unit
        }
    }

    @Suppress("ktlint")
    object SellerReviewsTitleItem : Sr.n_2 {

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
                    R.string.ad_detail_professional_seller_reviews
                )
                // Every read of AppThemeLocals.typography in these item bodies and in the price
                // section is bracketed by L(586461865) and a closing call, so keep the pair around
                // the read when moving it.
                modifier.L(586461865)
                val themeTypography = modifier.s(AppThemeLocals.typography) as AppTypography
                modifier.F()

                // Only the text and the body style are supplied; every other argument is left at
                // zero, false or null.
                b5_2.b(
                    string,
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
                    themeTypography.body(),
                    modifier,
                    0,
                    0,
                    65534
                )
            } else {
                modifier.E()
            }
            return Unit
        }
    }

    @Suppress("ktlint")
    object ContentBoxItem : Sr.n_2 {

        override fun invoke(
            item: Any?,
            modifier: Any?,
            changed: Any?
        ): Any {
            modifier as d0.m_2
            changed as Int
            if ((changed and 0x11) != 16 || !modifier.i()) {

                val boxModifier = androidx.compose.foundation.layout.g_2.e(
                    androidx.compose.foundation.layout.g_2.c(Modifier, 1.0f),
                    240f
                )
                val measurePolicy = L.g_2.e(q0.c_2.a_2.a, false)
                val compositeKeyHash = modifier.G()
                val localMap = modifier.n()
                val materialized = androidx.compose.ui.e_2.c(boxModifier, modifier)
                val factory = O0.g_2.a_2.b_5
                // If modifier.j() returns null, Fb.c_2.e() runs and a NullPointerException is
                // thrown before C(), so no node is started and the spinner is never drawn.
                if (modifier.j() == null) {
                    Fb.c_2.e()
                    throw NullPointerException()
                }
                // Emit the box node and attach its policy, locals and modifier.
                modifier.C()
                // modifier.e() chooses between building the node with factory through D() and
                // calling o(); the attach calls below run in both cases.
                if (modifier.e()) {
                    modifier.D(factory)
                } else {
                    modifier.o()
                }
                d0.C1_2.a(modifier, measurePolicy, O0.g_2.a_2.g_4)
                d0.C1_2.a(modifier, localMap, O0.g_2.a_2.f_4)
                val setCompositeKeyHash = O0.g_2.a_2.j
                // The key hash setter runs when modifier.e() is true or when modifier.x() differs
                // from the hash read before C(), so an unchanged hash is not set again.
                if (modifier.e() || modifier.x() != compositeKeyHash) {
                    E.T_2.d(compositeKeyHash, modifier, compositeKeyHash, setCompositeKeyHash)
                }
                d0.C1_2.a(modifier, materialized, O0.g_2.a_2.d_4)
                // The spinner is placed between C() and q(), with its own modifier built from
                // q0.c_2.a_2.e and 48f rather than from boxModifier.
                LoadingIndicators.spinner(
                    0.0f,
                    0,
                    14,
                    0L,
                    0L,
                    androidx.compose.foundation.layout.g_2.b(
                        androidx.compose.foundation.layout.c_2.a.a(Modifier, q0.c_2.a_2.e),
                        0.0f,
                        48f,
                        1
                    ),
                    modifier
                )
                // q() runs after the spinner and only on the path that called C(), which keeps the
                // two calls paired.
                modifier.q()
            } else {
                modifier.E()
            }
            return Unit
        }
    }
}
