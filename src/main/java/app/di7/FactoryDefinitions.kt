/*
 * Creates objects for Koin definitions chosen by definitionIndex, mixing scope lookups with
 * parameters passed at injection time. Index 3 and the else branch read two parameters by
 * position, so callers must pass them in the order read here. Index 4 hands back the Application's
 * existing resources instead of a new object. Every index without its own branch ends up building
 * UserDetailPresenter.
 */
package app.di7

import addetail.ContactOrigin
import ads.AdsHelperHolder
import adsutil.AdsHelper
import analytics.AnalyticsHolder
import android.app.Application
import appraisal.AppraisalHandler
import appraisal.AppraisalRepository
import com.google.gson.Gson
import contact.ContactDelegate
import contact.ContactRepository
import contact.UserDetailTarget
import events.EventDispatcher
import filtersui.FiltersPresenter
import filtertags.FiltersInteractor
import filtertags.FiltersMapper
import instantoffertracking.TalraDorTracker
import instantoffertracking.TalraDorTrackingInfo
import navigation.NavigationHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tracking2.AnalyticsTracker
import userdetail.UserDetailPresenter
import userdetail.UserDetailScreen

// Koin definition bodies, picked by definitionIndex.
class FactoryDefinitions(@JvmField val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any = when (definitionIndex) {
        0 -> FiltersPresenter(scope.get<FiltersInteractor>(), scope.get<FiltersMapper>(), scope.get<AnalyticsHolder>())
        1 -> AdsHelperHolder()
        2 -> NavigationHelper()
        3 -> {
            // Parameter order is tracking info at 0 and string at 1, while TalraDorTracker takes
            // the string first and the info second.
            val info: TalraDorTrackingInfo = params.elementAt(0, TalraDorTrackingInfo::class)
            val value: String = params.elementAt(1, String::class)
            TalraDorTracker(value, info, scope.get<EventDispatcher>())
        }
        // Returns the Resources of the scoped Application, so every caller gets that object rather
        // than a copy built here.
        4 -> scope.get<Application>().resources
        5 -> ContactDelegate(scope.get<ContactOrigin>())
        6 -> AppraisalHandler(scope.get<AppraisalRepository>(), scope.get<Gson>())
        7 -> AnalyticsTracker(scope.get<EventDispatcher>())
        8 -> AdsHelper()
        else -> {
            // The caller must pass the id String at position 0 and the Source at position 1. Both
            // are then handed to the presenter ahead of the scoped repository and target.
            val id: String = params.elementAt(0, String::class)
            val source: UserDetailScreen.Source = params.elementAt(1, UserDetailScreen.Source::class)
            UserDetailPresenter(id, source, scope.get<ContactRepository>(), scope.get<UserDetailTarget>(), fr.a_2.a())
        }
    }
}
