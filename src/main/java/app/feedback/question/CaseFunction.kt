/*
 * A single function object whose behaviour is chosen by caseIndex: 0 applies a tapped Rating to a
 * RatingInputView, 1 yields an OwnerDisposable for a LayoutOwner, and any other index sets
 * semantics on a receiver.
 */
package app.feedback.question

import com.fenlelia.trust.feedback.input.ui.RatingInputView
import lambdas.ScreenLambda
import node.LayoutOwner
import node.OwnerDisposable
import runtime.EffectScope
import semantics.SemanticsKeys
import semantics.SemanticsKind
import semantics.SemanticsProperties
import semantics.SemanticsReceiver
import ui.ScreenContentHolder

class CaseFunction(
    val captured: Any,
    val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val rating = p1 as Rating
                val view = captured as RatingInputView
                view.selectRating(rating.id)
                // The listener gets the chosen id and the total rating count, for example (3, 5)
                // for id 3 among five ratings.
                view.onRatingSelected?.invoke(rating.id, view.ratings.size)
                Unit
            }
            1 -> {
                p1 as EffectScope
                OwnerDisposable(captured as LayoutOwner)
            }
            else -> {
                val receiver = p1 as SemanticsReceiver
                receiver.set(SemanticsKeys.kindKey, SemanticsKind(0))
                SemanticsProperties.setAction(receiver, ScreenLambda(captured as ScreenContentHolder, 3))
                Unit
            }
        }
    }
}
