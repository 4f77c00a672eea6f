/*
 * Turns reservation navigation events into screen changes. A web view event opens RapidPayActivity
 * with the event's url and finishes the legal screen, so back does not return to it; Retry is
 * ignored.
 */
package com.fenlelia.securepayment.buyeroffer.ui

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import app.reservation.RejectReservationNavigation

class RapidPayNavigator(
    private val activity: ReservationLegalActivity,
) : FlowCollector<RejectReservationNavigation> {
    override suspend fun emit(value: RejectReservationNavigation) {
        when (value) {
            is RejectReservationNavigation.NavigateToWebView -> {
                Intent(activity.activity, RapidPayActivity::class.java).also {
                    it.putExtra("url_rapidpay", value.url)
                    activity.startActivity(it)
                    activity.finish()
                }
            }
            RejectReservationNavigation.Retry -> Unit
        }
    }
}
