/*
 * Shows an ad's cash price in a vertical layout inflated through a view binding. It titles the
 * price with the cash-price string, hides that title when Brand.type is MOTOS, and colours the
 * price with the theme's accent attribute.
 */
package coches.net.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import hb.AdType
import hb.Brand
import motos.net.R
import n50.colorFromAttr
import us.AdDetailViewBinding

class PriceAdDetailView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views to this LinearLayout.
     */
    private val binding: AdDetailViewBinding =
        AdDetailViewBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        orientation = VERTICAL
        binding.titleView.setText(R.string.detail_cash_price)
        binding.titleView.visibility = when {
            Brand.type == AdType.MOTOS -> View.GONE
            else -> View.VISIBLE
        }
        binding.priceView.setTextColor(colorFromAttr(R.attr.uikit_color_accent, this))
    }
}
