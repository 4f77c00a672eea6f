/*
 * Maps an argument to a new value chosen by kind, for use as a state transformer or transition
 * factory. Kind 0 ignores a string and returns Unit, kinds 1 and 2 return adjusted copies of a
 * search filter or form state, kind 3 yields Failure, and any other kind builds a fade transition.
 * Each branch first casts the argument, so a wrong type throws.
 */
package app.ui.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.form.model.SearchFilter
import coches.net.filter.FilterForm
import tagged.TaggedValue

class ScreenStateMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            p0 as String
            Unit
        }
        // Moves the lower bound of the year range to 2020
        1 -> {
            val filter = p0 as SearchFilter
            filter.copy(yearRange = filter.yearRange.copy(from = 2020))
        }
        2 -> {
            val state = p0 as FilterForm.FormState
            // Only dialog visibility changes; the rest of the form state is kept.
            state.copy(isDialogVisible = false)
        }
        3 -> {
            // Any input, null included, maps to Failure.
            p0 as TaggedValue<*>?
            TaggedValue.Failure<Any?>()
        }
        // Fade-in after a 250 ms delay, fade-out immediately
        else -> {
            p0 as AnimatedContentTransitionScope<*>
            ContentTransform(
                fadeIn(animationSpec = tween(durationMillis = 250, delayMillis = 250)),
                fadeOut(animationSpec = tween(durationMillis = 250))
            )
        }
    }
}
