/*
 * Packs five unrelated callbacks into one Function1, selected by caseIndex. One branch builds a
 * float keyframe animation, one reads keywords, one builds a fade-through content transform, and
 * two only check the argument's type. Indices other than 0 to 3 all take the AccountInfo branch.
 */
package app.ui.setup

import account.AccountInfo
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import detail.KeywordsTarget
import events.Event
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.tween

class TransitionLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Rises to 1, holds, falls back to 0 and holds over 1500 ms
                val builder = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                builder.durationMillis = 1500
                val firstKeyframe = with(builder) { 0.0f at 0 }
                val easing = FastOutSlowInEasing
                // Easing applies to the segment that starts at a keyframe, so the rise from 0 to
                // 375 ms and the fall from 750 to 1125 ms are eased.
                with(builder) { firstKeyframe using easing }
                with(builder) { 1.0f at 375 }
                with(builder) { 1.0f at 750 using easing }
                with(builder) { 0.0f at 1125 }
                with(builder) { 0.0f at 1500 using easing }
                return Unit
            }
            1 -> {
                // Only checks the argument's type and returns Unit.
                p1 as Event.Kind.Entry
                return Unit
            }
            2 -> {
                return (p1 as KeywordsTarget).keywords
            }
            3 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Fade-in lasts 250 ms after a 250 ms delay, so it starts exactly when the
                // undelayed 250 ms fade-out ends, giving a 500 ms transition.
                val enter = fadeIn(tween(250, 250))
                val exit = fadeOut(tween(250, 0))
                return ContentTransform(enter, exit)
            }
            else -> {
                // Only checks the argument's type and returns Unit.
                p1 as AccountInfo
                return Unit
            }
        }
    }
}
