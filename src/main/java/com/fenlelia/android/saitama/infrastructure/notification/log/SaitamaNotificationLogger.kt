/*
 * Holds the log tag that the notification loggers write under.
 */
package com.fenlelia.android.saitama.infrastructure.notification.log

public object SaitamaNotificationLogger {

    public const val TAG: String = "Saitama-Notification"
}
