/*
 * One Function2 whose kind picks what invoke builds. Kind 0 casts the first argument to an
 * AdDetail and wraps it in a chat lead event. Every other kind treats the first argument as a Koin
 * Scope and resolves constructor dependencies from it. No branch reads the second argument, and
 * kinds outside 0 to 8 fall to the else branch and build the last-contacted-ad-id use case.
 */
package app.analytics.leads

import model.AdDetail
import bconf.BconfRepository
import contactdata.ContactDataMapper
import contactdata.ContactDataRepository
import device.DeviceInfo
import app.events.FeatureFlagRunner
import labels.LabelProvider
import lastcontact.LastContactedAdIdUseCase
import local.LocalStore
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import remote.RemoteService
import repository.ConfigRepository
import services.ServiceRepository
import session.SessionInfo
import settings.SettingsReader
import storage.ContactHistoryStorage
import storage.ContactStorage
import text.TextMapper
import toggles.FeatureToggle
import traits.TraitsRepository
import traitsbase.BaseTraits
import traitsprovider.TraitsProvider

/**
 * Shared body for several definitions: kind 0 maps an ad detail to its chat lead event,
 * the other kinds build dependencies from a Koin scope.
 */
class ServiceDefinitions(val kind: Int) : Function2<Any?, Any?, Any> {

    /**
     * A first argument of the wrong type for the kind fails with ClassCastException, and a
     * dependency the scope cannot supply fails inside Scope.get.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> ChatLeadEvent(p1 as AdDetail)
        1 -> LabelProvider((p1 as Scope).get<TextMapper>())
        2 -> provideSettingsReader(p1 as Scope)
        3 -> ConfigRepository((p1 as Scope).get<LocalStore>(), p1.get<BconfRepository>())
        // The toggle is tied to a fixed flag name and a single allowed value.
        4 -> FeatureToggle((p1 as Scope).get<FeatureFlagRunner>(), "ff_android_transaction_calculator_icon", values = listOf("fda"))
        5 -> ContactDataMapper()
        6 -> ServiceRepository((p1 as Scope).get<RemoteService>())
        7 -> provideContactDataRepository(p1 as Scope)
        8 -> provideTraitsProvider(p1 as Scope)
        else -> LastContactedAdIdUseCase((p1 as Scope).get<ContactHistoryStorage>())
    }

    private fun provideSettingsReader(scope: Scope): SettingsReader {
        val bconfRepository = scope.get<BconfRepository>()
        return SettingsReader(bconfRepository)
    }

    private fun provideContactDataRepository(scope: Scope): ContactDataRepository {
        val storage = scope.get<ContactStorage>()
        return ContactDataRepository(storage, scope.get<BconfRepository>())
    }

    /**
     * Device info, session info and the application are combined into base traits before the
     * provider also receives the traits repository.
     */
    private fun provideTraitsProvider(scope: Scope): TraitsProvider {
        val deviceInfo = scope.get<DeviceInfo>()
        val sessionInfo = scope.get<SessionInfo>()
        val application = scope.androidApplication()
        val base = BaseTraits(deviceInfo, sessionInfo, application)
        return TraitsProvider(base = base, traitsRepository = scope.get<TraitsRepository>())
    }
}
