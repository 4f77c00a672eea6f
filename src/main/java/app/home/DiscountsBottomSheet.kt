package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.events3.AvailableDiscountModalClosedEvent
import coches.net.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet that tells about the discounts for signed-up users; onConfirm runs from its sign-up button,
 * onClose when it is closed without it.
 */
class DiscountsBottomSheet : BottomSheetDialogFragment() {

    // The framework makes the sheet again with no arguments (after a turn or a process restore), so
    // the home sets the callbacks again on the sheet it restores.
    var onConfirm: () -> Unit = {}
    var onClose: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.discounts_sheet_title) })
            addView(TextView(context).apply { setText(R.string.discounts_sheet_description) })
            addView(Button(context).apply {
                setText(R.string.discounts_sheet_sign_up)
                setOnClickListener { onConfirm(); dismiss() }
            })
        }
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        onClose()
    }

    companion object {
        fun newInstance(onConfirm: () -> Unit, onClose: () -> Unit): DiscountsBottomSheet =
            DiscountsBottomSheet().apply {
                this.onConfirm = onConfirm
                this.onClose = onClose
            }
    }
}

/**
 * What the discounts sheet's buttons do for the home: sign up, or track that it was closed.
 */
class DiscountsProvider(private val fragment: HomeFragment) {
    fun navigator(): DiscountsProvider = this

    fun openSignUp(activity: FragmentActivity) = fragment.openLogin()

    fun onClosed() = fragment.homeTracker.track(AvailableDiscountModalClosedEvent.INSTANCE)
}
