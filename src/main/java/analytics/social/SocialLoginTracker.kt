/*
 * Reports social-network login outcomes through one shared EventDispatcher. A success first stores
 * the user's profile and then dispatches a login event, while a failure dispatches only an error
 * event that carries the throwable.
 */
package analytics.social

import app.model.LoggedUser
import account.tracking.UserProfileFields
import events.EventDispatcher
import analytics.login.SocialNetworkLoginErrorEvent
import analytics.login.SocialNetworkLoginEvent

class SocialLoginTracker(val eventDispatcher: EventDispatcher) {
    fun trackSocialLogin(user: LoggedUser, socialNetwork: String) {
        // The profile is keyed by the user's id as a string and filled from the user's fields
        // before the login event goes out.
        eventDispatcher.setProfile(user.id.toString(), UserProfileFields.from(user))
        eventDispatcher.dispatch(SocialNetworkLoginEvent(socialNetwork))
    }

    fun trackSocialLoginError(socialNetwork: String, throwable: Throwable) {
        eventDispatcher.dispatch(SocialNetworkLoginErrorEvent(socialNetwork, throwable))
    }
}
