/*
 * Runs one of several actions picked by caseIndex on target, casting target to the type that
 * action needs, so a mismatched pair throws ClassCastException. Cases that only cause side effects
 * return Unit. The others return a size, a built image memory cache, a grouping or the result of
 * sendSegments. Any index other than 0 to 8 takes the last branch.
 */
package app.ui.button

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import androidx.lifecycle.viewModelScope
import app.filter.compose.PowerHpFilterState
import app.britetix.BriteTix
import app.reservation3.ResendEmailCoroutine
import appraisal.TalraDorState
import backnavigation.ActivityBackFragment
import coches.net.detail.reservation.ui.ValidationEmailActivity
import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FormState
import com.fenlelia.android.saitama.domain.selmemex.SelmemexService
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import consent.ConsentFragment
import imageloader.ImageLoaderInstance
import imageutil.BitmapConfigs
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import memorycache.BitmapPool
import memorycache.BitmapPoolTracker
import memorycache.ImageMemoryCache
import memorycache.LruBitmapPool
import memorycache.NullBitmapPool

class SwitchedActionFunction(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> (target as List<*>).size
        1 -> {
            val context = (target as ImageLoaderInstance.ImageRequestHolder).context
            val configs = BitmapConfigs.configs
            val cacheSizePercent = 0.2

            // Any exception here, including a missing service caught through !!, counts as not
            // low-RAM.
            val isLowRam = try {
                val activityManager = context.getSystemService(ActivityManager::class.java)!!
                activityManager.isLowRamDevice
            } catch (_: Exception) { false }
            // Low-RAM devices get 15% of the heap for the pool, others 20%.
            val effectivePercent = if (isLowRam) 0.15 else cacheSizePercent

            val memoryCacheTracker = BitmapPoolTracker()
            val poolSize = if (effectivePercent > 0.0) {
                val configs2 = BitmapConfigs.configs
                // Heap size in MB, 256 when it cannot be read
                val heapMb = try {
                    val am = context.getSystemService(ActivityManager::class.java)!!
                    // largeMemoryClass applies only when the app's flags request a large heap.
                    val isLargeHeap = context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0
                    if (isLargeHeap) am.largeMemoryClass else am.memoryClass
                } catch (_: Exception) { 256 }
                (effectivePercent * heapMb * 1024 * 1024).toInt()
            } else 0

            // A zero size gets NullBitmapPool instead, and either pool shares the one tracker with
            // the cache.
            val bitmapPool: BitmapPool = if (poolSize > 0) {
                LruBitmapPool(poolSize, memoryCacheTracker)
            } else {
                NullBitmapPool(memoryCacheTracker)
            }
            ImageMemoryCache(bitmapPool, memoryCacheTracker)
        }
        2 -> {
            val viewModel = (target as StationMapFragment).viewModel
            viewModel.updateScreenState(null, null, null, true, false)
            Unit
        }
        3 -> {
            val viewModel = (target as ComposeFilterActivity).viewModel
            val stateFlow = viewModel.stateFlow
            val state = stateFlow.value
            // Only a SearchForm is reset, and any other state is left alone. The new value is
            // built from the state read above, not from the value update passes in. Vehicles are
            // rebuilt from an empty list, seller is cleared, the three flags and hasChanges are
            // set to false, and the other fields are copied.
            if (state is FormState.SearchForm) {
                stateFlow.update {
                    state.copy(
                        state.vehicles.copy(viewModel.buildFilterItems(emptyList())),
                        state.vehicleState.copy(),
                        state.paymentType.copy(),
                        state.seller.copy(null, false),
                        state.priceFrom.copy(),
                        state.priceTo.copy(),
                        state.provinces.copy(),
                        state.fuel.copy(),
                        PowerHpFilterState(state.powerHP.from.copy(), state.powerHP.to.copy()),
                        state.bodyType.copy(),
                        state.color.copy(),
                        false,
                        false,
                        false,
                        state.yearFrom.copy(),
                        state.yearTo.copy(),
                        state.kmFrom.copy(),
                        state.kmTo.copy(),
                        state.ccFrom.copy(),
                        state.ccTo.copy(),
                        hasChanges = false,
                    )
                }
            }
            Unit
        }
        4 -> {
            (target as StandaloneTalraDorActivity).viewModel.events.e(TalraDorState.Event)
            Unit
        }
        // Every element must be a BriteTix. The result maps each filter to its badges in list
        // order.
        5 -> (target as ArrayList<*>).groupBy { (it as BriteTix).filter }
        // Returns whatever sendSegments returns; target is the service itself.
        6 -> SelmemexService.sendSegments(target as SelmemexService)
        7 -> {
            val viewModel = (target as ValidationEmailActivity).viewModel
            // The resend runs in viewModelScope, so it ends when the view model is cleared; the
            // case returns Unit, not the Job.
            viewModel.viewModelScope.launch(block = ResendEmailCoroutine(viewModel, null))
            Unit
        }
        // This case and the last both press back on the fragment's activity, doing nothing when
        // the fragment has no activity.
        8 -> {
            (target as ActivityBackFragment).activity?.onBackPressed()
            Unit
        }
        else -> {
            (target as ConsentFragment).activity?.onBackPressed()
            Unit
        }
    }
}
