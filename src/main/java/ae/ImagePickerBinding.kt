package ae

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlelia.motor.calvovia.pickers.images.AutofitRecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/** The views of layout activity_image_picker that the picture picker uses. */
internal class ImagePickerBinding(
    val root: ConstraintLayout,
    val addPicture: MaterialButton,
    val albumSelector: MaterialAutoCompleteTextView,
    val cancel: MaterialButton,
    val done: MaterialButton,
    val pictureNumber: TextView,
    val picturesGrid: AutofitRecyclerView,
)
