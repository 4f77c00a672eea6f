/*
 * newInstance puts the title and description into the fragment arguments and the two callbacks
 * into fields; the overrides read them back as DetailSheet's title, message and button actions.
 */
package push

import ad.detail.sheets.DetailSheet
import androidx.core.os.bundleOf
import com.fenlelia.motor.features.addetail.R

/** Asks to turn notifications on; [onAccept] runs for yes and [onDismiss] for not now. */
class ActivatePushModal : DetailSheet() {
    /**
     * Both callbacks default to no-ops, so the buttons do nothing unless newInstance set them.
     */
    private var onAccept: () -> Unit = {}
    private var onDismissed: () -> Unit = {}

    override fun title(): String = requireArguments().getString(ARG_TITLE).orEmpty()

    override fun message(): String? = requireArguments().getString(ARG_DESCRIPTION)

    /**
     * The accept text goes with onAccept as the primary button and the not-now text with
     * onDismissed as the secondary one.
     */
    override fun primaryAction(): Pair<String, () -> Unit> = getString(R.string.activate_push_accept) to onAccept

    override fun secondaryAction(): Pair<String, () -> Unit> = getString(R.string.activate_push_not_now) to onDismissed

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        fun newInstance(title: String, description: String, onAccept: () -> Unit, onDismiss: () -> Unit): ActivatePushModal =
            ActivatePushModal().apply {
                // The texts go into the arguments bundle so that requireArguments in title and
                // message can read them back.
                arguments = bundleOf(ARG_TITLE to title, ARG_DESCRIPTION to description)
                this.onAccept = onAccept
                this.onDismissed = onDismiss
            }
    }
}
