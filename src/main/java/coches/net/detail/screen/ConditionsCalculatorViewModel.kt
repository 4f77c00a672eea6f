package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import gf0.i1_2
import usecase.ConditionsFinancingUseCase

internal class ConditionsCalculatorViewModel(
    private val conditionsFinancingUseCase: ConditionsFinancingUseCase
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts from Initial; state refers to this same object.
     */
    private val _state = i1_2.a(ConditionsCalculatorState.Initial)
    val state = _state

    /**
     * Every lifecycle callback is empty, so observing a lifecycle has no effect.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
