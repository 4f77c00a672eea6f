/*
 * Exposes a financing state flow for a conditions calculator that starts at Loading and takes a
 * terms and conditions fee use case; every lifecycle callback here is empty.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import ad.detail.ui.FinancingState as ConditionsCalculatorState
import app.detail.TermsConditionsFeeUseCase as ConditionsFinancingUseCase
import kotlinx.coroutines.flow.MutableStateFlow

internal class ConditionsCalculatorViewModel(
    private val conditionsFinancingUseCase: ConditionsFinancingUseCase
) : ViewModel(), DefaultLifecycleObserver {

    private val _state = MutableStateFlow<ConditionsCalculatorState>(ConditionsCalculatorState.Loading)
    /**
     * This is the same flow instance as _state, so collectors get Loading at once, because a
     * StateFlow always holds a current value.
     */
    val state = _state

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
