package app.ui.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import coches.net.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet that offers to turn the notifications on before something is saved; onAccept runs when the
 * user accepts, onDecline when they decline.
 */
class ActivatePushBottomSheet : BottomSheetDialogFragment() {

    private var onAccept: () -> Unit = {}
    private var onDecline: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = requireArguments().getString(ARG_TITLE) })
            addView(TextView(context).apply { text = requireArguments().getString(ARG_DESCRIPTION) })
            addView(Button(context).apply {
                setText(R.string.action_accept)
                setOnClickListener { onAccept(); dismiss() }
            })
            addView(Button(context).apply {
                setText(R.string.push_activate_not_now)
                setOnClickListener { onDecline(); dismiss() }
            })
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        fun newInstance(title: String, description: String, onAccept: () -> Unit, onDecline: () -> Unit): ActivatePushBottomSheet =
            ActivatePushBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, description)
                }
                this.onAccept = onAccept
                this.onDecline = onDecline
            }
    }
}
