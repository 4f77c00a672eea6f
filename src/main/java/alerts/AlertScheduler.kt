/*
 * Schedules a daily WorkManager job that needs a connected network. Its worker fetches the alerts
 * through the AdConfigProvider from Koin and drops the list.
 */
package alerts

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Keeps the user's alerts fresh: a daily job, run when a network is there, reloads them.
 */
class AlertScheduler(private val context: Context) {
    fun schedule() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val request = PeriodicWorkRequest.Builder(AlertsRefreshWorker::class.java, 1, TimeUnit.DAYS)
            .addTag("alertsJob")
            .setConstraints(constraints)
            .build()
        // KEEP with the unique name means a second call to schedule leaves an existing job and its
        // timing as they are, instead of replacing it.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("alertsJob", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}

class AlertsRefreshWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {
    /**
     * Any failure of the blocking fetch makes WorkManager retry later; on success the fetched list
     * is not used.
     */
    override fun doWork(): Result =
        runCatching { get<AdConfigProvider>().getAlerts().blockingGet() }
            .fold({ Result.success() }, { Result.retry() })
}
