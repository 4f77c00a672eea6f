/*
 * Routes one click to a reply bar, feedback view, picker, form or screen, chosen by the integer
 * type given at construction. The target is cast to the class that the type expects.
 */
package messaging.ui.callbacks

import android.view.View
import coches.net.addPhoneContact.view.RequestPhoneFormActivity
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.fenlelia.trust.feedback.input.ui.ThankYouView
import com.oblera.ui.gallerypicker.GalleryPickerActivity
import screens.ScreenFragment

internal class ViewClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val b = target
        when (type) {
            0 -> {
                val replyBarFragment = b as ReplyBarFragment
                // Type 0 brings back the attachments that focus or typing hid.
                replyBarFragment.setAttachmentsVisible(true)
            }
            1 -> {
                val thankYouView = b as ThankYouView
                val function = thankYouView.onButtonClick
                // Nothing happens when the thank-you view has no click callback set.
                function?.invoke()
            }
            2 -> GalleryPickerActivity.onViewClicked(b as GalleryPickerActivity, view)
            3 -> {
                val phoneFormActivity = b as RequestPhoneFormActivity
                // Type 3 makes the click act like the system back button.
                phoneFormActivity.onBackPressed()
            }
            4 -> {
                val imagePickerActivity = b as ImagePickerActivity
                // Type 4 asks for camera permission.
                imagePickerActivity.requestCameraPermission()
            }
            else -> {
                val screenFragment = b as ScreenFragment
                screenFragment.viewModel.onSecondaryButtonClicked()
            }
        }
    }
}
