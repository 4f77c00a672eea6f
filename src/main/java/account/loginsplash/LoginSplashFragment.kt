/*
 * Shows the sign-in prompt and reacts to its view model. Buttons call the view model or start
 * Google sign-in. onEvent handles the events the view model's state emits, collected while the
 * view is started: it opens the sign-in screen, the social sign-up or the account link, or closes
 * the splash. Google sign-in hands its server auth code to the view model, and its errors choose
 * between social sign-up, account linking and a toast. Screens started through socialLoginLauncher
 * report RESULT_OK, which is passed on as onLoginClicked.
 */
package account.loginsplash

import account.errors.LinkAccountsRequiredException
import account.errors.SocialLoginRequiredException
import account.signin.SignInMode
import analytics.social.SocialLoginTracker
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.domain.models.LoggedUserAgent
import app.login.PaymentMethod
import coches.net.R
import coches.net.notifications.NotificationsOnBoardingActivity
import coches.net.user.SocialLoginActivity
import com.fenlelia.motor.account.user.SocialLoginLinkAccountsActivity
import com.fenlelia.motor.account.user.UserActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import logintracking.LoginCloseType
import logintracking.LoginTrackingEvent
import motor.theme.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The login splash: says why the user should sign in (MESSAGE) and offers Google, email login and
 * sign-up. Shown as a bottom sheet over a screen, or as the first step of the sign-in screen
 * (UserActivity), where it is added to a container and so is no dialog. Once signed in, onSuccess
 * runs, EXIT_MESSAGE is shown and the splash closes.
 */
class LoginSplashFragment : BottomSheetDialogFragment() {

    /**
     * It observes this fragment's lifecycle, as added in onCreate, and emits the events onEvent
     * handles.
     */
    val viewModel: LoginSplashViewModel by viewModel()

    private val tracker: SocialLoginTracker by inject()

    private val loggedUserAgent: LoggedUserAgent by inject()

    /** Runs once the user is signed in; only this instance holds it, it is not in the arguments. */
    var onSuccess: () -> Unit = {}

    /**
     * The last account a successful Google sign-in result returned, kept even when it has no
     * server auth code.
     */
    var googleAccount: GoogleSignInAccount? = null

    /**
     * Built lazily on the first Google tap, since it needs the attached activity; it asks for the
     * email and a server auth code for the configured server client id.
     */
    val googleSignInClient: GoogleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
        GoogleSignIn.getClient(requireActivity(), options)
    }

    /**
     * Activity result launchers must be registered before the fragment is created, hence a field
     * initializer. A cancelled or failed sign-in result is ignored.
     */
    private val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // getResult throws ApiException when the sign-in failed, so the catch only tracks
                // it and the user sees nothing.
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                googleAccount = account
                // Only a server auth code lets the backend sign the user in.
                account?.serverAuthCode?.let { viewModel.loginGoogleSignIn(it) }
            } catch (e: ApiException) {
                tracker.trackSocialLoginError(GOOGLE, e)
            }
        }
    }

    /** The sign-in screen, the social sign-up and the account link: each ends the splash when it signs the user in. */
    val socialLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.onLoginClicked()
    }

    /**
     * Zero, the Bundle default, means none was given, so the default message is used; exitMessage
     * falls back the same way to login_success.
     */
    private val message: Int get() = arguments?.getInt(ARG_MESSAGE, 0)?.takeIf { it != 0 } ?: R.string.default_login_splash_message
    private val exitMessage: Int get() = arguments?.getInt(ARG_EXIT_MESSAGE, 0)?.takeIf { it != 0 } ?: R.string.login_success
    /**
     * valueOf throws IllegalArgumentException if the stored name is not a PaymentMethod constant;
     * with no argument the origin is null.
     */
    private val origin: PaymentMethod? get() = arguments?.getString(ARG_ORIGIN)?.let { PaymentMethod.valueOf(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model observes the fragment's own lifecycle, from creation on, not the view's.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(stringResource(message), style = MaterialTheme.typography.titleLarge)
                        Button(onClick = { googleSignInLauncher.launch(googleSignInClient.signInIntent) }, Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.login_splash_google))
                        }
                        OutlinedButton(onClick = { viewModel.onSignUpClicked() }, Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.login_splash_email))
                        }
                        TextButton(onClick = { viewModel.showSignUp() }, Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.login_splash_signup))
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start, so events are never handled while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::onEvent)
            }
        }
    }

    private fun onEvent(event: LoginSplashEvent) {
        when (event) {
            LoginSplashEvent.ShowLogin -> openSignIn(SignInMode.LOGIN)
            LoginSplashEvent.ShowSignUp -> openSignIn(SignInMode.SIGNUP)
            is LoginSplashEvent.ShowSocialUserLogged -> {
                tracker.trackSocialLogin(event.loggedUser.user, event.socialNetwork)
                viewModel.onLoginClicked()
            }
            is LoginSplashEvent.ShowErrorGoogleLoginSocial -> {
                val error = event.throwable
                tracker.trackSocialLoginError(GOOGLE, error)
                val context = requireContext()
                // A not yet registered account goes to the social sign-up with its email and
                // token. An account of another provider goes to linking with the registration
                // token and email. Any of these values missing, or any other error, shows a toast.
                // Both screens report back through socialLoginLauncher.
                when {
                    error is SocialLoginRequiredException && error.email != null && error.token != null ->
                        socialLoginLauncher.launch(SocialLoginActivity.newIntent(context, error.email, error.token))
                    error is LinkAccountsRequiredException && error.regToken != null && error.email != null ->
                        socialLoginLauncher.launch(SocialLoginLinkAccountsActivity.newIntent(context, error.regToken, error.email))
                    else -> Toast.makeText(context, R.string.login_splash_google_error, Toast.LENGTH_LONG).show()
                }
            }
            // Opens the notifications onboarding, then closes the splash, which runs onSuccess
            // first if the user is signed in.
            LoginSplashEvent.ShowTalveZa -> {
                startActivity(Intent(requireContext(), NotificationsOnBoardingActivity::class.java))
                close()
            }
            LoginSplashEvent.Close -> close()
        }
    }

    /** Inside the sign-in screen the screen shows the form; over another screen the sign-in screen opens on it. */
    fun openSignIn(mode: SignInMode) {
        val host = activity
        // showsDialog is false when the fragment was added to a container, so the sign-in screen
        // is itself the host and switches its own form.
        if (host is UserActivity && !showsDialog) {
            host.show(mode)
        } else {
            // Passes on the splash's message, exit message, origin and mode, so the sign-in screen
            // shows the same texts; its RESULT_OK comes back as onLoginClicked.
            socialLoginLauncher.launch(UserActivity.newIntent(requireContext(), message, exitMessage, origin, mode))
        }
    }

    private fun close() {
        // Read once so that the success callback, the toast and the activity result all agree.
        val signedIn = loggedUserAgent.isLogged()
        if (signedIn) {
            onSuccess()
            Toast.makeText(requireContext(), exitMessage, Toast.LENGTH_SHORT).show()
        }
        val host = activity
        if (host is UserActivity && !showsDialog) {
            // The host ends with OK only if the user is signed in, so whoever started it can tell
            // a sign-in from a cancel.
            host.setResult(if (signedIn) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            host.finish()
        } else {
            dismiss()
        }
    }

    /** Swiping the sheet away or going back closes it without signing in. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only in the dialog form, on back, on a swipe or on a tap outside; the view
        // model's dispatcher receives it as a back-gesture close.
        viewModel.eventDispatcher.dispatch(LoginTrackingEvent(LoginCloseType.BACK_GESTURE))
    }

    companion object {
        private const val GOOGLE = "google"
        private const val ARG_ORIGIN = "ORIGIN"
        private const val ARG_EXIT_MESSAGE = "EXIT_MESSAGE"
        private const val ARG_MESSAGE = "MESSAGE"

        /**
         * A splash the system recreates from its arguments, for example after a configuration
         * change, starts again with the empty onSuccess.
         */
        fun newInstance(origin: PaymentMethod, exitMessage: Int, message: Int, onSuccessLogin: () -> Unit): LoginSplashFragment =
            LoginSplashFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORIGIN, origin.name)
                    putInt(ARG_EXIT_MESSAGE, exitMessage)
                    putInt(ARG_MESSAGE, message)
                }
                onSuccess = onSuccessLogin
            }
    }
}
