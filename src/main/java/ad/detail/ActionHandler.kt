/*
 * Runs one callback whose behaviour is fixed by an integer kind given at construction. It casts
 * the target and the argument to the types that kind expects, so a mismatched pairing throws a
 * cast exception. Kind 0 opens an embedded media URL, 1 launches a coroutine and then sends an
 * event, and 2 formats a collection element. Kind 3 copies a profile into UI state, and any other
 * kind stores a user id.
 */
package ad.detail

import account.UserProfileResult
import app.ui.MediaContent
import coches.net.detail.AdDetailComposeFragment
import home.presenters.EventChannel
import home.presenters.HomeEvent
import home.presenters.UserListNextActionCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profile.ProfileField
import profile.ProfileState
import push.PushViewModel
import user.UserIdEvent
import v4.UserIdHolder

// Shared callback whose behaviour is selected by kind.
class ActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> (target as AdDetailComposeFragment).tracker.value.open(
                (value as MediaContent.MediaVariant.Embedded).url)
            1 -> {
                val channel = target as EventChannel
                channel.scope.launch(block = UserListNextActionCoroutine(channel))
                // The event is sent as soon as launch returns, without waiting for the launched
                // coroutine to finish.
                channel.onEvent(HomeEvent(0))
            }
            // Returns the placeholder when the element is the target itself, instead of calling
            // the target's toString.
            2 -> return if (value === target) "(this Collection)" else value.toString()
            3 -> {
                val profile = (value as UserProfileResult).profile
                (target as PushViewModel).uiState.update {
                    ProfileState.Content(
                        profile.userId,
                        ProfileField(profile.firstName, 2),
                        ProfileField(profile.lastName, 2),
                        ProfileField(profile.email, 2),
                        ProfileField(profile.phone, 2),
                        ProfileField(profile.postalCode, 2),
                        false
                    )
                }
            }
            else -> (target as UserIdHolder).store.userId = (value as UserIdEvent).userId
        }
        return Unit
    }
}
