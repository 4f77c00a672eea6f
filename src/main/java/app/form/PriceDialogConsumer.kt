/*
 * Shows the recommended price in a dialog when the form has no price yet. A missing or blank price
 * counts as none. The dialog is skipped when a fragment tagged PRICE is already found, so a second
 * one does not open over it.
 */
package app.form

import vehicleappraisal.AppraisalResult
import app.pricing.PriceRecommendationDialog
import io.reactivex.rxjava3.functions.Consumer

class PriceDialogConsumer<T>(
    val dependencies: AppraisalFormDeps
) : Consumer<Any> {

    override fun accept(t: Any) {
        // Only Recommendation items may arrive; anything else throws here.
        val vehicleAppraisal = t as AppraisalResult.Recommendation
        val price = dependencies.autocompletableForm.formValues()["price"]?.takeIf { it.isNotBlank() }
        if (price == null) {
            val appraisalPrice = vehicleAppraisal.price
            val fragmentNavigator = dependencies.priceRecommendationNavigator
            val storedPrice = fragmentNavigator.fragmentManager.findFragmentByTag("PRICE")
            if (storedPrice == null) {
                PriceRecommendationDialog().apply {
                    this.price = appraisalPrice
                }.show(fragmentNavigator.fragmentManager, "PRICE")
            }

        }
    }
}
