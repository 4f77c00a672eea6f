/*
 * Acts as a no-argument callback whose action is chosen by kind, casting target to what that case
 * needs: running a stored callback, reading an accent colour from a view holder's context, binding
 * a card or screen, posting a close event for a social login screen, or returning an array
 * iterator. Cases 0 and 3 return Unit; the rest return their call's result.
 */
package app.offers

import carfax.CarfaxCard
import carfax.CarfaxCardBinder
import coches.net.detail.screen.CommentsScreen
import com.fenlelia.motor.account.user.SocialLoginActivity
import com.fenlelia.motor.uikit.R
import loginevent.SocialLoginEvent
import viewholders.AdViewHolder

class DispatchingThunk(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when(kind) {
            0 -> {
                val callback = target as () -> Any?
                callback.invoke()
                Unit
            }
            1 -> { // accent color
                val holder = target as AdViewHolder
                holder.itemView.context.getColor(R.color.uikit_rebrand_aqua)
            }
            2 -> {
                val card = target as CarfaxCard
                CarfaxCardBinder.bind(card)
            }
            3 -> {
                val activity = target as SocialLoginActivity
                SocialLoginActivity.viewModelOf(activity).actions.post(SocialLoginEvent.Close)
                Unit
            }
            4 -> { // array iterator
                val values = target as Array<*>
                values.iterator()
            }
            else -> {
                val screen = target as CommentsScreen
                CarfaxCardBinder.bind(screen)
            }

        }
}
