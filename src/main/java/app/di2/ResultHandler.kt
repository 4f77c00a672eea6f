/*
 * Serves four single-argument callbacks picked by kind, each reading two captured values. They
 * open ad options for a recommendation, fill a lazy list with a mobility service's detail
 * sections, wire a billing connection to a result listener, or send payment success or failure
 * analytics. The detail branch appends items to the LazyListScope in a fixed order: header, fuel
 * prices or chargers, schedule, phone, spacer, footer. Each optional section is added only when
 * its data is present, with a divider before it.
 */
package app.di2

import adoptions.AdOptionsDialog
import adoptions.AdOptionsInfo
import ads.AdSummary
import ads.SellerType
import analytics.PaymentFailed
import analytics.PaymentSucceeded
import androidx.compose.foundation.lazy.LazyListScope
import billing.BillingConnection
import billing.BillingResultListener
import checkout.CheckoutResult
import com.fenlelia.motor.mobilityServices.ui.detail.Chargers
import com.fenlelia.motor.mobilityServices.ui.detail.ChargersTitle
import com.fenlelia.motor.mobilityServices.ui.detail.ContactPhone
import com.fenlelia.motor.mobilityServices.ui.detail.FuelPrices
import com.fenlelia.motor.mobilityServices.ui.detail.FuelPricesTitle
import com.fenlelia.motor.mobilityServices.ui.detail.MobilityServiceDetailUiState
import com.fenlelia.motor.mobilityServices.ui.detail.Schedule
import com.fenlelia.motor.mobilityServices.ui.detail.ServiceFooter
import com.fenlelia.motor.mobilityServices.ui.detail.ServiceHeader
import com.fenlelia.motor.mobilityServices.ui.detail.VerticalSpacer
import com.fenlelia.motor.mobilityServices.ui.detail.dividerItem
import com.fenlelia.motor.recommendations.RecommendationsActivity
import com.fenlelia.motor.recommendations.RecommendationsUiState
import mobility.ServiceType
import payments.PaymentHandler

/**
 * Single-argument callback with two captured values; [kind] selects the branch.
 */
class ResultHandler(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val id = p1 as String
                val activity = target as RecommendationsActivity
                val supportFragmentManager = activity.supportFragmentManager
                // Checking for a fragment tagged TAG keeps a second dialog from opening, and
                // tracking runs only when one opens.
                if (supportFragmentManager.findFragmentByTag("TAG") == null) {
                    activity.viewModel.compareTracker.trackCompareOpened()
                    val adsList = (extra as RecommendationsUiState.Loaded).ads
                    val adId = id.toInt()
                    // toInt throws NumberFormatException on a non-numeric id, and first throws
                    // NoSuchElementException when no ad has that id.
                    val ad = adsList.first { it.id == adId }
                    // The dialog gets a snapshot of the ad's fields, with the seller reduced to
                    // whether it is Professional.
                    val adInfo = AdOptionsInfo(
                        ad.id,
                        ad.title,
                        ad.image,
                        ad.seller is SellerType.Professional,
                        ad.location,
                        ad.price,
                    )
                    AdOptionsDialog(adInfo).show(supportFragmentManager, "TAG")
                }
            }
            1 -> {
                val scope = p1 as LazyListScope
                val detail = (target as MobilityServiceDetailUiState.Content).detail
                if (detail != null) {
                    scope.item { ServiceHeader(detail) }
                    val type = detail.type
                    val name = detail.name
                    val connectors = detail.connectors
                    // Fuel stations are matched against the enum constant's name and electric
                    // stations against a literal; a type matching neither shows only the common
                    // sections.
                    if (type == ServiceType.FUEL_STATION.name) {
                        scope.dividerItem()
                        // Null connectors give an empty price list, but the fuel title and prices
                        // items are still added; prices are ordered by connector type.
                        val prices = connectors?.sortedWith(compareBy { it.type }) ?: emptyList()
                        scope.item { FuelPricesTitle(name) }
                        scope.item { FuelPrices(prices) }
                    }
                    if (type == "ELECTRIC_STATION") {
                        // Connectors without a known type are not shown.
                        val chargers = connectors?.filter { it.type != "" && it.type != "UNKNOWN" } ?: emptyList()
                        // When no connector survives the filter, no divider, title or charger
                        // items are added.
                        if (chargers.isNotEmpty()) {
                            scope.dividerItem()
                            scope.item { ChargersTitle(name, chargers) }
                            // Only in this branch is extra the charger click callback.
                            val onChargerClick = extra as (Any?) -> Unit
                            scope.item { Chargers(chargers, onChargerClick) }
                        }
                    }
                    val schedule = detail.schedule
                    // A schedule is shown when it has a note or non-empty hours.
                    if (schedule != null && (schedule.note != null || schedule.hours.length > 0)) {
                        scope.dividerItem()
                        scope.item { Schedule(schedule) }
                    }
                    val contact = detail.contact
                    if (contact != null) {
                        val phone = contact.phone
                        if (phone != null) {
                            scope.dividerItem()
                            scope.item { ContactPhone(phone) }
                        }
                    }
                    // Spacer and footer are added for every non-null detail; the footer has the
                    // fixed key footer.
                    scope.item { VerticalSpacer(32) }
                    // valueOf throws IllegalArgumentException when type names no ServiceType
                    // constant, after the earlier items were already added.
                    val serviceType = ServiceType.valueOf(type)
                    scope.item(key = "footer") { ServiceFooter(serviceType) }
                }
            }
            2 -> {
                val connection = p1 as BillingConnection
                val emitter = extra as tr.b_2.a_2
                // A new BillingResultListener wraps the captured emitter for each connection
                // passed in.
                val listener = BillingResultListener(emitter)
                connection.call(target as com.android.billingclient.api.e_2, listener)
            }
            else -> {
                val result = p1 as CheckoutResult
                val handler = target as PaymentHandler
                val ad = extra as AdSummary
                when (result) {
                    CheckoutResult.Success -> {
                        // Missing category or title are sent as empty strings, and the ad id is
                        // sent as text.
                        handler.analytics.trackSuccess(
                            PaymentSucceeded(
                                ad.id.toString(),
                                ad.category ?: "",
                                ad.title ?: "",
                                ad.price,
                            ),
                        )
                    }
                    is CheckoutResult.Failure -> {
                        // Failure tracking forwards every failure field plus the handler's screen
                        // name.
                        handler.analytics.trackFailure(
                            PaymentFailed(
                                result.reason,
                                ad.id.toString(),
                                result.message,
                                result.httpStatus,
                                result.attempt,
                                result.errorType,
                                result.detail,
                            ),
                            handler.screenName,
                        )
                    }
                }
            }
        }
    }
}
