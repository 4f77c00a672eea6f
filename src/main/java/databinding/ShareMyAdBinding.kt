package databinding

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/** The views of layout share_my_ad. */
class ShareMyAdBinding(
    val root: LinearLayout,
    val btnFacebookMessenger: TextView,
    val btnOther: TextView,
    val btnShareCancel: MaterialButton,
    val btnTwitter: TextView,
    val btnWhatsapp: TextView,
)
