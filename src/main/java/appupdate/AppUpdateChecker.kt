package appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Asks Play ([appUpdateManager]) for an update of the app and starts its flow from [context], the activity shown: an
 * immediate update for a high-priority release, a flexible one otherwise. The activity's
 * onActivityResult reports the flows back under [IMMEDIATE_REQUEST_CODE] and
 * [FLEXIBLE_REQUEST_CODE].
 */
class AppUpdateChecker(val context: Context, val appUpdateManager: AppUpdateManager) {

    // A downloaded flexible update is installed at once.
    private val installListener: InstallStateUpdatedListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                appUpdateManager.unregisterListener(installListener)
                appUpdateManager.completeUpdate()
            }
            InstallStatus.FAILED, InstallStatus.CANCELED -> appUpdateManager.unregisterListener(installListener)
        }
    }

    fun onAppUpdateInfo(task: Task<AppUpdateInfo>, info: AppUpdateInfo) {
        val activity = context as? Activity ?: return
        when {
            info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, IMMEDIATE_REQUEST_CODE)
            info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE -> Unit
            info.updatePriority() >= HIGH_PRIORITY && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ->
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, IMMEDIATE_REQUEST_CODE)
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                appUpdateManager.registerListener(installListener)
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, FLEXIBLE_REQUEST_CODE)
            }
        }
    }

    /** An immediate update that was cancelled or failed is asked for again. */
    fun onUpdateFlowFailed() {
        val task = appUpdateManager.appUpdateInfo
        task.addOnSuccessListener { info -> onAppUpdateInfo(task, info) }
    }

    companion object {
        const val IMMEDIATE_REQUEST_CODE = 52360
        const val FLEXIBLE_REQUEST_CODE = 52361
        private const val HIGH_PRIORITY = 4
    }
}
