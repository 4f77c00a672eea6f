/*
 * Lets the form open the image picker and receive its result. openActivity starts
 * ImagePickerActivity for result, but only for image fields, and tags the request with
 * REQUEST_IMAGES. onActivityResult claims only results carrying that code, reads the returned
 * compression requests, and passes their paths to the form presenter.
 */
package app.formfields

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenlelia.motor.calvovia.pickers.images.CompressionRequest
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formui.base.fragment.OpenActivitiesManager

/**
 * Opens the picture picker for image fields; the pictures chosen are added to the form.
 */
class OpenActivitiesManagerImpl : OpenActivitiesManager {

    override fun openActivity(fragment: Fragment, field: Field) {
        // Fields of any other type open nothing.
        if (field.type == FieldType.IMAGES) {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(Intent(fragment.requireContext(), ImagePickerActivity::class.java), REQUEST_IMAGES)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, presenter: FormPresenter): Boolean {
        // Returning false for other request codes leaves those results to other handlers.
        if (requestCode != REQUEST_IMAGES) return false
        // A cancelled pick is still claimed below, but no images are passed on.
        if (resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            val picked = data?.getParcelableArrayListExtra<CompressionRequest>(ImagePickerActivity.EXTRA_RETURN_FILES).orEmpty()
            // A null Intent or a missing extra gives an empty list, and that list is still passed
            // to the presenter.
            presenter.onNewImageSelection(picked.map { it.path })
        }
        // Any result with this request code counts as handled, whether the pick succeeded or not.
        return true
    }

    private companion object {
        /**
         * The same code tags the request in openActivity and is matched in onActivityResult.
         */
        const val REQUEST_IMAGES = 4701
    }
}
