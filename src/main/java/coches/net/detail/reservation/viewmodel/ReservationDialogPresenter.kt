/*
 * Declares a plain lifecycle observer, not a ViewModel, that holds a Navigator, a LoggedUserAgent
 * and a ReservationTracker; it has no body.
 */
package coches.net.detail.reservation.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver

import app.domain.models.LoggedUserAgent

import navigation.Navigator

import app.tracking2.AnalyticsTracker as ReservationTracker

class ReservationDialogPresenter(
    private val navigator: Navigator,
    private val agent: LoggedUserAgent,
    private val reservationTracker: ReservationTracker
) : DefaultLifecycleObserver
