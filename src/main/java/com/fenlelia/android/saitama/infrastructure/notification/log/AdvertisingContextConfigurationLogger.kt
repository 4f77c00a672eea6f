/*
 * Writes each advertising configuration notification to the Android log under the shared
 * notification tag. A request writes a plain debug line and a successful load writes its elapsed
 * time in milliseconds. A failed load writes its elapsed time at error level.
 */
package com.fenlelia.android.saitama.infrastructure.notification.log

import android.util.Log
import com.fenlelia.android.saitama.domain.context.AdvertisingContext.ConfigurationListener
import com.fenlelia.android.saitama.domain.context.AdvertisingContext.ConfigurationNotification

public class AdvertisingContextConfigurationLogger : ConfigurationListener {

    override suspend fun onNotification(notification: ConfigurationNotification) {
        // Only FailedToLoad passes its error to Log.e, so only that case prints a stack trace.
        when (notification) {
            is ConfigurationNotification.Requested ->
                Log.d(SaitamaNotificationLogger.TAG, "Advertising configuration requested")

            is ConfigurationNotification.Loaded ->
                Log.d(
                    SaitamaNotificationLogger.TAG,
                    "Advertising configuration loaded in ${notification.elapsedTime}ms"
                )

            is ConfigurationNotification.FailedToLoad ->
                Log.e(
                    SaitamaNotificationLogger.TAG,
                    "Advertising configuration failed to load in ${notification.elapsedTime}ms",
                    notification.error
                )
        }
    }
}
