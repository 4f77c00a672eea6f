package coches.net.detail.reservation.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver

import domain.LoggedUserAgent

import navigation.Navigator

import tracking.ReservationTracker

/**
 * Not a ViewModel. It gets lifecycle callbacks only once registered as an observer.
 */
class ReservationDialogPresenter(
    private val navigator: Navigator,
    private val agent: LoggedUserAgent,
    private val reservationTracker: ReservationTracker
) : DefaultLifecycleObserver
