package app.account.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.domain.models.LoggedUserAgent
import app.login.PaymentMethod
import com.fenlelia.motor.account.user.UserActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * Sheet that asks the user to sign in, saying why (message); the sign-in screen opens from its
 * button. Once the user is signed in, onSuccessLogin runs and the sheet closes.
 */
class LoginSplashSheet : BottomSheetDialogFragment() {

    private val loggedUserAgent: LoggedUserAgent by inject()
    // The framework makes the sheet again from its arguments alone (after a turn or a process
    // restore), so the screen that shows it sets the callback again on the sheet it restores.
    var onSuccessLogin: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(args.getInt(ARG_MESSAGE)) })
            addView(Button(context).apply {
                setText(coches.net.R.string.login_title)
                setOnClickListener {
                    startActivity(
                        UserActivity.newIntent(
                            context,
                            titleMessage = args.getInt(ARG_MESSAGE),
                            description = args.getInt(ARG_EXIT_MESSAGE),
                            origin = args.getSerializable(ARG_ORIGIN) as PaymentMethod?,
                        )
                    )
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        if (loggedUserAgent.isLogged()) {
            onSuccessLogin()
            dismiss()
        }
    }

    companion object {
        private const val ARG_ORIGIN = "origin"
        private const val ARG_EXIT_MESSAGE = "exitMessage"
        private const val ARG_MESSAGE = "message"

        fun newInstance(
            origin: PaymentMethod,
            @StringRes exitMessage: Int,
            @StringRes message: Int,
            onSuccessLogin: () -> Unit,
        ): LoginSplashSheet = LoginSplashSheet().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_ORIGIN, origin)
                putInt(ARG_EXIT_MESSAGE, exitMessage)
                putInt(ARG_MESSAGE, message)
            }
            this.onSuccessLogin = onSuccessLogin
        }
    }
}
