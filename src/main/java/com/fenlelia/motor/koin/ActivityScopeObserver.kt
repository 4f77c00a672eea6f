/*
 * Closes the given Koin scope when the observed lifecycle owner is destroyed, which ends that
 * scope's instances.
 */
package com.fenlelia.motor.koin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope

class ActivityScopeObserver(private val scope: Scope) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        scope.close()
    }
}
