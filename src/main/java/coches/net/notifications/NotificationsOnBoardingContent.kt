package coches.net.notifications

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import account.onboarding.ui.OnBoardingScreen
import account.onboarding.ui.NotificationsOnBoardingToggleListener
import onboarding.NotificationsOnBoardingEvent

/** The onboarding screen: turn notifications on, or leave it for later. */
@Composable
internal fun NotificationsOnBoardingActivity.notificationsOnboardingContent() {
    val toggle = NotificationsOnBoardingToggleListener(this)
    OnBoardingScreen.show({ toggle.onValueChanged(true) }, { toggle.onValueChanged(false) })
}

/** Asks for the permission or closes, as the view model says. */
internal suspend fun NotificationsOnBoardingActivity.onboardingEffect() {
    viewModel.events.collect { event ->
        when (event) {
            NotificationsOnBoardingEvent.RequestPermission -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            NotificationsOnBoardingEvent.Close -> finish()
        }
    }
}
