/*
 * A FrameLayout that is the UI side of an AdPricePresenter: the presenter calls back to show the
 * publish button label either with a formatted price or without one. The presenter is built with
 * this view and a Koin-resolved dependency. It is registered on the hosting activity's lifecycle
 * while the view is being constructed, so the view must be inflated inside a ComponentActivity.
 */
package com.fenlelia.motor.calvovia

import app.ads5.AdPricePresenter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver
import publish.PublishButtonHolder
import extensions.findActivity
import app.util.NumberFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PublishButtonLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr, 0, 0), KoinComponent, LifecycleObserver, AdPricePresenter.AdPriceUi {

    override fun showPrice(price: Float) {
        // The price goes through NumberFormatter and is put into the paid label's format argument.
        binding.publish_checkout_button.text = context.getString(
            R.string.publish_action_button_paid,
            NumberFormatter.formatPrice(price)
        )
    }

    override fun hidePrice() {
        binding.publish_checkout_button.setText(R.string.publish_action_button)
    }

    /**
     * First accessed from init, which creates the presenter during construction.
     */
    private val presenter: AdPricePresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdPricePresenter(this, get())
    }

    /**
     * Resolved on the first label update, so the actionButton child must exist by then.
     */
    private val binding by lazy {
        PublishButtonHolder(this, findViewById(R.id.actionButton))
    }

    /**
     * The cast throws if the found activity is null or not a ComponentActivity.
     */
    init {
        (this.findActivity() as ComponentActivity).lifecycle.addObserver(presenter)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
