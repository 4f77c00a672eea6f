/*
 * Renders one recommendation row of a lazy list. The lambda receives the item scope, the index,
 * the composer and change flags, looks up the item at that index and draws it through
 * RecommendationRow. Each item's selection is a remembered state seeded from selectedIds, and it
 * picks the label and whether the feature indicator shows. Click, long-click and forwarding
 * actions are remembered and rebuilt only when their callback or item changes. Remembered values
 * are matched by position inside numbered groups, so every group start must keep its end and the
 * call order must stay fixed across recompositions.
 */
package app.account.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.fenlelia.motor.compose.R
import kotlin.jvm.internal.Lambda
import microcard.MicroCardModel
import app.ui.button.RecommendationRow

class RecommendationListContent(
    val items: ArrayList<MicroCardModel>,
    val isCallOnly: Boolean,
    val onItemClick: (MicroCardModel) -> Unit,
    val isEnabled: Boolean,
    val onItemLongClick: (MicroCardModel) -> Unit,
    val selectedIds: List<Int>
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        val lazyItemScope = p1
        val intValue = (p2 as Number).toInt()
        val composer = p3 as Composer
        val intValue2 = (p4 as Number).toInt()

        var bitmask4 = intValue2
        // When the caller left bits 2 and 4 clear, the scope is compared here: 4 marks it changed
        // and 2 unchanged.
        val bitmask5 = if (intValue2 and 6 == 0) {
            val changedBits = if (composer.changed(lazyItemScope)) 4 else 2
            bitmask4 = intValue2 or changedBits
            bitmask4
        } else {
            intValue2
        }

        // Adds the index change bits when the caller did not provide them
        val bitmask6 = if (bitmask5 and 48 == 0) {
            val indexBits = if (composer.changed(intValue)) 32 else 16
            bitmask4 = bitmask5 or indexBits
            bitmask4
        } else {
            bitmask5
        }

        // Nothing changed and the composer allows skipping
        if ((bitmask6 and 147) == 146 && (composer.skipping)) {
            composer.skipToGroupEnd()
        } else {
            // An index outside items throws IndexOutOfBoundsException.
            val bitmask_aux = items[intValue]
            composer.startReplaceableGroup(-1032961695)
            composer.startReplaceableGroup(-1003153051)
            var `object` = composer.rememberedValue()
            val empty = Composer.Empty
            if (`object` == empty) {
                // The state is seeded once per item slot; later changes to selectedIds do not
                // reset a value already remembered.
                `object` = mutableStateOf(selectedIds.contains(bitmask_aux.id.toInt()))
                composer.updateRememberedValue(`object`)
            }
            val composerWithComposition = `object` as MutableState<Any?>
            composer.endReplaceableGroup()

            val string: String
            val isItemSelected = composerWithComposition.value as Boolean
            // A selected call-only row shows the contacted label, any row that is not call-only
            // shows the call label, and an unselected call-only row shows the contact label.
            if (isItemSelected && isCallOnly) {
                composer.startReplaceableGroup(-1003147771)
                string = T0.e_2.c(composer, R.string.uikit_contacted_recommendations)
                composer.endReplaceableGroup()
            } else if (!isCallOnly) {
                composer.startReplaceableGroup(-1003144960)
                string = T0.e_2.c(composer, R.string.uikit_call_recommendations)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1003142717)
                string = T0.e_2.c(composer, R.string.uikit_contact_recommendations)
                composer.endReplaceableGroup()
            }

            val modifierObject = Modifier
            composer.startReplaceableGroup(-1003137036)

            var objectBis = composer.rememberedValue()
            if (objectBis == empty) {
                objectBis = MutableInteractionSource()
                composer.updateRememberedValue(objectBis)
            }
            val indication = objectBis as MutableInteractionSource
            composer.endReplaceableGroup()

            val clipRect = 6
            val shape = Y.w2_2.b(clipRect, true)

            composer.startReplaceableGroup(-1003133341)
            // The action is recreated only when onItemClick or the item changed; otherwise the
            // remembered instance is reused.
            val value = composer.changed(onItemClick) or composer.changed(bitmask_aux)
            var objectTris = composer.rememberedValue()
            if (value || objectTris == empty) {
                objectTris = ItemSelectAction(onItemClick, bitmask_aux)
                composer.updateRememberedValue(objectTris)
            }
            val function1 = objectTris as () -> Unit
            composer.endReplaceableGroup()

            val clickableModifier = androidx.compose.foundation.b_2.b(
                modifierObject,
                indication,
                shape,
                false, null, function1, 28
            )
            // The indicator is hidden for a selected call-only row; otherwise it shows only when
            // the subtitle is present and not blank.
            val isFeatureIndicatorVisible = if ((composerWithComposition.value as Boolean) && isCallOnly) false
            else (bitmask_aux.subtitle?.isBlank()?.not() ?: false)

            composer.startReplaceableGroup(-1003123819)
            val longClickChanged = composer.changed(onItemLongClick) or composer.changed(bitmask_aux)
            var longClickObject = composer.rememberedValue()
            if (longClickChanged || longClickObject == empty) {
                // Unlike the click action, this one also holds the selection state object.
                longClickObject = ItemSelectAndFlagAction(onItemLongClick, bitmask_aux, composerWithComposition)
                composer.updateRememberedValue(longClickObject)
            }
            val item0 = longClickObject as () -> Unit
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-1003130685)
            val forwardChanged = composer.changed(onItemClick) or composer.changed(bitmask_aux)
            var forwardObject = composer.rememberedValue()
            if (forwardChanged || forwardObject == empty) {
                // A third action built from the same click callback and item, passed to the row
                // separately from the click modifier.
                forwardObject = ValueForwardingAction(onItemClick, bitmask_aux, 0)
                composer.updateRememberedValue(forwardObject)
            }
            val arg8 = forwardObject as () -> Unit
            composer.endReplaceableGroup()

            RecommendationRow.content(clickableModifier, bitmask_aux, isEnabled, string, isFeatureIndicatorVisible, 0f, item0, arg8, composer, 0, 32)

            // Closes the outer group opened before the selection state.
            composer.endReplaceableGroup()
        }

        return Unit
    }
}
