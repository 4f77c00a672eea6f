package ae

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView

/** The views of layout field_switch that a switch field uses. */
class SwitchFieldBinding(
    val root: ConstraintLayout,
    val switchControl: SwitchMaterial,
    val switchDescription: MaterialTextView,
    val switchDescriptionBottom: MaterialTextView,
    val switchLabel: MaterialTextView,
)
