package app.form

import app.appraisal.AlertsViewModel
import app.form.kit.EventItem
import gr.n_2
import hr.b_2

/**
 * Bundles what FormSubmitMapper and PriceDialogConsumer read while handling the appraisal form.
 */
class AppraisalFormDeps(
    val autocompletableForm: CommentForm,
    val getVehicleAppraisal: AlertsViewModel,
    val priceRecommendationNavigator: FragmentNavigator,
    val recommendedPriceFeatureFlag: EventItem,
    val main: n_2
) {

    val disposables = b_2()
}
