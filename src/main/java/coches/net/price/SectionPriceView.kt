/*
 * Lets View layouts show PriceSection. The model is Compose state, so setViewModel recomposes
 * Content, which draws nothing until a model is set.
 */
package coches.net.price

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import components.PriceSection
import pricing.AdDetails

/**
 * View used to show the sections info in any customized place.
 */
class SectionPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs, 0) {

    /**
     * neverEqualPolicy counts every assignment as a change, so setting the same or an equal
     * AdDetails still recomposes.
     */
    private var model by mutableStateOf<AdDetails?>(null, neverEqualPolicy())

    @Composable
    override fun Content() {
        model?.let {
            PriceSection(model = it)
        }
    }

    fun setViewModel(viewModel: AdDetails) {
        model = viewModel
    }
}
