/*
 * An Rx Action that runs after a confirmed search. It saves the request's filter in the onboarding
 * repository and schedules a unique periodic Braze worker. It then applies the filters for the
 * form's section and sends FilterEvent.Finish on the view model's event channel.
 */
package app.filter.ui3

import app.form.model.AdSearch
import app.form.model.VehicleType
import coches.net.filter.FormState
import coches.net.jobs.appboy.AppboyWorker
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import io.reactivex.rxjava3.functions.Action
import java.util.concurrent.TimeUnit
import searchform.FilterEvent

class BrazeSyncRunnable(
									private val viewModel: SearchFormViewModel,
									private val searchRequest: AdSearch,
									private val filter: FormState.SearchForm
								) : Action {
    override fun run() {
        val repository = viewModel.onBoardingRepository
        val filters = searchRequest.filter
        repository.saveSearchFilter(filters)
        // Periodic Braze job, restricted to an unmetered network
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
        // Six hours becomes 21600 seconds, matching the SECONDS unit given to the builder below.
        val interval = TimeUnit.HOURS.toSeconds(6L)
        // The tag and the unique work name are both "brazeJob". UPDATE keeps one schedule under
        // that name, updating it instead of adding a second.
        val request = PeriodicWorkRequest.Builder(AppboyWorker::class.java, interval, TimeUnit.SECONDS)
            .addTag("brazeJob")
            .setConstraints(constraints)
            .build()
        // A WorkManager that is not initialised throws here instead of skipping the schedule.
        WorkManager.getInstance().enqueueUniquePeriodicWork("brazeJob", ExistingPeriodicWorkPolicy.UPDATE, request)
        val resolvedType = filter.section
        viewModel.setFiltersUseCase.execute(searchRequest.filter, resolvedType)
        val event = FilterEvent.Finish
        // trySend does not suspend, so if the channel cannot accept the event, it is not
        // delivered.
        viewModel.eventChannel.trySend(event)
    }
}
