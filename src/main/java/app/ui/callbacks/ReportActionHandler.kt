/*
 * Routes one argument to one of nine actions chosen by kind. Each branch casts target to the
 * object that receives the work and p1 to that action's argument, then forwards to it: a string
 * callback, a map fragment's view model, renting, home, reviews or alerts view models, a user
 * repository holder or a detail screen. The caller must pair kind with a matching target and
 * argument, since every cast is checked only when invoke runs and a mismatch throws
 * ClassCastException there. Most branches return Unit; kind 3 returns a new TaggedValue.Content
 * built from target.
 */
package app.ui.callbacks

import account.LoggedUser
import app.alerts.ui.AlertAction
import app.alerts.ui.AlertsViewModel
import app.analytics.station.MapStationClickedEvent
import app.dispatch.ClusterItem
import app.dispatch.MapViewModel
import app.listing.SchedulerLine
import app.listing.ServiceItem
import app.listing.ShopItem
import app.schedule.RentingState
import app.schedule.RentingViewModel
import cards.MicroCardModel
import coches.net.detail.screen.DetailScreen
import coches.net.user.detail.repositories.UserDetailRepositoryHolder
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import com.fenlelia.motor.uikit.R
import formatting.FeatureFormatter
import home.presenters.HomeViewModel
import home.presenters.LastViewsAction
import kotlinx.coroutines.flow.update
import model.ChatStatus
import participants.Participant
import photos.CarPhotoSource
import reviewmodels.ReviewAuthorUiModel
import reviewmodels.ReviewUiModel
import reviews.ReviewsState
import reviews.ReviewsViewModel
import stations.StationMiniData
import tagged.TaggedValue

/**
 * Both fields are fixed at construction, so one instance always performs the same action on the
 * same receiver.
 */
class ReportActionHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0 to 7 falls into the alert branch, so an unexpected kind shows up as a
     * failed cast to AlertAction.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 forwards the string unchanged; the lambda cast is unchecked because of
            // erasure, so a callback expecting another type fails only inside the call.
            val value = p1 as String
            @Suppress("UNCHECKED_CAST")
            val callback: (String) -> Unit = target as (String) -> Unit
            callback(value)
            Unit
        }

        1 -> {
            // Kind 1 handles a tapped map cluster by looking up the station with the same
            // stationId in the view model's loaded list.
            val value = p1 as ClusterItem
            val fragment: StationMapFragment = target as StationMapFragment
            val viewModel: MapViewModel = fragment.viewModel()
            // find returns the first match or null, so duplicate ids resolve to the earliest
            // station in the list.
            val selectedStation: StationMiniData? =
                viewModel.stations.find { station -> station.stationId == value.stationId }
            // The click event is sent only when a station was found, but the screen state is
            // always updated, receiving null when the id is not in the list.
            if (selectedStation != null) {
                viewModel.eventDispatcher.dispatch(MapStationClickedEvent(selectedStation))
            }
            viewModel.updateScreenState(selectedStation = selectedStation)
            Unit
        }

        2 -> {
            // Kind 2 turns a professional seller's chat status into a Loaded renting state,
            // replacing whatever state the flow held.
            val value = p1 as ChatStatus.ProfessionalSeller
            val viewModel: RentingViewModel = target as RentingViewModel
            // update retries its lambda if another writer changes the state in between, so the
            // mapping below may run more than once.
            viewModel.state.update {
                val address = value.address
                // A null schedule stays null; a day with no ranges gets the "Cerrado" label in
                // accent colour, one range is formatted alone, and two or more show only the first
                // two, e.g. [a, b, c] gives format(a), three spaces, format(b).
                val schedule = value.schedule?.map { day ->
                    val hours = day.hours
                    when (hours.size) {
                        0 -> SchedulerLine("Cerrado", R.color.uikit_rebrand_accent)
                        1 -> SchedulerLine(FeatureFormatter.format(hours[0]), R.color.uikit_rebrand_primary)
                        else -> SchedulerLine(
                            FeatureFormatter.format(hours[0]) + "   " + FeatureFormatter.format(hours[1]),
                            R.color.uikit_rebrand_primary
                        )
                    }
                }
                // Each service keeps its title and description and only its type picks the icon;
                // several types share one icon, such as both full comprehensive insurance keys and
                // both home delivery keys.
                val services = value.services.map { service ->
                    // Unknown service types fall back to the generic "other" icon
                    val icon = when (service.type) {
                        "insurance-without-excess" -> R.drawable.uikit_ic_renting_full_comprehensive_insurance
                        "early-cancellation-insurance" -> R.drawable.uikit_ic_renting_early_cancellation_insurance
                        "pickup-delivery" -> R.drawable.uikit_ic_renting_home_delivery
                        "replacement-vehicle" -> R.drawable.uikit_ic_renting_replacement_vehicle
                        "configurable-conditions" -> R.drawable.uikit_ic_renting_configurable_conditions
                        "no-entry-fee" -> R.drawable.uikit_ic_renting_no_entry
                        "garage" -> R.drawable.uikit_ic_garage
                        "online" -> R.drawable.uikit_ic_renting_online
                        "full-comprehensive-insurance" -> R.drawable.uikit_ic_renting_full_comprehensive_insurance
                        "pickup" -> R.drawable.uikit_ic_costumer
                        "parking" -> R.drawable.uikit_ic_parking
                        "road-assistance" -> R.drawable.uikit_ic_towtruck
                        "certification" -> R.drawable.uikit_ic_certificate
                        "insurance" -> R.drawable.uikit_ic_calculator
                        "trial" -> R.drawable.uikit_ic_test
                        "tyres" -> R.drawable.uikit_ic_renting_tires
                        "multiple-drivers" -> R.drawable.uikit_ic_renting_multiple_drivers
                        "trial-period" -> R.drawable.uikit_ic_renting_trial_period
                        "maintenance" -> R.drawable.uikit_ic_renting_maintenance
                        "professional-advice" -> R.drawable.uikit_ic_renting_professional_advice
                        "financing" -> R.drawable.uikit_ic_finance
                        "fines-management" -> R.drawable.uikit_ic_renting_fines_management
                        "replacement" -> R.drawable.uikit_ic_substitute
                        "monthly-subscription" -> R.drawable.uikit_ic_renting_monthly_subscription
                        "warranty-extension" -> R.drawable.uikit_ic_warranty
                        "online-shopping" -> R.drawable.uikit_ic_buy
                        "flexible-cancellation" -> R.drawable.uikit_ic_renting_flexible_cancellation
                        "delivery" -> R.drawable.uikit_ic_delivering_car
                        "no-commitment" -> R.drawable.uikit_ic_renting_no_commitment
                        "renting" -> R.drawable.uikit_ic_renting
                        "home-delivery" -> R.drawable.uikit_ic_renting_home_delivery
                        "driver-care" -> R.drawable.uikit_ic_renting_driver_care
                        "unlimited-mileage" -> R.drawable.uikit_ic_renting_unlimited_mileage
                        "vehicle-pre-delivery" -> R.drawable.uikit_ic_renting_vehicle_pre_delivery
                        "vehicle-change" -> R.drawable.uikit_ic_renting_vehicle_change
                        "breakdowns-repairs" -> R.drawable.uikit_ic_renting_breakdown_repairs
                        "purchase-option" -> R.drawable.uikit_ic_renting_purchase_option
                        "exhibition" -> R.drawable.uikit_ic_shop
                        "inspection-registration-taxes" -> R.drawable.uikit_ic_renting_inpection_registration_taxes
                        else -> R.drawable.uikit_ic_extra_otros
                    }
                    ServiceItem(icon, service.title, service.description)
                }
                // Each shop's display address joins street, zip code and city with single spaces,
                // e.g. "Main 1", "28001", "Town" gives "Main 1 28001 Town"; city and the raw
                // address are passed separately too.
                val shops = value.shops.map { shop ->
                    val shopAddress = shop.address
                    val city = shopAddress.city
                    val fullAddress = "${shopAddress.street} ${shopAddress.zipCode} $city"
                    ShopItem(shop.name, shop.phone, fullAddress, city, shopAddress, shop.id)
                }
                // The seller's own address is formatted the same way, with its province passed
                // first and the raw address kept next to the formatted text.
                RentingState.Loaded(
                    address.province,
                    value.sellerName,
                    "${address.street} ${address.zipCode} ${address.city}",
                    value.address,
                    value.description,
                    schedule,
                    value.phone,
                    services,
                    shops
                )
            }
            Unit
        }

        3 -> {
            // Kind 3 only checks that p1 is a TaggedValue; the result wraps target as the photo
            // source with a null second field whatever p1 held.
            p1 as TaggedValue<*>
            TaggedValue.Content(target as CarPhotoSource, null)
        }

        4 -> {
            // Kind 4 writes the serialized user under the "user" key before publishing it on
            // userFlow; apply updates the in-memory preferences at once while the disk write may
            // still be pending when collectors react.
            val value = p1 as LoggedUser
            val holder: UserDetailRepositoryHolder = target as UserDetailRepositoryHolder
            val localDataSource = holder.localDataSource
            localDataSource.preferences.edit()
                .putString("user", localDataSource.serializer.serialize(value))
                .apply()
            holder.userFlow.value = value
            Unit
        }

        5 -> {
            // Kind 5 asks the home view model's last-views delegate to open the tapped card as an
            // ad.
            val value = p1 as MicroCardModel
            val viewModel: HomeViewModel = target as HomeViewModel
            viewModel.lastViewsDelegate.sendEvent(LastViewsAction.OpenAd(value))
            Unit
        }

        6 -> {
            // Kind 6 hands the phone number string back to the detail screen's callbacks.
            val value = p1 as String
            val screen: DetailScreen = target as DetailScreen
            screen.callbacks.onBackPhoneNumber(value)
            Unit
        }

        7 -> {
            @Suppress("UNCHECKED_CAST")
            val participants = p1 as List<Participant>
            val viewModel: ReviewsViewModel = target as ReviewsViewModel

            when {
                // An empty list sets the empty state without reading the tag filter.
                participants.isEmpty() -> viewModel.state.update { ReviewsState.ReviewsStateEmpty }
                else -> {
                    viewModel.state.update {
                        // Tags are read inside the update lambda, so the loaded state carries the
                        // filter's tags as they are when the state is written.
                        val tags = viewModel.tagFilter.tags
                        // Missing details give rating 0 and no tags, and only visible tags keep
                        // their labels; each participant must still have details with a date,
                        // because the asserted date throws and aborts the whole update.
                        val reviews = participants.map { participant ->
                            ReviewUiModel(
                                avg = participant.details()?.rating() ?: 0.0f,
                                name = participant.name().orEmpty(),
                                date = viewModel.dateFormat.format(participant.details()?.date()!!),
                                comment = participant.details()?.comment(),
                                tags = participant.details()?.tags()?.filter { it.isVisible() }
                                    ?.map { it.label() } ?: emptyList(),
                                reply = participant.details()?.summary()?.let {
                                    // A reply exists only when details hold a summary, whose name
                                    // and date must then be non-null.
                                    ReviewAuthorUiModel(
                                        name = it.name()!!,
                                        date = viewModel.dateFormat.format(it.date()!!),
                                        avatar = it.avatar()
                                    )
                                }
                            )
                        }
                        ReviewsState.ReviewsStateLoaded(reviews, tags)
                    }
                }
            }
            Unit
        }

        else -> {
            // Errors go to showError, while frequency changes, filter edits and match views go to
            // the screen state keyed by alertId.
            val alertAction = p1 as AlertAction
            val viewModel: AlertsViewModel = target as AlertsViewModel

            when (alertAction) {
                is AlertAction.ShowError -> viewModel.showError(alertAction.message)
                is AlertAction.ChangeFrequency -> viewModel.screenState().selectAlertToChangeFrequency(
                    alertId = alertAction.alertId,
                    frequency = alertAction.frequency
                )

                is AlertAction.EditFilters -> viewModel.screenState().selectAlertToEdit(alertAction.alertId)
                is AlertAction.ShowMatches -> viewModel.screenState().showMatches(alertAction.alertId)
            }
            Unit
        }
    }
}
