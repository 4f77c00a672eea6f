package app.filter.ui3

import app.form.model.AdSearch
import app.form.model.VehicleType
import coches.net.filter.FormState
import coches.net.jobs.appboy.AppboyWorker
import java.util.concurrent.TimeUnit

class BrazeSyncRunnable(
									private val viewModel: SearchFormViewModel,
									private val searchRequest: AdSearch,
									private val filter: FormState.SearchForm
								) : jr.a_2 {
    /**
     * Saves the filters, schedules the Braze job, applies the filters, then requests a refresh.
     */
    override fun run() {
        val repository = viewModel.onBoardingRepository
        val filters = searchRequest.searchFilters
        repository.saveSearchFilter(filters)
        // Periodic Braze job, restricted to an unmetered network
        val triggers = LinkedHashSet<Nothing>()
        val networkType = L3.s_2.UNMETERED
        val networkRequest = V3.r_2(null)
        val triggerSet = triggers.toSet()
        val constraints = L3.d_2(networkRequest, networkType, true, false, false, false, -1L, -1L, triggerSet)
        val builder = L3.u_2.a_2(AppboyWorker::class.java)
        // Six hours in seconds: 6 × 3600 = 21600.
        val interval = TimeUnit.HOURS.toSeconds(6L)
        val unit = TimeUnit.SECONDS
        val timedBuilder = builder.f(interval, unit)
        val taggedBuilder = timedBuilder.a("brazeJob")
        val constrainedBuilder = taggedBuilder.e(constraints)
        val request = constrainedBuilder.b()
        val workManager = M3.X_2.g()
        // A missing instance fails fast here instead of skipping the schedule.
        val initializedWorkManager = workManager
            ?: throw IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
        val policy = L3.h_2.REPLACE
        initializedWorkManager.d("brazeJob", policy, request)
        val section = filter.section.value
        var vehicleType = VehicleType.Companion.invoke(section, 0)
        // A section that VehicleType does not recognise falls back to BIKES.
        if (vehicleType == null) {
            vehicleType = VehicleType.BIKES
        }
        val resolvedType = vehicleType
        viewModel.setFiltersUseCase.execute(searchRequest.searchFilters, resolvedType)
        val event = SearchEvent.Refresh
        // trySend never suspends; if the channel cannot take the event, it is lost.
        viewModel.eventChannel.trySend(event)
        return 
    }
}
