/*
 * Logs position status changes under the shared notification tag and names each position by its id
 * value. A received ad and a no-ad result go to the debug log. A failed load goes to the error log
 * with its error attached.
 */
package com.fenlelia.android.saitama.infrastructure.notification.log

import android.util.Log
import com.fenlelia.android.saitama.domain.position.Position.StatusListener
import com.fenlelia.android.saitama.domain.position.Position.StatusNotification

public class PositionStatusLogger : StatusListener {

    override suspend fun onNotification(notification: StatusNotification) {
        when (notification) {
            is StatusNotification.AdReceived ->
                Log.d(
                    SaitamaNotificationLogger.TAG,
                    "Position [${notification.id.value}]: Ad available"
                )

            is StatusNotification.AdNotAvailable -> {
                // Example: position id 12 with reason NoAd logs "Position [12]: No Ad". With
                // reason Failed it logs "Position [12]: Failed to load Ad" plus the stack trace.
                when (notification.reason) {
                    is StatusNotification.AdNotAvailable.Reason.NoAd ->
                        Log.d(
                            SaitamaNotificationLogger.TAG,
                            "Position [${notification.id.value}]: No Ad"
                        )

                    is StatusNotification.AdNotAvailable.Reason.Failed ->
                        Log.e(
                            SaitamaNotificationLogger.TAG,
                            "Position [${notification.id.value}]: Failed to load Ad",
                            (notification.reason as StatusNotification.AdNotAvailable.Reason.Failed).error
                        )
                }
            }
        }
    }
}
