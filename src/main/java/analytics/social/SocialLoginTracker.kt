package analytics.social

import account.LoggedUser
import account.tracking.UserProfileFields
import analytics.dispatch.EventDispatcher
import analytics.login.SocialNetworkLoginErrorEvent
import analytics.login.SocialNetworkLoginEvent

class SocialLoginTracker(private val eventDispatcher: EventDispatcher) {
    fun trackSocialLogin(user: LoggedUser, socialNetwork: String) {
        // The profile, keyed by the user id, is set before the login event is dispatched.
        eventDispatcher.setProfile(user.id.toString(), UserProfileFields.from(user))
        eventDispatcher.dispatch(SocialNetworkLoginEvent(socialNetwork))
    }

    /**
     * Unlike trackSocialLogin, this sets no profile and only dispatches the error event.
     */
    fun trackSocialLoginError(socialNetwork: String, throwable: Throwable) {
        eventDispatcher.dispatch(SocialNetworkLoginErrorEvent(socialNetwork, throwable))
    }
}
