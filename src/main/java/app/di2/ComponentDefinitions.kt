package app.di2

import android.app.Activity

import app.adlist.data.AdListRepository
import app.adlist.domain.AdListInteractor
import app.ads.AccountAdsAgent
import app.ads.agents.AccountAdsHandler
import app.alerts.AlertsRepository
import alerts.AlertsUseCase
import app.config.ConfigProvider
import app.config.remote.RemoteConfig
import app.analytics.events2.DispatcherHolder
import app.home.HomeRepository
import app.home.ui.HomeViewModel
import app.inbox.InboxRepository
import app.inbox.domain.InboxInteractor
import app.launcher.ActivityLauncher
import auth.session.SessionRepository
import app.storage.KeyValueStore
import app.tracking.Tracker

import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * caseIndex picks what is built. Indices 0 to 8 are explicit, and any other value builds an
 * AccountAdsHandler. p1 and p2 are cast before the branch, so even cases that ignore params throw
 * if p2 is null or not a ParametersHolder.
 */
class ComponentDefinitions(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        return when (caseIndex) {
            0 -> {
                // This needs a scope that yields an Activity; ModuleConfigBlock declares index 0
                // in its Scoped activity scope.
                val activity: Activity = scope.getSource<Activity>()!!
                NewsFilter(activity)
            }

            1 -> {
                // The result is not passed on, but the lookup still runs, so this case fails if
                // AlertsRepository cannot be resolved.
                scope.get<AlertsRepository>(AlertsRepository::class, null, null) as AlertsRepository
                AlertsUseCase(0)
            }

            2 -> AdListInteractor(
                scope.get<SessionRepository>(SessionRepository::class, null, null) as SessionRepository,
                scope.get<AdListRepository>(AdListRepository::class, null, null) as AdListRepository
            )

            3 -> SaitamaAdvertisingModule.provideAdvertisingComponent(scope, params)
            4 -> DispatcherHolder(
                scope.get<Tracker>(Tracker::class, null, null) as Tracker
            )

            5 -> {
                val activity: Activity = scope.getSource<Activity>()!!
                ActivityLauncher(activity)
            }

            6 -> HomeViewModel(scope.get<HomeRepository>(HomeRepository::class, null, null) as HomeRepository)
            7 -> InboxInteractor(
                scope.get<InboxRepository>(InboxRepository::class, null, null) as InboxRepository
            )

            8 -> RemoteConfig(
                scope.get<KeyValueStore>(KeyValueStore::class, null, null) as KeyValueStore,
                scope.get<ConfigProvider>(ConfigProvider::class, null, null) as ConfigProvider
            )

            else -> {
                scope.get<AccountAdsAgent>(AccountAdsAgent::class, null, null) as AccountAdsAgent
                AccountAdsHandler(0)
            }
        }
    }
}
