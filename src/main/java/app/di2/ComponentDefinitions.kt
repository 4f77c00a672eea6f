/*
 * Builds one object per call, with the caseIndex fixed at construction choosing which, so one
 * class can stand in for ten separate two-argument factory lambdas. Both arguments are cast before
 * a case is chosen. Most cases cast the results of scope.a calls, each keyed by a class literal
 * with two nulls, and pass them to a constructor. ModuleConfigBlock passes this class with index 0
 * for NewsFilter and with index 4 for DispatcherHolder.
 */
package app.di2

import android.app.Activity

import app.adlist.data.AdListRepository
import app.adlist.domain.AdListInteractor
import app.ads.AccountAdsAgent
import app.ads.agents.AccountAdsHandler
import app.alerts.AlertsRepository
import app.alerts.ui.AlertsUseCase
import app.config.ConfigProvider
import app.config.remote.RemoteConfig
import app.analytics.events2.DispatcherHolder
import app.home.HomeRepository
import app.home.ui.HomeViewModel
import app.inbox.InboxRepository
import app.inbox.domain.InboxInteractor
import app.launcher.ActivityLauncher
import app.session.SessionRepository
import app.storage.KeyValueStore
import app.tracking.Tracker

import com.fenlelia.android.saitama.SaitamaAdvertisingModule

/**
 * caseIndex is only read, never changed, so each instance always builds the same kind of object.
 * Any value outside 0..8, for example 9 or -1, reaches the else branch and builds
 * AccountAdsHandler.
 */
class ComponentDefinitions(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as wt.a_2
        // This cast runs before the when, and tt.a_2 is a non-null type. A null or differently
        // typed second argument therefore throws for every case, including the many that never
        // read params.
        val params = p2 as tt.a_2
        return when (caseIndex) {
            0 -> {
                // The explicit Activity type fixes what rf.b_2.b must return here. Case 5 gets its
                // Activity the same way.
                val activity: Activity = rf.b_2.b(scope)
                NewsFilter(activity)
            }

            1 -> {
                scope.a(AlertsRepository::class, null, null) as AlertsRepository
                AlertsUseCase(0)
            }

            2 -> AdListInteractor(
                scope.a(SessionRepository::class, null, null) as SessionRepository,
                scope.a(AdListRepository::class, null, null) as AdListRepository
            )

            // Case 3 is the only one that passes params on, and it also passes the scope
            // unchanged.
            3 -> SaitamaAdvertisingModule.provideAdvertisingComponent(scope, params)
            4 -> DispatcherHolder(
                scope.a(Tracker::class, null, null) as Tracker
            )

            5 -> {
                val activity: Activity = rf.b_2.b(scope)
                ActivityLauncher(activity)
            }

            6 -> HomeViewModel(scope.a(HomeRepository::class, null, null) as HomeRepository)
            7 -> InboxInteractor(
                scope.a(InboxRepository::class, null, null) as InboxRepository
            )

            8 -> RemoteConfig(
                scope.a(KeyValueStore::class, null, null) as KeyValueStore,
                scope.a(ConfigProvider::class, null, null) as ConfigProvider
            )

            else -> {
                // The else branch takes every index from 9 upward and every negative index.
                scope.a(AccountAdsAgent::class, null, null) as AccountAdsAgent
                AccountAdsHandler(0)
            }
        }
    }
}
