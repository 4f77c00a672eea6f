package coches.net.detail.screen

import android.content.Context
import android.widget.CheckBox
import android.widget.FrameLayout
import com.fenlelia.motor.features.addetail.R

/** The financing terms the user accepts before asking for a loan; the detail keeps it in step. */
class TermsFeeScreen(context: Context) : FrameLayout(context) {
    private val terms = CheckBox(context).apply { setText(R.string.financing_conditions) }

    /** The ad whose financing terms these are, once the detail has it. */
    var adDetail: model.AdDetail? = null

    init {
        addView(terms)
    }

    fun setTermsSelected(selected: Boolean) {
        terms.isChecked = selected
    }
}
