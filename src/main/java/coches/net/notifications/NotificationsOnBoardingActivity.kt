/*
 * Shows the notifications onboarding screen as a Compose activity. Its view model is injected by
 * Koin and observes the activity lifecycle. A permission-request launcher is registered when the
 * activity is built. The composition starts a one-time effect next to the themed content, and both
 * are extension functions called on this activity.
 */
package coches.net.notifications

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import onboarding.NotificationsOnBoardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.PermissionResultCallback
import motor.theme.AppTheme

internal class NotificationsOnBoardingActivity : AppCompatActivity() {

    val viewModel: NotificationsOnBoardingViewModel by viewModel()

    /**
     * Registering in a property initializer happens before the activity is started, which is when
     * the Activity Result API requires registration.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(this)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once added, the view model receives this activity's lifecycle events for as long as the
        // activity exists.
        lifecycle.addObserver(viewModel)
        setContent {
            // A Unit key makes the effect start once, when the composition is first entered,
            // rather than on each recomposition.
            LaunchedEffect(Unit) {
                this@NotificationsOnBoardingActivity.onboardingEffect()
            }
            AppTheme {
                this@NotificationsOnBoardingActivity.notificationsOnboardingContent()
            }
        }
    }
}
