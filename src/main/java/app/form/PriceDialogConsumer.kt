package app.form

import app.appraisal.AppraisalResult
import app.pricing.PriceRecommendationDialog
import jr.e_2

class PriceDialogConsumer<T>(
    val dependencies: AppraisalFormDeps
) : e_2<Any> {

    override fun accept(t: Any) {
        val vehicleAppraisal = t as AppraisalResult.VehicleAppraisal
        // A blank price counts as missing, so the recommendation dialog is offered.
        val price = dependencies.autocompletableForm.values()["price"]?.takeIf { it.isNotBlank() }
        if (price == null) {
            val appraisalPrice = vehicleAppraisal.price
            val fragmentNavigator = dependencies.priceRecommendationNavigator
            val storedPrice = fragmentNavigator.fragmentManager.findFragmentByTag("PRICE")
            // Checking the PRICE tag keeps repeated appraisals from stacking a second dialog.
            if (storedPrice == null) {
                PriceRecommendationDialog().apply {
                    this.price = appraisalPrice
                }.show(fragmentNavigator.fragmentManager, "PRICE")
            }

        }
    }
}
