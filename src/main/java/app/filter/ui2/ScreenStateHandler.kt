/*
 * Handles two unrelated screens, selected by kind. Kind 0 registers four routes through b_2.b on
 * the y_2 value: the fixed filters route, plus one for each filter field keyed by that field's
 * fieldId from the FilterState holder in third. Each route gets its own lambda over the activity
 * and the nav controller. Any other kind renders a ProductsViewState for the presenter in first:
 * loading shows a dialog, a response shows success content and dispatches a ProductSelectedEvent,
 * and empty shows pending-payment content.
 */
package app.filter.ui2

import Zn.b_2
import android.text.Html
import android.text.Spanned
import androidx.fragment.app.DialogFragment
import actions.ClosingAction
import app.account2.ui.common.ClosingCallback
import app.purchase.VisibilityProductsPresenter
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import com.fenlelia.motor.mobilityServices.ui.filter.FilterRouteLambda
import com.fenlelia.motor.mobilityServices.ui.filter.FuelTypeLambda
import com.fenlelia.motor.mobilityServices.ui.filter.LocationTypesLambda
import com.fenlelia.motor.mobilityServices.ui.filter.TypeConnectorsLambda
import com.fenlelia.motor.products.ProductsResources
import com.fenlelia.motor.uikit.UiKitResources
import com.fenlelia.motor.uikit.content.ContentContainer
import d0.r0_2
import databinding.ProductsBinding
import dialogs.LoadingDialogFragment
import g3.A_2
import g3.y_2
import l0.a_2
import logging.DebugLog
import productevents.ProductSelectedEvent
import productmodel.ProductItem
import productstate.ProductsViewState

// Shared handler; `kind` selects between the filter nav graph and the products view state.
class ScreenStateHandler(val first: Any, val second: Any, val third: Any, val kind: Int) :
    (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val builder = value as y_2
                val holder = third as r0_2<FilterState>
                val activity = first as FilterActivity
                val navController = second as A_2
                // Every route lambda captures the same activity, holder and nav controller.
                val filterRouteLambda = FilterRouteLambda(activity, holder, navController)
                b_2.b(builder, "filters", null, a_2(true, 1249889884, filterRouteLambda), 6)
                // Field route keys are read once from the holder's value at the time this runs.
                val fuelTypeKey = holder.value.fuelType.fieldId
                val fuelTypeLambda = FuelTypeLambda(activity, holder, navController)
                b_2.b(builder, fuelTypeKey, null, a_2(true, -1637213421, fuelTypeLambda), 6)
                val locationTypesKey = (holder.value as FilterState).locationTypes.fieldId
                val locationTypesLambda = LocationTypesLambda(activity, holder, navController)
                b_2.b(builder, locationTypesKey, null, a_2(true, 793537044, locationTypesLambda), 6)
                val typeConnectorsKey = (holder.value as FilterState).typeConnectors.fieldId
                val typeConnectorsLambda = TypeConnectorsLambda(activity, holder, navController)
                b_2.b(builder, typeConnectorsKey, null, a_2(true, -1070679787, typeConnectorsLambda), 6)
            }
            else -> {
                val viewState = value as ProductsViewState
                val isLoading = viewState is ProductsViewState.ProductsLoading
                val presenter = first as VisibilityProductsPresenter
                if (isLoading) {
                    val activity = presenter.activity
                    // The dialog is shown and stored only while the presenter has an activity.
                    // Storing it in loadingDialog lets the response or empty branch dismiss it.
                    if (activity != null) {
                        val loadingDialog = LoadingDialogFragment()
                        loadingDialog.show(activity.getSupportFragmentManager(), "loading")
                        activity.loadingDialog = loadingDialog
                    }
                } else {
                    val isResponse = viewState is ProductsViewState.ProductsResponse
                    // third is cast to ProductItem up front because both the response and empty
                    // branches use it.
                    val product = third as ProductItem
                    if (isResponse) {
                        val activity = presenter.activity
                        // UI updates need the activity, but the logging and event dispatch below
                        // run even when it is null.
                        if (activity != null) {
                            val response = viewState as ProductsViewState.ProductsResponse
                            val binding: ProductsBinding = activity.binding
                            val dialog: DialogFragment? = activity.loadingDialog
                            // dismiss is skipped when no loading dialog was stored.
                            dialog?.dismiss()
                            val uikit_img_success = UiKitResources.drawable.uikit_img_success
                            val success_payments_title = ProductsResources.string.success_payments_title
                            // The success description is formatted with the response's label and
                            // parsed as HTML for the content body.
                            val spanned: Spanned = Html.fromHtml(
                                activity.getString(ProductsResources.string.success_payments_description, response.label),
                                63
                            )
                            val success_payments_action = ProductsResources.string.success_payments_action
                            val closingAction = ClosingAction(activity, 7)
                            val content = ContentContainer.Content(uikit_img_success, success_payments_title, 0, spanned, success_payments_action, closingAction)
                            binding.contentContainer.showContent(content)
                        }
                        // Logging and the event run only for a response, carrying the product id
                        // from second and the product from third.
                        DebugLog.log("Payment success")
                        val productId = second as String
                        val event = ProductSelectedEvent(productId, product)
                        presenter.eventDispatcher.dispatch(event)
                    } else {
                        // Any state other than loading, response or ProductsEmpty throws
                        // Gr.o_2(0).
                        if (viewState != ProductsViewState.ProductsEmpty) {
                            throw Gr.o_2(0)
                        }
                        val activity = presenter.activity
                        if (activity != null) {
                            val binding: ProductsBinding = activity.binding
                            val dialog: DialogFragment? = activity.loadingDialog
                            dialog?.dismiss()
                            val img_delayed_payment = ProductsResources.drawable.img_delayed_payment
                            val success_pending_payment_title = ProductsResources.string.success_pending_payment_title
                            // The pending-payment description is formatted with the product's name
                            // and parsed as HTML.
                            val spanned: Spanned = Html.fromHtml(
                                activity.getString(ProductsResources.string.success_pending_payment_description, product.name),
                                63
                            )
                            val success_pending_payment_action = ProductsResources.string.success_pending_payment_action
                            // Unlike the success branch, no event is dispatched here, and the
                            // action is a ClosingCallback(activity, 3).
                            val closingCallback = ClosingCallback(activity, 3)
                            val content = ContentContainer.Content(img_delayed_payment, success_pending_payment_title, 0, spanned, success_pending_payment_action, closingCallback)
                            binding.contentContainer.showContent(content)
                        }
                    }
                }
            }
        }
    }
}
