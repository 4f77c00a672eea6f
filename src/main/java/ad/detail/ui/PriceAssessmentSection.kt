/*
 * Builds the price assessment block from the new vehicle strings. It is a column holding a
 * heading, an HTML description chosen by the price rank, a tooltip card anchored by rank, a bar
 * with one color per PriceRank, a row of rank labels and a legal footnote. A state object, kept
 * across passes through x() and p(), is captured by a StateCallback, and its value is read as a
 * Float for the tooltip shape. The current rank keeps its full color, while the other ranks go
 * through x0.F_2.b with 0.4f. On both the skipped and the drawing path, a
 * PriceAssessmentSectionRecomposer holding the same arguments is stored in the scope returned by
 * X(), when there is one.
 */
package ad.detail.ui

import Y.b5_2
import androidx.compose.ui.Modifier
import callbacks.StateCallback
import com.fenlelia.motor.features.addetail.R
import app.ui.button.PriceRankViews
import components.SegmentedBars
import components.TooltipShapes
import model.PriceAssessment
import model.PriceRank
import resources.HtmlStrings
import motor.theme.AppColors
import motor.theme.AppThemeLocals
import motor.theme.AppTypography
import motor.theme.ThemeProvider

@Suppress("all")
fun PriceAssessmentSection(
    modifier: Modifier,
    priceAssessment: PriceAssessment,
    variant: Int,
    composer: d0.m_2,
    changed: Int
) {

    // The composer returned by g() is used for everything that follows; the composer parameter
    // itself is not touched again.
    val currentComposer = composer.g(-1869162399)
    // Each argument owns a two-bit slot in dirty: modifier uses 2/4, priceAssessment uses 16/32
    // and variant uses 128/256. A slot left at zero in changed is filled from a composer check,
    // and a true result gives the higher value.
    var dirty = if ((changed and 6) == 0) {
        (if (currentComposer.K(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // Bit 0x40 of changed selects the check, K() when it is clear and z() when it is set.
        val assessmentChanged = if ((changed and 0x40) == 0) {
            currentComposer.K(priceAssessment)
        } else {
            currentComposer.z(priceAssessment)
        }
        dirty = dirty or if (assessmentChanged) 32 else 16
    }
    // checkedFlags is dirty with the variant slot filled: 256 when currentComposer.c(variant) is
    // true, otherwise 128.
    val checkedFlags = if ((changed and 0x180) == 0) {
        dirty or (if (currentComposer.c(variant)) 256 else 128)
    } else {
        dirty
    }
    // Example: with changed = 0 and all three checks false, dirty goes 2, then 18, then 146, and
    // 146 and 0x93 = 146, so i() decides. Any true check gives 4, 32 or 256 instead, which drops a
    // masked bit, so the tree is rebuilt.
    if ((checkedFlags and 0x93) == 146 && currentComposer.i()) {
        currentComposer.E()
    } else {
        currentComposer.L(-1413352316)
        // A new state is built with d0.o1_2.f and stored with p() only while the slot still holds
        // d0.m_2.a_2.a, so later passes reuse the same object.
        var remembered = currentComposer.x()
        val empty = d0.m_2.a_2.a
        if (remembered == empty) {
            remembered = d0.o1_2.f(null, d0.B1_2.a)
            currentComposer.p(remembered)
        }
        // state is shared by the StateCallback and by the tooltip shape, which reads state.value
        // as a nullable Float.
        val state = remembered as d0.r0_2
        currentComposer.V(false)

        val columnModifier = androidx.compose.foundation.layout.g_2.c(
            androidx.compose.foundation.a_2.b(
                modifier,
                ThemeProvider.colors(currentComposer).background,
                x0.e0_2.a
            ),
            1.0f
        )
        // spacing (8f) feeds the outer arrangement, the inner column modifier and the last
        // argument of the bar modifier, so changing it changes all three.
        val spacing = 8f
        val arrangement = L.c_2.g(spacing)
        val horizontalAlignment = q0.c_2.a_2.m
        val measurePolicy = L.p_2.a(arrangement, horizontalAlignment, currentComposer, 6)
        // The key hash, the locals and the materialized modifier are all taken before C(), and the
        // inner column and the label row repeat this order.
        val compositeKeyHash = currentComposer.P
        val localMap = currentComposer.Q()
        val materialized = androidx.compose.ui.e_2.c(columnModifier, currentComposer)
        val factory = O0.g_2.a_2.b_5
        // Emit the outer column node.
        currentComposer.C()
        // Field O chooses between D(factory) and o(); the inner column reuses the same factory.
        if (currentComposer.O) {
            currentComposer.D(factory)
        } else {
            currentComposer.o()
        }
        val setMeasurePolicy = O0.g_2.a_2.g_4
        d0.C1_2.a(currentComposer, measurePolicy, setMeasurePolicy)
        val setLocalMap = O0.g_2.a_2.f_4
        d0.C1_2.a(currentComposer, localMap, setLocalMap)
        val setCompositeKeyHash = O0.g_2.a_2.j
        if (currentComposer.O || currentComposer.x() != compositeKeyHash) {
            A3.u_2.c(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = O0.g_2.a_2.d_4
        d0.C1_2.a(currentComposer, materialized, setModifier)

        // The heading and description styles come from ThemeProvider.typography, while the labels
        // and the legal text use bracketed AppThemeLocals reads.
        val themeTypography = ThemeProvider.typography(currentComposer).heading()

        val stringResource = T0.e_2.c(
            currentComposer,
            R.string.detail_price_assessment_title_new_vehicle
        )
        b5_2.b(
            stringResource,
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
            themeTypography,
            currentComposer,
            0,
            0,
            65534
        )

        val themeTypography2 = ThemeProvider.typography(currentComposer).paragraph()

        // priceRank drives the description wording, the tooltip anchor, the bar colors and the
        // label colors.
        val priceRank = priceAssessment.rank

        // The rank wording is resolved first and passed as the single format argument of
        // htmlStringResource, and the HTML result goes to b5_2.c rather than b5_2.b.
        b5_2.c(
            HtmlStrings.htmlStringResource(
                R.string.detail_price_assessment_description_new_vehicle,
                arrayOf<Any>(
                    T0.e_2.c(
                        currentComposer,
                        when (priceRank) {

                            // Great and Good each have their own wording, while Verify, LooksGood
                            // and LooksHigh share the fair wording. Because the when is used as a
                            // value, a new PriceRank constant will not compile until it is placed
                            // in a branch.
                            PriceRank.Great -> {
                                R.string.detail_price_assessment_description_very_good_new_vehicle
                            }

                            PriceRank.Good -> {
                                R.string.detail_price_assessment_description_good_new_vehicle
                            }

                            PriceRank.Verify, PriceRank.LooksGood, PriceRank.LooksHigh -> {
                                R.string.detail_price_assessment_description_fair_new_vehicle
                            }
                        }
                    )
                ),
                currentComposer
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
            themeTypography2,
            currentComposer,
            0,
            0,
            131070
        )

        val innerModifier = androidx.compose.foundation.layout.f_2.j(Modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
        val innerMeasurePolicy = L.p_2.a(L.c_2.c, horizontalAlignment, currentComposer, 0)
        val innerKeyHash = currentComposer.P
        val innerLocalMap = currentComposer.Q()
        val innerMaterialized = androidx.compose.ui.e_2.c(innerModifier, currentComposer)
        // Emit the inner column holding the tooltip card, the bar and the labels.
        currentComposer.C()
        if (currentComposer.O) {
            currentComposer.D(factory)
        } else {
            currentComposer.o()
        }
        d0.C1_2.a(currentComposer, innerMeasurePolicy, setMeasurePolicy)
        d0.C1_2.a(currentComposer, innerLocalMap, setLocalMap)
        if (currentComposer.O || currentComposer.x() != innerKeyHash) {
            A3.u_2.c(innerKeyHash, currentComposer, innerKeyHash, setCompositeKeyHash)
        }
        d0.C1_2.a(currentComposer, innerMaterialized, setModifier)

        // Like state, the callback is built once and kept through x() and p(), so it stays the
        // same object across passes and keeps pointing at the same state.
        currentComposer.L(287635351)
        var onPositioned = currentComposer.x()
        if (onPositioned == empty) {
            onPositioned = StateCallback(state, 1)
            currentComposer.p(onPositioned)
        }
        val positionedCallback = onPositioned as Function1<*, *>
        currentComposer.V(false)
        // The card is positioned by tooltipAnchor using the rank and the callback, its shape
        // follows state.value, and its content is a PriceAssessmentTooltip for the same assessment
        // and variant.
        Y.P_2.a(
            PriceAssessmentModifiers.tooltipAnchor(priceRank, positionedCallback),
            TooltipShapes.tooltipShape(
                state.value as Float?,
                false,
                currentComposer.s(P0.B0_2.f_4) as l1.c_2
            ),
            ThemeProvider.colors(currentComposer).background,
            ThemeProvider.colors(currentComposer).textPrimary,
            null,
            4f,
            l0.c_2.c(1663111856, PriceAssessmentTooltip(priceAssessment, variant), currentComposer),
            currentComposer,
            1769472,
            16
        )

        val barModifier = androidx.compose.foundation.layout.g_2.e(
            androidx.compose.foundation.layout.g_2.c(
                androidx.compose.foundation.layout.f_2.j(Modifier, 0.0f, 16f, 0.0f, 0.0f, 13),
                1.0f
            ),
            spacing
        )
        currentComposer.L(287662588)
        // One color is added per PriceRank constant in declaration order, so the list size always
        // equals the number of ranks, and the labels below walk values() in the same order.
        val ranks = PriceRank.values()
        val colors = ArrayList<x0.F_2>(ranks.size)
        // The current rank keeps its full color, the others are faded.
        for (rank in ranks) {
            val color: Long
            // When priceRank is a PriceRank value, exactly one rank matches it, so exactly one
            // entry keeps PriceRankViews.color unchanged.
            if (priceRank == rank) {
                currentComposer.L(1879347326)
                color = PriceRankViews.color(rank, currentComposer)
                currentComposer.V(false)
            } else {
                currentComposer.L(1879389579)
                color = x0.F_2.b(PriceRankViews.color(rank, currentComposer), 0.4f)
                currentComposer.V(false)
            }
            colors.add(x0.F_2(color))
        }
        // This V(false) closes the L(287662588) opened before the loop, so it must stay after the
        // loop rather than inside it.
        currentComposer.V(false)
        SegmentedBars.segmentedBar(barModifier, colors, 0.0f, currentComposer, 6, 4)

        val rowModifier = androidx.compose.foundation.layout.f_2.j(
            androidx.compose.foundation.layout.g_2.c(Modifier, 1.0f),
            0.0f,
            2f,
            0.0f,
            0.0f,
            13
        )
        val rowMeasurePolicy = L.t0_2.b(L.c_2.a, q0.c_2.a_2.j, currentComposer, 0)
        val rowKeyHash = currentComposer.P
        val rowLocalMap = currentComposer.Q()
        val rowMaterialized = androidx.compose.ui.e_2.c(rowModifier, currentComposer)
        val rowFactory = O0.g_2.a_2.b_5
        // Emit the row of rank labels.
        currentComposer.C()
        if (currentComposer.O) {
            currentComposer.D(rowFactory)
        } else {
            currentComposer.o()
        }
        d0.C1_2.a(currentComposer, rowMeasurePolicy, O0.g_2.a_2.g_4)
        d0.C1_2.a(currentComposer, rowLocalMap, O0.g_2.a_2.f_4)
        val rowSetKeyHash = O0.g_2.a_2.j
        if (currentComposer.O || currentComposer.x() != rowKeyHash) {
            A3.u_2.c(rowKeyHash, currentComposer, rowKeyHash, rowSetKeyHash)
        }
        d0.C1_2.a(currentComposer, rowMaterialized, O0.g_2.a_2.d_4)
        val rowScope = L.x0_2.a
        currentComposer.L(891916485)
        for (rank in PriceRank.values()) {
            val labelModifier = rowScope.a(Modifier, 1.0f, true)
            // Spaces become line breaks, so a label "A B" prints as A and B on separate lines.
            val label = PriceRankViews.label(rank, currentComposer).replace(" ", "\n", false)
            currentComposer.L(586461865)
            val labelTypography = currentComposer.s(AppThemeLocals.typography) as AppTypography
            currentComposer.V(false)
            val labelStyle = labelTypography.caption()
            val labelColor: Long
            // The current rank's label uses textPrimary, and the others use textPrimary passed
            // through x0.F_2.b with 0.4f, in the same way as the bar colors.
            if (priceRank == rank) {
                currentComposer.L(-304353146)
                currentComposer.L(-1932884888)
                val themeColors = currentComposer.s(AppThemeLocals.colors) as AppColors
                currentComposer.V(false)
                labelColor = themeColors.textPrimary
                currentComposer.V(false)
            } else {
                currentComposer.L(-304286093)
                currentComposer.L(-1932884888)
                val themeColors = currentComposer.s(AppThemeLocals.colors) as AppColors
                currentComposer.V(false)
                labelColor = x0.F_2.b(themeColors.textPrimary, 0.4f)
                currentComposer.V(false)
            }
            // The label color is folded into the style through X0.I_2.a, and the separate color
            // argument stays 0L.
            b5_2.b(
                label,
                labelModifier,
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
                X0.I_2.a(labelStyle, labelColor, 0L, null, null, 0L, null, null, 0, 0L, null, null, 16777214),
                currentComposer,
                0,
                0,
                65532
            )
        }
        com.google.android.gms.internal.ads.n0_2.d(currentComposer, false, true, true)

        // The footnote takes typography and colors in separate L/V pairs and passes textSecondary
        // as an explicit color with the footnote style.
        val legalModifier = androidx.compose.foundation.layout.f_2.j(Modifier, 0.0f, 32f, 0.0f, 0.0f, 13)
        currentComposer.L(586461865)
        val legalTypography = currentComposer.s(AppThemeLocals.typography) as AppTypography
        currentComposer.V(false)
        val legalStyle = legalTypography.footnote()
        currentComposer.L(-1932884888)
        val legalColors = currentComposer.s(AppThemeLocals.colors) as AppColors
        currentComposer.V(false)
        val legalColor = legalColors.textSecondary
        b5_2.b(
            T0.e_2.c(currentComposer, R.string.detail_price_assessment_legal_text_new_vehicle),
            legalModifier,
            legalColor,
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
            legalStyle,
            currentComposer,
            48,
            0,
            65528
        )
        currentComposer.V(true)
    }
    // This runs on both paths. The recomposer captures the incoming changed value, not dirty, and
    // is stored only when X() returns a scope.
    val scope = currentComposer.X()
    if (scope != null) {
        scope.d = PriceAssessmentSectionRecomposer(modifier, priceAssessment, variant, changed)
    }
}
