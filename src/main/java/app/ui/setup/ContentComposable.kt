/*
 * Composes a box with a 75%-alpha theme background that centres a column holding a circular
 * progress indicator above the text for textResId. The body emits both layout nodes by hand. Each
 * node is started or reused, then receives its measure policy, composition locals, composite key
 * hash and materialized modifier before its children are emitted. The two endNode calls at the end
 * close the column first and then the box.
 */
package app.ui.setup

import alignment.Alignments
import androidx.compose.ui.Modifier
import animation.ComposeHelpers
import composition.Composables
import graphics.Colors
import graphics.Shapes
import layout.BoxLayout
import layout.ColumnArrangements
import layout.ColumnLayout
import material.TextComponent
import node.UiNode
import resources.StringResources
import runtime.Composer
import runtime.ComposerSetter
import motor.theme.ThemeProvider

class ContentComposable(private val textResId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // whole body is skipped and the previous output is kept.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Box filling the available space with a translucent background
            val boxModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.g_2.c,
                Colors.withAlpha(ThemeProvider.colors(composer).background, 0.75f),
                Shapes.rectangle
            )
            val boxPolicy = BoxLayout.measurePolicy(Alignments.Defaults.center, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = androidx.compose.ui.e_2.c(boxModifier, composer)
            val nodeFactory = UiNode.Setters.nodeFactory
            // Without an applier, nodes cannot be emitted, so composition stops here with an
            // exception.
            if (composer.applier == null) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new node is created from the factory; on recomposition the
            // existing node at this position is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNode.Setters.setMeasurePolicy
            ComposerSetter.set(composer, boxPolicy, setMeasurePolicy)
            val setCompositionLocals = UiNode.Setters.setCompositionLocals
            ComposerSetter.set(composer, boxLocals, setCompositionLocals)
            val setCompositeKeyHash = UiNode.Setters.setCompositeKeyHash
            // The key hash is rewritten only when the node is new or the remembered value differs,
            // which avoids redundant updates on recomposition.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = UiNode.Setters.setModifier
            ComposerSetter.set(composer, boxMaterialized, setModifier)

            // Centered column with a progress indicator above the text
            val horizontalAlignment = Alignments.Defaults.centerHorizontally
            // The column stacks its children from the top and centres them horizontally.
            val columnPolicy = ColumnLayout.measurePolicy(ColumnArrangements.top, horizontalAlignment, composer, 48)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // The column is materialized from the bare Modifier, with no size or background of its
            // own.
            val columnMaterialized = androidx.compose.ui.e_2.c(modifier, composer)
            // Same applier check as for the box, repeated because the column is a separate node.
            if (composer.applier == null) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The setters fetched for the box are reused, since both nodes come from the same node
            // factory.
            ComposerSetter.set(composer, columnPolicy, setMeasurePolicy)
            ComposerSetter.set(composer, columnLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            ComposerSetter.set(composer, columnMaterialized, setModifier)
            val indicatorModifier = androidx.compose.foundation.layout.f_2.f(modifier, 24f)
            ProgressIndicators.circular(
                16, 3078, 0,
                ThemeProvider.colors(composer).onBackground,
                ThemeProvider.colors(composer).onBackground,
                indicatorModifier, composer
            )
            // The label uses the theme's body typography in onBackground, matching the indicator
            // colours; the trailing mask leaves the other parameters at their defaults.
            TextComponent.text(
                StringResources.stringResource(composer, textResId), null, ThemeProvider.colors(composer).onBackground,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, ThemeProvider.typography(composer).body(), composer, 0, 0, 65530
            )
            // The first call closes the column and the second closes the box; dropping either
            // would leave a node open and unbalance the composer's groups.
            composer.endNode()
            composer.endNode()
        }
        return Unit
    }
}
