package com.fenlelia.motor.account.onboarding.notifications

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import onboarding.NotificationsOnBoardingViewModel

/** The onboarding's "turn on" action, run in the view model's scope. */
class EnableNotificationsAction(
    private val viewModel: NotificationsOnBoardingViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.enableNotifications()
}
