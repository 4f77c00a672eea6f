package coches.net.user.detail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.button.FeedbackType
import app.ui.button.showFeedback
import base.BaseActivity
import coches.net.R
import motor.theme.AppTheme
import notifications.NotificationPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.NotificationPreferencesEvent
import preferences.UserNotificationPreferencesViewModel
import scaffold.UiState
import scaffold.rememberUiState

class UserNotificationPreferencesActivity : BaseActivity() {
    private val viewModel: UserNotificationPreferencesViewModel by viewModel()

    private val preferences by inject<NotificationPreferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        setContent {
            val state by viewModel.state.collectAsState()
            val snackbarHostState = rememberUiState()

            // The constant key starts the collector once when the content enters composition.
            // Recomposition does not restart it, and leaving composition cancels it.
            LaunchedEffect(null) {
                // Inside the coroutine `this` is the coroutine scope, so the activity is captured
                // for string lookups.
                val activity = this@UserNotificationPreferencesActivity

                // Events are handled one at a time. showMessage suspends, so the next event waits
                // until it returns.
                viewModel.events.collect { emission ->
                    when (emission) {
                        NotificationPreferencesEvent.BulletinSubscribed -> {
                            showMessage(
                                snackbarHostState,
                                activity.getString(R.string.success_subscribe_bulletin)
                            )
                        }

                        NotificationPreferencesEvent.PromotionsSubscribed -> {
                            showMessage(
                                snackbarHostState,
                                activity.getString(R.string.success_subscribe_promotions)
                            )
                        }

                        NotificationPreferencesEvent.WhatsappSubscribed -> {
                            showMessage(
                                snackbarHostState,
                                activity.getString(R.string.success_subscribe_whatsapp)
                            )
                        }

                        NotificationPreferencesEvent.RecommendationsSubscribed -> {
                            showMessage(
                                snackbarHostState,
                                activity.getString(R.string.success_subscribe_recommendations)
                            )
                        }
                    }
                }
            }

            AppTheme {
                UserNotificationPreferencesContent(
                    snackbarHostState,
                    state,
                ) {
                    // The trailing callback closes this screen.
                    finish()
                }
            }
        }
    }

    /**
     * Every notification event is a subscription confirmation, so the feedback type is always
     * SUCCESS.
     */
    private suspend fun showMessage(
        snackbarHostState: UiState,
        message: String
    ) {
        snackbarHostState.showFeedback(FeedbackType.SUCCESS, message)
    }
}
