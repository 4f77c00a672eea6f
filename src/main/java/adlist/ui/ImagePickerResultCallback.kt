/*
 * Handles activity results for several screens from one callback, with kind choosing how target
 * and result are cast. Kind 0 reports a notification-permission answer to the
 * FilterHistoryFragment's view model, kind 1 tells CalvoViaMsiActivity to skip its next resume
 * check after RESULT_OK, and any other kind reads the result as a permission map for
 * ImagePickerActivity. In that last case a full grant opens the camera on a new image URI, and a
 * refusal shows a rationale dialog or a fallback dialog. A kind that does not match the target's
 * or result's real type throws ClassCastException.
 */
package adlist.ui

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import app.actions.RationaleConfirmAction
import app.callbacks.FallbackConfirmAction
import app.logging.Logger
import app.msi.CalvoViaMsiActivity
import app.ui.dialog.ConfirmationDialog
import com.fenlelia.motor.calvovia.R
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import java.io.File

class ImagePickerResultCallback(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                val viewModel = (target as FilterHistoryFragment).getViewModel()
                // For kind 0 the result is the Boolean answer from the system permission modal.
                viewModel.trackActivateNotificationsSystemModalButtonClicked(result as Boolean)
            }
            1 -> {
                // Only RESULT_OK sets the flag, and any other result code leaves it as it was.
                if ((result as ActivityResult).resultCode == android.app.Activity.RESULT_OK) {
                    (target as CalvoViaMsiActivity).shouldSkipNextExpectationOnResume = true
                }
            }
            else -> {
                val results = result as Map<String, Boolean>
                val activity = target as ImagePickerActivity
                // An empty result counts as granted and opens the camera.
                if (results.all { it.value }) {
                    // From API 29 the photo goes through a MediaStore content URI, and below that
                    // through a file in the public Pictures directory shared via FileProvider.
                    val uri: Uri?
                    if (Build.VERSION.SDK_INT >= 29) {
                        // The keys are the MediaStore column names for display name, MIME type and
                        // relative path, so the image lands under Pictures with a generated name.
                        val values = contentValuesOf(
                            "_display_name" to ImagePickerActivity.createImageFileName(),
                            "mime_type" to "image/jpg",
                            "relative_path" to Environment.DIRECTORY_PICTURES
                        )
                        // insert can return null, and then photoUri is stored as null and the
                        // camera is not launched.
                        uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        activity.photoUri = uri
                    } else {
                        val directory: File? =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        val file: File?
                        if (directory != null && (directory.exists() || directory.mkdir())) {
                            file = File(directory.path, ImagePickerActivity.createImageFileName())
                            Logger.debug("File ${file.absolutePath} created")
                            file.absolutePath
                        } else {
                            file = null
                        }
                        if (file != null) {
                            activity.photoUri = Uri.fromFile(file)
                            uri = FileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".imagesprovider",
                                file
                            )
                        } else {
                            uri = null
                        }
                    }
                    // When no URI could be made, nothing is launched and no message is shown.
                    if (uri != null) {
                        activity.takePictureLauncher.launch(uri)
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                    val title = activity.getString(R.string.image_picker_camera_permission_dialog_title)
                    val description =
                        activity.getString(R.string.image_picker_camera_permission_rationale_dialog_description)
                    val positive = activity.getString(R.string.image_picker_permission_rationale_dialog_ok)
                    val negative = activity.getString(R.string.image_picker_permission_dialog_cancel)
                    val dialog = ConfirmationDialog()
                    dialog.setTitleText(title)
                    dialog.setDescriptionText(description)
                    dialog.setPositiveText(positive)
                    dialog.onConfirm = RationaleConfirmAction(activity, 7)
                    dialog.setNegativeText(negative)
                    // The tag camera_rationale tells this dialog apart from the camera_fallback
                    // dialog below.
                    dialog.show(activity.supportFragmentManager, "camera_rationale")
                } else {
                    val title = activity.getString(R.string.image_picker_camera_permission_dialog_title)
                    val description =
                        activity.getString(R.string.image_picker_camera_permission_fallback_dialog_description)
                    val positive = activity.getString(R.string.image_picker_permission_fallback_dialog_ok)
                    val negative = activity.getString(R.string.image_picker_permission_dialog_cancel)
                    val dialog = ConfirmationDialog()
                    dialog.setTitleText(title)
                    dialog.setDescriptionText(description)
                    dialog.setPositiveText(positive)
                    dialog.setNegativeText(negative)
                    dialog.onConfirm = FallbackConfirmAction(activity, 5)
                    dialog.show(activity.supportFragmentManager, "camera_fallback")
                }
            }
        }
    }
}
