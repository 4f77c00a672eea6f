package app.ui.setup

import account.AccountInfo
import animation.AnimatedContentTransitionScope
import animation.ContentTransform
import animation.EnterExitTransitions
import detail.KeywordsTarget
import events.Event
import motion.AnimationSpecs
import motion.Easings
import motion.KeyframesSpec

/**
 * caseIndex picks which lambda body runs. Any index other than 0 to 3 falls through to the
 * AccountInfo case.
 */
class TransitionLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Rises to 1, holds, falls back to 0 and holds over 1500 ms
                val builder = p1 as KeyframesSpec.KeyframesSpecBuilder
                builder.durationMillis = 1500
                // Keyframes at 0, 375, 750, 1125 and 1500 ms split the duration into equal
                // quarters. The easing on the 0 and 750 ms keyframes shapes the rise and the fall.
                val firstKeyframe = builder.at(0.0f, 0)
                val easing = Easings.standard
                firstKeyframe.easing = easing
                builder.at(1.0f, 375)
                builder.at(1.0f, 750).easing = easing
                builder.at(0.0f, 1125)
                builder.at(0.0f, 1500).easing = easing
                return Unit
            }
            1 -> {
                p1 as Event.Kind.Entry
                return Unit
            }
            2 -> {
                return (p1 as KeywordsTarget).keywords
            }
            3 -> {
                p1 as AnimatedContentTransitionScope
                // The fade-in is delayed 250 ms, so it begins only once the 250 ms fade-out has
                // finished.
                val enter = EnterExitTransitions.fadeIn(AnimationSpecs.tween(250, 250, null, 4), 2)
                val exit = EnterExitTransitions.fadeOut(AnimationSpecs.tween(250, 0, null, 6), 2)
                return ContentTransform(enter, exit)
            }
            else -> {
                p1 as AccountInfo
                return Unit
            }
        }
    }
}
