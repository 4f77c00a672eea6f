/*
 * Builds one object per call for a Koin definition: the constructor's number picks a branch, which
 * resolves dependencies from the given Scope and, for some kinds, reads values from the
 * ParametersHolder. The result is typed Any, so the registering code must cast it to the type that
 * matches the kind. Kinds 4, 6 and 9 need parameters supplied at lookup time in the right order
 * and with the right types, because destructuring reads them by position. Any number other than 0
 * to 10 goes to the last branch and yields an ActionsUseCase, without failing.
 */
package app.di.definitions

import account.UpdatePasswordUseCase
import actions.ActionsRepository
import app.ads2.AdDetailRepository
import adstracking.AdsTracker
import adtypes.AdType
import analytics.AnalyticsClient
import androidx.room.Room
import coches.net.discards.database.DiscardAdDatabase
import coches.net.user.detail.repositories.LegacyUserRepository
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formbuilder.repository.FieldDataRepository
import com.oblera.formbuilder.repository.FieldsValueRepository
import com.oblera.formbuilder.repository.FormRepository
import com.oblera.formbuilder.repository.ImageRepository
import com.oblera.formbuilder.repository.SubmitRepository
import app.comparator.ComparatorConfig
import forms.FormValuesRepository
import jobs.LastViewedAdsScheduleJob
import listingdetail.ListingDetailTarget
import listings.ListingsViewModel
import listingsdata.ListingsMapper
import listingsdata.ListingsRepository
import listingsdata.ListingsTracker
import modelcache.ModelDetailCache
import app.modeldetail.ModelDetailDataSource
import offers.InstantOfferInfo
import offersui.OfferViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.account.password2.UpdatePasswordViewModel
import payment.PaymentRepository
import paymentui.PaymentViewModel
import scopes.activity
import session.UserSession
import usecases.ActionsUseCase

// Several bean definitions share this class; [kind] selects the one that runs.
class BeanDefinitionFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> {
            ListingDetailTarget(scope.get<LegacyUserRepository>(), scope.get<UserSession>())
        }
        1 -> {
            // androidContext() only works if Koin was started with an Android context. The
            // database file is named "discardAds".
            val builder = Room.databaseBuilder(scope.androidContext(), DiscardAdDatabase::class.java, "discardAds")
            builder.c()
            builder.build()
        }
        2 -> {
            UpdatePasswordViewModel(scope.get<UpdatePasswordUseCase>(), scope.get<AdsTracker>())
        }
        3 -> {
            ModelDetailCache(scope.get<ModelDetailDataSource>())
        }
        4 -> {
            // Destructuring reads parameters by index and casts them. For example,
            // parametersOf("a", "b") gives firstValue "a" and secondValue "b". A missing or
            // non-String parameter throws.
            val (firstValue: String, secondValue: String) = params
            ListingsViewModel(firstValue, secondValue, scope.get<ListingsRepository>(), scope.get<ListingsMapper>(), scope.get<ListingsTracker>())
        }
        5 -> {
            AdsTracker(scope.get<AnalyticsClient>())
        }
        6 -> {
            // The first parameter must be a List. Its element type is not checked here.
            val (ads: List<*>) = params
            // Because of as?, a missing extra and an extra of the wrong type both end in the same
            // IllegalStateException. The same holds for the zipcode on the next line.
            val offer = activity(scope).intent.extras?.get("extra:offer") as? InstantOfferInfo ?: throw IllegalStateException("Extra extra:offer not found")
            val zipcode = activity(scope).intent.extras?.get("extra:zipcode") as? String ?: throw IllegalStateException("Extra extra:zipcode not found")
            OfferViewModel(offer, ads, zipcode, scope.get<AnalyticsClient>())
        }
        7 -> {
            LastViewedAdsScheduleJob()
        }
        8 -> {
            PaymentViewModel(scope.get<PaymentRepository>())
        }
        9 -> {
            val (id: String) = params
            // The qualifier picks one FormRepository definition among several, and the id is
            // forwarded to that definition as its parameter.
            val repository = scope.get<FormRepository>(named("motosnet-edition-ad")) { parametersOf(id) }
            // The FormValuesRepository is resolved twice and cast to two interfaces. Each cast
            // throws ClassCastException if the resolved object does not implement that interface.
            FormBuilderPresenter.Builder(
                repository,
                scope.get<FormValuesRepository>() as SubmitRepository
            )
                .fieldDataRepository(scope.get<FieldDataRepository>())
                .fieldsValueRepository(scope.get<FormValuesRepository>() as FieldsValueRepository)
                .imageRepository(scope.get<ImageRepository>())
                .build()
        }
        10 -> {
            // The date formatter is taken straight from AdType rather than from the container.
            ComparatorConfig(scope.get<AdDetailRepository>(), scope.get<UserSession>(), AdType.dateFormatter)
        }
        else -> {
            ActionsUseCase(scope.get<ActionsRepository>())
        }
    }
}
