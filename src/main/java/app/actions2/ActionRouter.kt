/*
 * Forwards one callback type to many call sites. Each instance pairs an owner object with an
 * integer kind. invoke casts the owner and the incoming value to the types that kind expects, then
 * hands the work to that owner, its view model, its tracker or a coroutine task. Most kinds return
 * Unit, but kind 8 returns a Pair of index and ad id text. Kind 7 does not react to a UI event; it
 * configures a JSON builder. A wrong owner or value type for the chosen kind fails with
 * ClassCastException at the cast.
 */
package app.actions2

import app.offers.AddressSearchViewModel
import addresssearch.SuggestionSearchTask
import androidx.lifecycle.viewModelScope
import api.ApiType
import api.ApiTypeSerializer
import api.JsonFactory
import api.PrimitiveLongSerializer
import api.ThrowableSerializer
import coches.net.detail.screen.SellerVehicles
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.mobilityServices.ui.search.AddressSearchActivity
import coroutines.CoroutineLaunchers
import dealerdetail.DealerOffersFragment
import dealers.DealerSelectEvent
import app.schedule.DealerSelectFragment
import defaults.DefaultDeserializerProvider
import favorites.FavoritesFragment
import favoritesstate.FavoritesEvent
import focus.KeyboardHost
import json.JsonConfigBuilder
import keyboard.SoftKeyboard
import kotlin.Pair
import navigation.DealerOfferRoute
import offerdetail.OfferDetailUseCase
import offers.OfferIdArgument
import payloads.Payload
import payloads.PayloadResult
import payments.PaymentMethod
import app.alerts.ui.AlertsViewModel
import serialization.ModuleBuilder
import serialization.ModuleRegistry
import shared.DefaultSerializerProvider
import app.listing.ShopItem
import tracking.ShopClickEvent
import trackingevents.TrackingEvent
import trackinghandlers.TrackingHandler

/**
 * owner and kind are fixed at construction, so one instance always takes the same branch, and any
 * kind outside 0 to 8 falls to the last branch.
 */
class ActionRouter(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (owner as KeyboardHost).clearFocus(false)
                return Unit
            }
            1 -> {
                val event = value as String
                (owner as (String) -> Unit)(event)
                return Unit
            }
            2 -> {
                val event = value as TrackingEvent
                val view = owner as TrackingHandler
                view.delegate
                return Unit
            }
            3 -> {
                val isAdFavorited = value as Boolean
                val fragment = owner as FavoritesFragment
                // true emits Success. false emits ShowMessage carrying the two string resources
                // below, leaving the shown text to whoever collects the event.
                if (isAdFavorited) fragment.viewModel.events.emit(FavoritesEvent.Success)
                else {
                    val analytics = fragment.viewModel.events
                    val addedRes = R.string.message_list_favorite
                    val removedRes = coches.net.R.string.login_success
                    val status = PaymentMethod.DEFAULT
                    analytics.emit(FavoritesEvent.ShowMessage(addedRes, removedRes))
                }
                return Unit
            }
            4 -> {
                val shop = value as ShopItem
                val vm = (owner as DealerSelectFragment).viewModel
                // The selection event is emitted before ShopClickEvent is tracked, so the two
                // always happen in that order.
                vm.events.emit(DealerSelectEvent.ShopSelected(shop.professionalShop))
                val navigator = vm.tracker
                navigator.analytics.track(ShopClickEvent)
                return Unit
            }
            5 -> {
                val id = value as String
                val activity = owner as AddressSearchActivity
                // The keyboard is hidden first. Then the suggestion search for id is handed to the
                // launcher together with the view model's scope.
                SoftKeyboard.hide(activity)
                val vm = activity.viewModelLazy.value as AddressSearchViewModel
                CoroutineLaunchers.launch(
                    vm.viewModelScope,
                    null,
                    null,
                    SuggestionSearchTask(vm, id, null),
                    3
                )
                return Unit
            }
            6 -> {
                val dealer = value as OfferIdArgument
                val vm = (owner as DealerOffersFragment).viewModelLazy.value as OfferDetailUseCase
                val originId = vm.args.originId
                // The route combines the origin id from the view model's arguments, the chosen
                // offer argument and the flag false.
                val event = DealerOfferRoute(originId, dealer, false)
                vm.navigator.navigate(event)
                return Unit
            }
            7 -> {
                val builder = value as JsonConfigBuilder
                // By their kotlinx.serialization meaning, these flags allow non-primitive map
                // keys, skip unknown keys, write default values and coerce invalid input to
                // defaults, so decoding tolerates extra or mismatched fields.
                builder.allowStructuredMapKeys = true
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                builder.coerceInputValues = true
                val moduleBuilder = ModuleBuilder()
                val appModule = owner as JsonFactory
                // ApiType values use a serializer built around the owning JsonFactory, so their
                // encoding depends on that factory.
                val handler = ApiTypeSerializer(appModule)
                moduleBuilder.contextual(ApiType::class, handler)
                moduleBuilder.contextual(
                    Throwable::class,
                    ThrowableSerializer
                )
                moduleBuilder.contextual(
                    Long::class,
                    PrimitiveLongSerializer
                )
                // Payload and PayloadResult get fallback providers for polymorphic values; the
                // numeric arguments are passed through as given.
                moduleBuilder.polymorphicDefault(
                    Payload::class,
                    DefaultSerializerProvider(3)
                )
                moduleBuilder.polymorphicDefault(
                    PayloadResult::class,
                    DefaultDeserializerProvider(1)
                )
                val baseModule = appModule.module
                // The factory's own module is dumped into the same builder after the local
                // registrations, so the final module combines both sets.
                baseModule.dumpTo(moduleBuilder)
                // The registry is assembled from the builder's five collections and becomes the
                // builder's serializers module.
                builder.serializersModule = ModuleRegistry(
                    contextual = moduleBuilder.contextualSerializers,
                    polymorphic = moduleBuilder.polymorphicSerializers,
                    polymorphicDefaultSerializer = moduleBuilder.defaultSerializers,
                    polymorphicDefaultDeserializer = moduleBuilder.defaultDeserializers,
                    typeSpecificOptions = moduleBuilder.typeOptions
                )
                return Unit
            }
            8 -> {
                val i = value as Int
                // Example: value 2 returns (2, the id of vehicles[2] as text). An index outside
                // the list throws IndexOutOfBoundsException.
                val adId = (owner as SellerVehicles.Content).vehicles[i].id.toString()
                return Pair(
                    first = i,
                    second = adId
                )
            }
            else -> {
                // Every kind other than 0 to 8 lands here and passes the saved search id to the
                // alerts view model.
                val id = value as String
                (owner as AlertsViewModel).onSavedSearchClick(id)
                return Unit
            }
        }
    }
}
