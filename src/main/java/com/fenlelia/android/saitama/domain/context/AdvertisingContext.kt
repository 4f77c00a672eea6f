/*
 * Reports each stage of a configuration load for one site and environment to a single listener.
 * Callers report a stage through configurationRequested, configurationLoaded or
 * configurationFailedToLoad. Each of these wraps its arguments in a ConfigurationNotification and
 * passes it to a private Channel. The listener is subscribed once during construction, so it is
 * already in place before any notification can be sent. If the caller supplies no listener,
 * DefaultConfigurationListener is used.
 */
package com.fenlelia.android.saitama.domain.context

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.notification.Channel
import com.fenlelia.android.saitama.domain.notification.SaitamaNotification
import com.fenlelia.android.saitama.domain.site.Site

class AdvertisingContext(
    val site: Site,
    val environment: Environment,
    val appVersion: String? = null,
    configurationListener: ConfigurationListener =
        DefaultConfigurationListener
) {
    /**
     * Private, so only the three report methods below can publish. Others can only observe through
     * the listener given to the constructor.
     */
    private val configurationChannel = Channel<ConfigurationNotification>()

    init {
        configurationChannel.subscribe(configurationListener)
    }

    private fun notify(notification: ConfigurationNotification) {
        configurationChannel.notify(notification)
    }

    fun configurationFailedToLoad(elapsedTime: Long, error: Throwable) {
        notify(ConfigurationNotification.FailedToLoad(elapsedTime, error))
    }

    fun configurationLoaded(elapsedTime: Long, advertisingConfiguration: AdvertisingConfiguration) {
        notify(ConfigurationNotification.Loaded(elapsedTime, advertisingConfiguration))
    }

    fun configurationRequested() {
        notify(ConfigurationNotification.Requested)
    }

    interface ConfigurationListener : SaitamaNotification.Listener<ConfigurationNotification>

    /**
     * Sealed, so a when over these notifications can be exhaustive. Requested carries no data, so
     * it is a single shared object.
     */
    sealed class ConfigurationNotification : SaitamaNotification {
        data class Loaded(val elapsedTime: Long, val advertisingConfiguration: AdvertisingConfiguration) : ConfigurationNotification()
        data class FailedToLoad(val elapsedTime: Long, val error: Throwable) : ConfigurationNotification()
        object Requested : ConfigurationNotification()
    }
}
