package coches.net.user.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The UI kit's text input field.
 */
class UIKitInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    /** Told about every change of the field's text. */
    interface Listener {
        fun onTextChanged(field: UIKitInputField, content: String)
    }
}
