/*
 * Shows the notification preferences screen in Compose and turns the view model's one-off events
 * into feedback messages or a jump to the system settings. The view model observes this activity's
 * lifecycle, its UI state feeds the content, and one scaffold state is shared so messages appear
 * in the content's scaffold. Each subscription event maps to its own success text.
 */
package coches.net.user.detail

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.button.FeedbackType
import app.ui.button.showFeedback
import base.BaseActivity
import coches.net.R
import motor.theme.AppTheme
import navigation.UserPreferencesNavigator
import notifications.NotificationPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.NotificationPreferencesEvent
import coches.net.user.detail.viewmodel.UserNotificationPreferencesViewModel
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.currentComposer

class UserNotificationPreferencesActivity : BaseActivity() {
    /**
     * Obtained through Koin's viewModel delegate, so it is created on first access, which is in
     * onCreate, and survives configuration changes.
     */
    val viewModel: UserNotificationPreferencesViewModel by viewModel()

    /**
     * Lazily injected through Koin and read only when a push event arrives, to check whether the
     * system lets this app's notifications through.
     */
    private val preferences by inject<NotificationPreferences>()

    /** Opens the screens this one leads to (read by its callbacks). */
    @JvmField
    val navigator: Lazy<UserPreferencesNavigator> = lazy { UserPreferencesNavigator(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the view model as a lifecycle observer so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        setContent {
            // Collected as Compose state, so each new value from the view model recomposes the
            // content that reads it.
            val state = viewModel.uiState.collectAsState()
            val scaffoldState = rememberScaffoldState()

            // The constant key starts the collection once when this block enters composition;
            // recompositions do not restart it, and it is cancelled when the composition is
            // disposed.
            LaunchedEffect(null) {
                val activity = this@UserNotificationPreferencesActivity

                // Emissions are handled one at a time: while a message is being shown this lambda
                // is suspended, so the next event waits for it.
                viewModel.eventsFlow.collect { emission ->
                    when (emission) {
                        NotificationPreferencesEvent.BulletinSubscribed -> {
                            showMessage(
                                scaffoldState,
                                activity.getString(R.string.success_subscribe_bulletin)
                            )
                        }

                        NotificationPreferencesEvent.PromotionsSubscribed -> {
                            showMessage(
                                scaffoldState,
                                activity.getString(R.string.success_subscribe_promotions)
                            )
                        }

                        NotificationPreferencesEvent.WhatsappSubscribed -> {
                            showMessage(
                                scaffoldState,
                                activity.getString(R.string.success_subscribe_whatsapp)
                            )
                        }

                        NotificationPreferencesEvent.RecommendationsSubscribed -> {
                            showMessage(
                                scaffoldState,
                                activity.getString(R.string.success_subscribe_recommendations)
                            )
                        }

                        // With the app's notifications blocked by the system, push needs them let
                        // through in the system settings first.
                        NotificationPreferencesEvent.PushEnabled -> {
                            if (!preferences.areNotificationsEnabled()) {
                                // The package extra opens the settings page for this app itself;
                                // when notifications are already allowed, the push event does
                                // nothing here.
                                startActivity(
                                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                                )
                            }
                        }
                    }
                }
            }

            AppTheme {
                // The content's own callbacks close this screen.
                UserNotificationPreferencesContent(
                    scaffoldState,
                    this@UserNotificationPreferencesActivity,
                    state,
                ).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * The feedback type is fixed to success, since every event that reaches this helper is a
     * successful subscription.
     */
    private suspend fun showMessage(
        scaffoldState: ScaffoldState,
        message: String
    ) {
        scaffoldState.showFeedback(FeedbackType.SUCCESS, message)
    }
}
