// Stand-in for the Knocker library's notification-status API (company library, not served).
package com.oblera.knocker.android.api.status

interface UpdateNotificationStatusApi
