package coches.net.jobs.appboy

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.onboarding.OnBoardingRepository
import com.braze.Braze
import com.google.gson.Gson

/**
 * Periodic job: hands the last search applied from the filter form to Braze as a user attribute,
 * then flushes Braze's pending data.
 */
class AppboyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val filter = OnBoardingRepository(applicationContext).getSearchFilter() ?: return Result.success()
        val braze = Braze.getInstance(applicationContext)
        braze.currentUser?.setCustomUserAttribute("last_search", Gson().toJson(filter))
        braze.requestImmediateDataFlush()
        return Result.success()
    }
}
