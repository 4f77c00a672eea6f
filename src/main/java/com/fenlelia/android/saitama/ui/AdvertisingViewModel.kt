/*
 * Starts the configuration load once, when the ViewModel is created, and reports its start and
 * outcome to the AdvertisingContext. The state is exposed as LiveData that starts at Loading and
 * ends at Ready or Failed. The reported time spans from just before the request is reported to the
 * end of the load.
 */
package com.fenlelia.android.saitama.ui

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Loads the advertising configuration once and tells the advertising context how the load went.
 */
class AdvertisingViewModel(
    private val advertisingContext: AdvertisingContext,
    private val loadConfiguration: suspend () -> AdvertisingConfiguration,
) : ViewModel() {

    /**
     * Observers see Loading until the load ends.
     */
    private val state = MutableLiveData<AdvertisingConfigurationStateValue>(LoadingAdvertisingConfigurationStateValue)

    val advertisingConfigurationState: LiveData<AdvertisingConfigurationStateValue>
        get() = state

    init {
        viewModelScope.launch {
            val start = SystemClock.elapsedRealtime()
            advertisingContext.configurationRequested()
            try {
                val configuration = loadConfiguration()
                advertisingContext.configurationLoaded(SystemClock.elapsedRealtime() - start, configuration)
                state.value = ReadyAdvertisingConfigurationStateValue(configuration)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The context is told before the state changes, as it also is on success.
                advertisingContext.configurationFailedToLoad(SystemClock.elapsedRealtime() - start, e)
                state.value = FailedAdvertisingConfigurationStateValue(e)
            }
        }
    }
}
