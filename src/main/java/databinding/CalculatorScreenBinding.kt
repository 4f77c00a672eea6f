package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/** View binding of screen_ad_detail_calculator.xml, merged into the calculator screen. */
class CalculatorScreenBinding(private val rootView: FrameLayout, val composeView: ComposeView) : ViewBinding {
    override fun getRoot(): View = rootView
}
