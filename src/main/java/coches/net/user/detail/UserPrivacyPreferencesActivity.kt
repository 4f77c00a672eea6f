/*
 * Shows the privacy preferences screen in Compose, asks the view model to load the user's privacy
 * data, and turns its one-off events into feedback messages. Each event picks both the message
 * text and its feedback type (success, error or info), which the shared scaffold state then shows
 * in the content's scaffold. The events cover segmented ads, account deletion and data takeout.
 */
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.PrivacyPreferencesEvent
import coches.net.user.detail.viewmodel.UserPrivacyPreferencesViewModel
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.currentComposer

class UserPrivacyPreferencesActivity : BaseActivity() {
    /**
     * Created through Koin's viewModel delegate and registered as a lifecycle observer in
     * onCreate, before any content is composed.
     */
    val viewModel: UserPrivacyPreferencesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)

        setContent {
            // Collected as Compose state, so the content recomposes with each new value.
            val state = viewModel.uiState.collectAsState()
            val scaffoldState = rememberScaffoldState()

            // Called from the composable body itself, so it runs on the first composition and
            // again each time this block recomposes.
            viewModel.loadUserPrivacy()

            // The constant key starts the collection once, and recomposition does not restart it;
            // events are handled in order, each waiting until its message call returns.
            LaunchedEffect(null) {
                val activity = this@UserPrivacyPreferencesActivity

                viewModel.eventsFlow.collect { emission ->
                    when (emission) {
                        // Enabling and updating segmented ads share one success message.
                        PrivacyPreferencesEvent.SegmentedAdsEnabled,
                        PrivacyPreferencesEvent.SegmentedAdsUpdated -> {
                            showMessage(
                                scaffoldState,
                                FeedbackType.SUCCESS,
                                activity.getString(R.string.success_enable_segmented_ads)
                            )
                        }

                        PrivacyPreferencesEvent.DeleteAccountFailed -> {
                            showMessage(
                                scaffoldState,
                                FeedbackType.ERROR,
                                activity.getString(R.string.e_delete_account_failed)
                            )
                        }

                        // A completed deletion is reported as information rather than as success.
                        PrivacyPreferencesEvent.DeleteAccountSucceeded -> {
                            showMessage(
                                scaffoldState,
                                FeedbackType.INFO,
                                activity.getString(R.string.user_detail_privacy_delete_succes)
                            )
                        }

                        is PrivacyPreferencesEvent.TakeoutCompleted -> {
                            // The event's count is passed as the format argument of the string
                            // resource, so a count of 3 fills the string's placeholder with 3.
                            showMessage(
                                scaffoldState,
                                FeedbackType.SUCCESS,
                                activity.getString(
                                    R.string.success_takeout_completed,
                                    emission.count
                                )
                            )
                        }

                        // A takeout that is still in progress is shown with the success style.
                        PrivacyPreferencesEvent.TakeoutInProgress -> {
                            showMessage(
                                scaffoldState,
                                FeedbackType.SUCCESS,
                                activity.getString(R.string.success_takeout_in_progress)
                            )
                        }

                        PrivacyPreferencesEvent.TakeoutFailed -> {
                            showMessage(
                                scaffoldState,
                                FeedbackType.ERROR,
                                activity.getString(R.string.e_takeout_failed)
                            )
                        }
                    }
                }
            }

            AppTheme {
                // The content's own callbacks close this screen.
                UserPrivacyPreferencesContent(
                    scaffoldState,
                    this@UserPrivacyPreferencesActivity,
                    state,
                ).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * The feedback type comes from each event branch, which decides how the message is styled.
     */
    private suspend fun showMessage(
        scaffoldState: ScaffoldState,
        type: FeedbackType,
        message: String
    ) {
        scaffoldState.showFeedback(type, message)
    }
}
