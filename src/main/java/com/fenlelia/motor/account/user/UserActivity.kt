package com.fenlelia.motor.account.user

import account.loginsplash.LoginSplashFragment
import account.signin.SignInMode
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.login.PaymentMethod
import coches.net.R
import coches.net.notifications.NotificationsOnBoardingActivity
import coches.net.user.login.ui.LoginFragment
import android.widget.Toast
import org.koin.android.ext.android.inject
import signupui.SignUpFragment
import talveza.TalveZaState

/**
 * The sign-in screen, opened with a title and a description of why: it starts on the login splash
 * (or straight on the login or sign-up form when a mode is given); the forms are pushed over it.
 */
class UserActivity : AppCompatActivity() {

    private val isOnBoardingPushPending: TalveZaState by inject()

    val titleMessage: Int get() = intent.getIntExtra(EXTRA_TITLE, R.string.default_login_splash_message)
    val description: Int get() = intent.getIntExtra(EXTRA_DESCRIPTION, R.string.login_success)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            val mode = intent.getSerializableExtra(EXTRA_MODE) as SignInMode?
            if (mode == null) {
                val origin = intent.getSerializableExtra(EXTRA_ORIGIN) as PaymentMethod? ?: PaymentMethod.DEFAULT
                val splash = LoginSplashFragment.newInstance(origin, description, titleMessage) {}
                supportFragmentManager.beginTransaction().add(R.id.container, splash, TAG_SPLASH).commit()
            } else {
                supportFragmentManager.beginTransaction().add(R.id.container, formOf(mode)).commit()
            }
        }
    }

    /** Pushes the login or sign-up form over what shows; Back returns to it. */
    fun show(mode: SignInMode) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, formOf(mode))
            .addToBackStack(mode.name)
            .commit()
    }

    private fun formOf(mode: SignInMode) = when (mode) {
        SignInMode.LOGIN -> LoginFragment()
        SignInMode.SIGNUP -> SignUpFragment()
    }

    /**
     * A form signed the user in: the splash, when there is one, ends the sign-in (push onboarding
     * first when pending); otherwise the screen does the same and closes with RESULT_OK.
     */
    fun onLoggedIn() {
        val splash = supportFragmentManager.findFragmentByTag(TAG_SPLASH) as LoginSplashFragment?
        if (splash != null) {
            supportFragmentManager.popBackStackImmediate()
            // Posted: the splash's channel drops what no collector waits for, and its view's collector starts after this call.
            window.decorView.post { splash.viewModel.onLoginClicked() }
            return
        }
        if (isOnBoardingPushPending.isTurnedOn()) {
            startActivity(Intent(this, NotificationsOnBoardingActivity::class.java))
        }
        Toast.makeText(this, description, Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_TITLE = "extra:title_message"
        const val EXTRA_DESCRIPTION = "extra:description"
        const val EXTRA_ORIGIN = "extra:origin"
        const val EXTRA_MODE = "extra:mode"
        private const val TAG_SPLASH = "login_splash"

        @JvmStatic
        fun newIntent(
            context: Context,
            @StringRes titleMessage: Int,
            @StringRes description: Int,
            origin: PaymentMethod? = null,
            mode: SignInMode? = null,
        ): Intent =
            Intent(context, UserActivity::class.java)
                .putExtra(EXTRA_TITLE, titleMessage)
                .putExtra(EXTRA_DESCRIPTION, description)
                .putExtra(EXTRA_ORIGIN, origin)
                .putExtra(EXTRA_MODE, mode)
    }

    /** The sign-in screen asked for from the ad detail: [titleMessage] heads it, [description] shows once signed in. */
    object Launcher {
        @JvmStatic
        fun createIntent(context: Context, @StringRes titleMessage: Int, @StringRes description: Int, origin: PaymentMethod?): Intent =
            newIntent(context, titleMessage, description, origin)
    }
}
