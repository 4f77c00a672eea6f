/*
 * Stacks the price-recommender layout vertically inside this view and, when that layout contains a
 * recommend_price view, dispatches PricePredictionRecommendClicked each time it is clicked.
 */
package com.fenlelia.motor.calvovia.fields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenlelia.motor.calvovia.R
import events.EventDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import tracking.PricePredictionRecommendClicked

class PriceRecommendationFieldView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs), KoinComponent {

    init {
        orientation = LinearLayoutCompat.VERTICAL
        LayoutInflater.from(context).inflate(R.layout.field_price_recommender_content, this, true)

        // If the view is absent, the safe call attaches no listener. The EventDispatcher is
        // fetched from Koin on every click rather than stored.
        findViewById<View?>(R.id.recommend_price)?.setOnClickListener {
            get<EventDispatcher>().dispatch(PricePredictionRecommendClicked)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
