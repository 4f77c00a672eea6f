package app.ui.button

import alignment.Alignment
import androidx.compose.ui.Modifier
import box.BoxPolicies
import clip.ClipModifiers
import com.fenlelia.motor.uikit.R
import material.Icons
import node.UiNode
import nodes.NodeUpdates
import resources.Painters
import runtime.Composer
import runtime.Updater
import shapes.Shapes
import motor.theme.AppColors
import theme.ThemeLocals

/**
 * Draws a full star clipped to the value's share of its width, together with an unclipped empty
 * star in the same box.
 */
fun StarRating(
    value: Float,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restartGroup = composer.startRestartGroup(1402810837)
    var currentModifier = modifier
    // Compose change-tracking bits, one group per parameter.
    var dirty = if ((changed and 6) == 0) {
        (if (restartGroup.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    // Modifier is the second parameter, so its default flag is bit 2 and its change bits are 0x30.
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartGroup.changed(currentModifier)) 32 else 16)
    }
    // The body is skipped only when both value and modifier are unchanged and the composer allows
    // skipping.
    if ((dirty and 0x13) == 18 && restartGroup.getSkipping()) {
        restartGroup.skipToGroupEnd()
    } else {
        val companion = Modifier
        if (modifierDefault != 0) {
            currentModifier = companion
        }
        // For example, 1.4 becomes 1.0 and shows the whole full star, while -0.2 becomes 0.0 and
        // shows none of it.
        val clamp = value.coerceIn(0.0f, 1.0f)
        val boxPolicy = BoxPolicies.measurePolicy(Alignment.Companion.topStart, false)
        val keyHash = restartGroup.compoundKeyHash
        val locals = restartGroup.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.e_2.c(currentModifier, restartGroup)
        val nodeConstructor = UiNode.Companion.constructor
        restartGroup.startReusableNode()
        if (restartGroup.inserting) {
            restartGroup.createNode(nodeConstructor)
        } else {
            restartGroup.useNode()
        }
        Updater.set(restartGroup, boxPolicy, UiNode.Companion.setMeasurePolicy)
        Updater.set(restartGroup, locals, UiNode.Companion.setCompositionLocals)
        val setKeyHash = UiNode.Companion.setCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered one.
        if (restartGroup.inserting || restartGroup.rememberedValue() != keyHash) {
            NodeUpdates.applyKeyHash(keyHash, restartGroup, keyHash, setKeyHash)
        }
        Updater.set(restartGroup, materialized, UiNode.Companion.setModifier)
        val clipped = ClipModifiers.clip(companion, Shapes.rectangle)
        restartGroup.startReplaceGroup(-797514540)
        val clampChanged = restartGroup.changed(clamp)
        var container = restartGroup.rememberedValue()
        // The drawer is rebuilt only when the clamped value changes. Inputs of 1.2 and 1.5 both
        // clamp to 1.0 and reuse it.
        if (clampChanged || container == Composer.Empty) {
            container = FractionClipDrawer(clamp)
            restartGroup.updateRememberedValue(container)
        }
        val fractionClipDrawer = container as (Any?) -> Any
        restartGroup.end(false)
        // Only the full star gets the fraction clip.
        val fullStarModifier = androidx.compose.ui.draw.a_2.c(clipped, fractionClipDrawer)
        val vectorPainter = Painters.painterResource(R.drawable.uikit_ic_star_full, restartGroup, 0)
        restartGroup.startReplaceGroup(-1932884888)
        val colors = restartGroup.consume(ThemeLocals.LocalAppColors) as AppColors
        restartGroup.end(false)
        Icons.icon(vectorPainter, null, fullStarModifier, colors.rating, restartGroup, 48, 0)
        val emptyPainter = Painters.painterResource(R.drawable.uikit_ic_star_empty, restartGroup, 0)
        restartGroup.startReplaceGroup(-1932884888)
        val emptyColors = restartGroup.consume(ThemeLocals.LocalAppColors) as AppColors
        restartGroup.end(false)
        // The empty star is the second child of the box. It is drawn after the clipped full star
        // and covers the whole width.
        Icons.icon(emptyPainter, null, null, emptyColors.rating, restartGroup, 48, 4)
        // This closes the node opened by startReusableNode.
        restartGroup.end(true)
    }
    val scope = restartGroup.endRestartGroup()
    if (scope != null) {
        scope.updateScope = StarRatingRecompose(value, currentModifier, changed, defaults)
    }
}
