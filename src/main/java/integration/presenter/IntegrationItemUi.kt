package integration.presenter

import androidx.annotation.StringRes

/** The integration item of the chat's reply bar: its view, and the highlight over it. */
internal interface ContactEvent {
    val view: View

    fun hideOpenIntegration()

    fun interface View {
        fun showSnackbarResource(@StringRes resId: Int)
    }
}
