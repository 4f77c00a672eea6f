/*
 * Builds objects for Koin definitions in the same way as ModuleFactories: definitionIndex picks a
 * branch, the first argument is normally the Scope, and dependencies come from scope.get. Two
 * branches create Retrofit service interfaces from Retrofit instances chosen by name qualifier, so
 * each API uses whatever base configuration that named instance has. One branch instead merges a
 * coroutine context with an element. Indexes above 9 fall to the last branch. The file-level
 * suppression allows use of CombinedContext, which the Kotlin standard library declares internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di3

import actions.ClosingAction
import app.actions3.CarDetailViewModel
import app.dispatch2.EventDispatcherHolder
import app.domain.models.ApiService
import app.domain.models.FeatureViewModel
import app.domain.models.LoggedUserAgent
import app.domain.models.SecureStorage
import app.messaging.pending.PendingMessagesDependencies
import app.payments.UserApi
import app.station.GetLocationFilterUseCase
import app.ralravik.api.FlashOffersApi
import app.user.usecase.GetLoggedUserUseCase
import bconf.BconfRepository
import app.actions3.CarRepository
import dispatch.EventDispatcher
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import mobileapi.OfferApi
import model.LocationService
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import review.ReviewDatabaseSource
import session.ConfigStore
import session.SessionStore
import storage.RetrofitHolder
import userprefs.UserPreferences
import app.domain.models.PhoneValidationUseCase

class ServiceFactories2(@JvmField val definitionIndex: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(first: Any?, second: Any?): Any? {
    when (this.definitionIndex) {
      0 -> {
        val scope = first as Scope
        return GetLocationFilterUseCase(scope.get<SessionStore>(SessionStore::class, null, null), scope.get<ConfigStore>(ConfigStore::class, null, null)) as Any
      }
      1 -> {
        val scope = first as Scope
        return PhoneValidationUseCase(scope.get<UserPreferences>(UserPreferences::class, null, null), scope.get<PendingMessagesDependencies>(PendingMessagesDependencies::class, null, null), scope.get<LoggedUserAgent>(LoggedUserAgent::class, null, null), Cr.a_2.c) as Any
      }
      2 -> {
        val scope = first as Scope
        return EventDispatcherHolder(scope.get<EventDispatcher>(EventDispatcher::class, null, null)) as Any
      }
      3 -> {
        // Adds an element to a coroutine context, keeping the continuation interceptor last
        val context = first as CoroutineContext
        val element = second as CoroutineContext.Element
        var combined: CoroutineContext = element
        // Removing the element's key first means an element already in the context under the same
        // key is replaced rather than kept twice.
        var uniqueCtx = context.minusKey(element.key)
        // If nothing else remains, the result is the element alone.
        if (uniqueCtx !== EmptyCoroutineContext) {
          var interceptor = uniqueCtx.get(ContinuationInterceptor)
          if (interceptor == null) {
            combined = CombinedContext(uniqueCtx, element)
          } else {
            var rightCtx = uniqueCtx.minusKey(ContinuationInterceptor)
            // Example: for a context holding job J and interceptor D, plus element N, rightCtx is
            // J and the result is ((J, N), D). If N is itself an interceptor, minusKey has already
            // dropped D, get finds none, and the branch above appends N last.
            combined = if (rightCtx === EmptyCoroutineContext) CombinedContext(combined, interceptor) else CombinedContext(CombinedContext(rightCtx, element), interceptor)
          }
        }
        return combined as Any
      }
      4 -> {
        val scope = first as Scope
        return LocationService(scope.androidApplication()) as Any
      }
      5 -> {
        val scope = first as Scope
        // The qualifier picks which Retrofit instance backs this API; a Retrofit must be
        // registered under "RalraVikAPI" or resolution throws.
        return scope.get<Retrofit>(Retrofit::class, named("RalraVikAPI"), null).create(FlashOffersApi::class.java) as Any
      }
      6 -> {
        val scope = first as Scope
        // Only the Android context comes from the scope here. A new ClosingAction is created on
        // every call.
        return ReviewDatabaseSource(RetrofitHolder.create(ClosingAction(scope.androidContext(), 4))) as Any
      }
      7 -> {
        val scope = first as Scope
        return ApiService(scope.get<UserApi>(UserApi::class, null, null)) as Any
      }
      8 -> {
        val scope = first as Scope
        return CarDetailViewModel(scope.get<CarRepository>(CarRepository::class, null, null), scope.get<BconfRepository>(BconfRepository::class, null, null)) as Any
      }
      9 -> {
        val scope = first as Scope
        return FeatureViewModel(scope.get<SecureStorage>(SecureStorage::class, null, null), scope.get<GetLoggedUserUseCase>(GetLoggedUserUseCase::class, null, null)) as Any
      }
      else -> {
        val scope = first as Scope
        // As with the flash offers API, a Retrofit must be registered under "APIMobile". The
        // OfferApi proxy is made from that instance, so its calls use that Retrofit's base URL and
        // client.
        return scope.get<Retrofit>(Retrofit::class, named("APIMobile"), null).create(OfferApi::class.java) as Any
      }
    }
  }
}
