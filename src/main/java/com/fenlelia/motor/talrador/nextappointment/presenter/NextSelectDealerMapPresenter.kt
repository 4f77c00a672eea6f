/*
 * A lifecycle observer with no constructor parameters whose onStart and onStop are empty, so
 * attaching it has no effect.
 */
package com.fenlelia.motor.talrador.nextappointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class NextSelectDealerMapPresenter(
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
