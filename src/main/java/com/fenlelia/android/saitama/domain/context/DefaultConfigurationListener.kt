/*
 * Supplies the do-nothing listener that AdvertisingContext uses when the caller passes none.
 */
package com.fenlelia.android.saitama.domain.context

internal object DefaultConfigurationListener : AdvertisingContext.ConfigurationListener {
    override suspend fun onNotification(notification: AdvertisingContext.ConfigurationNotification) {
        // Ignores all configuration notifications
    }
}
