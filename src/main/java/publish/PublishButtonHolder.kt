package publish

import android.view.View
import com.google.android.material.button.MaterialButton

/** The button of a PublishButtonLayout, found in it once. */
class PublishButtonHolder(val root: View, @JvmField val publish_checkout_button: MaterialButton)
