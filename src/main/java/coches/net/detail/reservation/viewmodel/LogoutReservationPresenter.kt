/*
 * Declares a ViewModel that also observes a lifecycle and takes a Navigator and a LogoutUseCase;
 * it has no body.
 */
package coches.net.detail.reservation.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import app.user.usecase.LogoutUseCase

import navigation.Navigator

class LogoutReservationPresenter(
    private val navigator: Navigator,
    private val logout: LogoutUseCase
) : ViewModel(), DefaultLifecycleObserver
