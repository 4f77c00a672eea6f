/*
 * The three states of the configuration load: Loading while it runs, Ready with the loaded
 * configuration, and Failed with the error that stopped it.
 */
package com.fenlelia.android.saitama.ui

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration

/**
 * Where the loading of the advertising configuration stands.
 */
sealed interface AdvertisingConfigurationStateValue

object LoadingAdvertisingConfigurationStateValue : AdvertisingConfigurationStateValue

data class ReadyAdvertisingConfigurationStateValue(
    val advertisingConfiguration: AdvertisingConfiguration,
) : AdvertisingConfigurationStateValue

data class FailedAdvertisingConfigurationStateValue(val error: Throwable) : AdvertisingConfigurationStateValue
