/*
 * Runs a social sign-in screen that finishes an account link from the extras it is started with,
 * and reports the outcome to its caller through the activity result. The Compose UI reads flags
 * from the view model's state, and the view model is built from two of the extras. Two collectors
 * run while the activity is started. One turns one-off events into closing the screen or opening
 * legal pages. The other reacts to state by tracking login success or failure and finishing.
 */
package coches.net.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlelia.motor.common.webview.ui.PrivacyPolicyActivity
import com.fenlelia.motor.common.webview.ui.TOSActivity
import account.tracking.UserProfileFields
import app.account.link.LinkAccountsState2 as SocialLoginState
import app.account.link.SocialLoginViewModel
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import analytics.social.SocialLoginTracker
import events.SocialLoginFailedEvent
import events.SocialLoginSucceededEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import socialLogin.SocialLoginEvent
import socialLogin.SocialLoginFailure
import motor.theme.AppTheme
import tracking.SocialLoginCancelledEvent
import tracking.SocialLoginViewedEvent

public class SocialLoginActivity : ComponentActivity() {

  /**
   * Extras are read lazily on first use, so the intent is ready by then; a missing extra becomes
   * an empty string.
   */
  private val accountInfo: String by lazy { intent.getStringExtra("extra:accountInfo").orEmpty() }

  private val regToken: String by lazy { intent.getStringExtra("extra:regToken").orEmpty() }

  private val socialNetwork: String by lazy { intent.getStringExtra("extra:socialNetwork").orEmpty() }

  /**
   * The view model receives accountInfo and regToken as constructor parameters, which forces both
   * lazy extras when it is first created.
   */
  private val viewModel: SocialLoginViewModel by viewModel { parametersOf(accountInfo, regToken) }

  private val tracker: SocialLoginTracker by inject()

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      val state by viewModel.state.collectAsState()
      // Each flag is false unless the state is NotLogged, so a Logged state renders as not
      // loading, with no error and nothing accepted.
      val isLoading = state is SocialLoginState.NotLogged && (state as SocialLoginState.NotLogged).loading
      val announcementsAccepted =
        state is SocialLoginState.NotLogged && (state as SocialLoginState.NotLogged).newsletter
      val hasError = state is SocialLoginState.NotLogged && (state as SocialLoginState.NotLogged).error != null
      val termsAccepted = state is SocialLoginState.NotLogged && (state as SocialLoginState.NotLogged).consents
      AppTheme {
        SocialLoginScreen(isLoading, announcementsAccepted, hasError, termsAccepted, viewModel)
      }
    }
    lifecycleScope.launch {
      // Both collectors are cancelled when the activity stops and relaunched when it starts again.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.events.collect { event ->
            when (event) {
              // Closing tracks a cancellation for the current network before returning
              // RESULT_CANCELED.
              SocialLoginEvent.Close -> {
                tracker.eventDispatcher.dispatch(SocialLoginCancelledEvent(socialNetwork))
                setResult(RESULT_CANCELED)
                finish()
              }
              SocialLoginEvent.OpenPrivacyPolicy -> {
                val intent = Intent(this@SocialLoginActivity, PrivacyPolicyActivity::class.java)
                intent.setPackage("motos.net")
                ContextCompat.startActivity(this@SocialLoginActivity, intent, null)
              }
              SocialLoginEvent.OpenTermsOfService -> {
                val intent = Intent(this@SocialLoginActivity, TOSActivity::class.java)
                intent.setPackage("motos.net")
                ContextCompat.startActivity(this@SocialLoginActivity, intent, null)
              }
            }
          }
        }
        launch {
          viewModel.state.collect { state ->
            when (state) {
              is SocialLoginState.Logged -> {
                val session = state.loggedUser
                // A user without the preference key counts as not having accepted announcements.
                val announcementsAccepted = session.user.preferences["portal_announcements"] ?: false
                val user = session.user
                val userId = user.id.toString()
                val properties = UserProfileFields.from(user)
                // The profile is set before the success event is dispatched, and only then does
                // the activity finish with RESULT_OK.
                tracker.eventDispatcher.setProfile(userId, properties)
                tracker.eventDispatcher.dispatch(SocialLoginSucceededEvent(announcementsAccepted, socialNetwork))
                setResult(RESULT_OK)
                finish()
              }
              is SocialLoginState.NotLogged -> {
                // A failure event is dispatched each time this collector receives a NotLogged
                // state whose error is non-null.
                if (state.error != null) {
                  tracker.eventDispatcher.dispatch(SocialLoginFailedEvent(socialNetwork, SocialLoginFailure()))
                }
              }
            }
          }
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // This runs on every start, including a return from the privacy or terms screens, so the
    // viewed event can be sent more than once.
    tracker.eventDispatcher.dispatch(SocialLoginViewedEvent(socialNetwork))
  }

  public companion object {
    @JvmStatic
    public fun viewModelOf(activity: SocialLoginActivity): SocialLoginViewModel = activity.viewModel

    /**
     * The network extra is always set to google, whatever the caller signs in with.
     */
    public fun newIntent(context: Context, accountInfo: String, regToken: String): Intent {
      val intent = Intent(context, SocialLoginActivity::class.java)
      intent.putExtra("extra:accountInfo", accountInfo)
      intent.putExtra("extra:regToken", regToken)
      intent.putExtra("extra:socialNetwork", "google")
      return intent
    }
  }
}
