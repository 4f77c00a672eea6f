/*
 * Packs many small no-argument actions into one class, choosing the branch by kind and casting
 * receiver to the type that branch expects, so a wrong receiver fails with a cast error. Kinds 0,
 * 2, 4 to 8, 11 and 12 act for their side effects and return Unit. The others return a value: a
 * built HTTP client, shared preferences, an ad id string or a Koin parameter holder. Any kind not
 * matched falls to the last branch, which expects a fee terms screen.
 */
package app.ui.button

import adlist.ui.MoreActionsBottomSheetFragment
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.viewModelScope
import coches.net.detail.screen.RentingDealerServicesScreen
import coches.net.detail.screen.TermsFeeScreen
import coches.net.user.ResetPwdActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import com.fenlelia.motor.common.webview.ui.PrivacyInfoActivity
import contact.request.ContactPhoneDialogFragment as ContactFragment
import coroutines.CoroutineLaunchers as Builders
import org.koin.core.scope.Scope
import dialog.ConfirmationDialog as ConfirmDialog
import app.home.HomeFragment
import okhttp3.Interceptor
import okhttp3.OkHttpClient as HttpClient
import app.protection.ProtectionTokenProvider as RequestInterceptor
import androidx.work.impl.background.systemjob.SystemJobScheduler
import org.koin.core.parameter.parametersOf
import coches.net.detail.GalleryViewModel as PhotosViewModel
import privacyevents.PrivacyInfoClicked
import calvovia.ui.CalvoViaFragment as PublishFragment
import androidx.compose.runtime.MutableState
import app.home.InfoDialogFragment
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl

class LazyActionSupplier(val receiver: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = receiver as MutableState<Any?>
            // Flips the stored boolean, so true becomes false, and the state must hold a Boolean
            // or the cast fails.
            state.value = !(state.value as Boolean)
            Unit
        }
        1 -> {
            val locator = receiver as Scope
            // The builder and the interceptor both come from the Koin scope, and the interceptor
            // is added before build() produces the client.
            val builder = locator.get<HttpClient.Builder>(HttpClient.Builder::class, null, null)
            builder.addInterceptor(locator.get<Any>(RequestInterceptor::class, null, null) as Interceptor)
            builder.build()
        }
        2 -> {
            val work = receiver as WorkManagerImpl
            val context = work.applicationContext
            // Every job the app has with the system job scheduler is cancelled.
            SystemJobScheduler.cancelAll(context)
            val workDatabase = work.workDatabase
            // Scheduled state is reset after the system jobs are cancelled and before
            // Schedulers.schedule runs, so the stored work is scheduled again from a clean state.
            workDatabase.workSpecDao().resetScheduledState()
            Schedulers.schedule(work.configuration, workDatabase, work.schedulers)
            Unit
        }
        // The receiver maps a name to preferences. Here it is always "dalmedex".
        3 -> (receiver as (String) -> Any?).invoke("dalmedex") as SharedPreferences
        4 -> {
            val viewModel = (receiver as HomeFragment).viewModel
            viewModel.userListDelegate.load(viewModel.viewModelScope)
            Unit
        }
        5 -> {
            val dialog = receiver as ConfirmDialog
            val onConfirm = dialog.onConfirm
            onConfirm?.invoke()
            // The confirm callback, if there is one, runs before the dialog is dismissed.
            dialog.dismiss()
            Unit
        }
        6 -> {
            (receiver as PhotosViewModel).load()
            Unit
        }
        7 -> {
            val fragment = receiver as PublishFragment
            fragment.showImagesPendingUpload()
            Unit
        }
        8 -> {
            val infoDialog = receiver as InfoDialogFragment
            // Unlike kind 5, the dialog is dismissed before its action runs.
            infoDialog.dismiss()
            infoDialog.onConfirmClicked?.invoke()
            Unit
        }
        9 -> {
            val activity = receiver as ResetPwdActivity
            // Email comes first and the reset token second, so consumers of these parameters read
            // them in that order.
            parametersOf(activity.email.value as String, activity.resetToken.value as String)
        }
        10 -> {
            val arguments = (receiver as MoreActionsBottomSheetFragment).getArguments()
            // Returns null when the fragment has no arguments or no adId entry.
            arguments?.getString("adId")
        }
        11 -> {
            val viewModel = (receiver as ContactFragment).viewModel
            viewModel.start()
            Unit
        }
        12 -> {
            val activity = receiver as UserPrivacyPreferencesActivity
            val vm = activity.viewModel
            // The click is tracked before the privacy screen starts, using an explicit intent
            // restricted to a fixed package.
            vm.accountsTracker.track(PrivacyInfoClicked)
            val launchIntent = Intent(activity, PrivacyInfoActivity::class.java)
            launchIntent.setPackage("vehicles.example")
            activity.startActivity(launchIntent, null)
            Unit
        }
        13 -> parametersOf(receiver as RentingDealerServicesScreen)
        else -> {
            val screen = receiver as TermsFeeScreen
            parametersOf(screen.adDetail, screen)
        }
    }
}
