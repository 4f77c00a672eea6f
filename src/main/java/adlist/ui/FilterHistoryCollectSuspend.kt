/*
 * Collects the view model's filterHistory flow of SaveSearchState values and turns each one into a
 * UI reaction on the fragment. A saved ad opens its detail screen, save outcomes show a styled
 * message through the MessageHostState, a login requirement opens a login sheet or screen, and the
 * phone and notification states dial a number, ask for the notification permission or create the
 * alert. The inner collector reads the outer fragment and the ComposeView, so both must stay
 * attached while collection runs, because requireContext and requireActivity throw on a detached
 * fragment.
 */
package adlist.ui

import adlist.presenter.SaveSearchState
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.account.register.LoginOrigin
import app.addetail.AdData
import app.app.ui.button.MessageType
import app.app.ui.button.showMessage
import app.app.ui.retry.RetryDialog
import app.app.ui3.LoginSuccessAction
import app.home.LoginSplashBottomSheet
import app.modeldetail.ui.ClickAction
import app.viewbinding.AppSettingsLauncher
import app.text.humanReadableJoin
import app.ui.MessageHostState
import coches.net.R
import coches.net.adDetail.views.AdDetailSingleActivity
import com.fenlelia.motor.account.user.UserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FilterHistoryCollectSuspend(
    val resultFragment: ComposeFilterFragment,
    val state: ComposeView,
    val origin: MessageHostState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flow comes from the fragment's view model, so this callback needs that view model to
        // exist when it starts.
        val history = resultFragment.getViewModel().filterHistory
        val emitter = FilterHistoryStateEmitter(state, origin)
        // collect suspends until the flow completes or the coroutine is cancelled, and each value
        // reaches emit in order, one at a time.
        history.collect(emitter)
    }

    /**
     * Declared inner so emit can reach resultFragment from the outer instance without another
     * parameter.
     */
    inner class FilterHistoryStateEmitter(
        val state: ComposeView,
        val origin: MessageHostState
    ) : FlowCollector<SaveSearchState> {

        override suspend fun emit(state: SaveSearchState) {
            when (state) {
                is SaveSearchState.Saved -> {
                    val alt = state.ad
                    // The ad id is what the detail screen receives as the ad to open.
                    val message = alt.id
                    val height = alt.title ?: ""
                    val distance = alt.kilometers ?: ""

                    // Keeps only the filters whose id equals the ad id after toInt(), so an ad
                    // that matches no filter yields an empty list.
                    val fld = state.filters.filter {
                        it.id == alt.id.toInt()
                    }

                    // Null tag lists count as empty, so matches with tags [a, b] and null give
                    // AdData over [a, b].
                    val sourceMsiExtra = AdData(fld.flatMap { it.tags ?: emptyList() })

                    resultFragment.requireContext().startActivity(
                        AdDetailSingleActivity.open(
                            resultFragment.requireContext(),
                            message,
                            sourceMsiExtra
                        ),
                        null
                    )
                }
                is SaveSearchState.SavedWithMissingFilters -> {
                    // With no missing filters the plain success text is shown, otherwise a plural
                    // text picked by count; two missing filters select quantity 2 and list both
                    // names joined into one readable phrase.
                    val predicate = if (state.missing.isEmpty()) {
                        resultFragment.getString(R.string.alert_created_successfuly)
                    } else {
                        this@FilterHistoryStateEmitter.state.resources.getQuantityString(
                            R.plurals.alert_created_successfuly_missing_filter,
                            state.missing.size,
                            humanReadableJoin(
                                state.missing.map {
                                    // Each missing filter's name is used as a string resource id
                                    // and resolved through the fragment.
                                    this@FilterHistoryCollectSuspend.resultFragment.getString(it.name)
                                }
                            )
                        )
                    }

                    origin.showMessage(MessageType.SUCCESS, predicate)
                }
                // A duplicate alert is shown as INFO rather than as an error.
                SaveSearchState.Duplicated -> {
                    val msg = resultFragment.getString(
                        R.string.alerts_create_duplicated_error
                    )
                    origin.showMessage(MessageType.INFO, msg)
                }
                SaveSearchState.Error -> {
                    val msg = resultFragment.getString(
                        R.string.alerts_create_error
                    )
                    origin.showMessage(MessageType.ERROR, msg)
                }
                // Unlike Error, this uses the shared uikit text for an unknown failure, with the
                // same ERROR style.
                SaveSearchState.UnknownError -> {
                    val msg = resultFragment.getString(
                        com.fenlelia.motor.uikit.R.string.uikit_e_unknown
                    )
                    origin.showMessage(MessageType.ERROR, msg)
                }
                is SaveSearchState.LoginRequired -> {
                    // activity is null when the fragment is not attached to one, and then the full
                    // login screen is opened instead of the sheet.
                    val activity = resultFragment.activity

                    if (activity != null) {
                        // Looking up the tag before showing keeps a second login sheet from
                        // stacking on one already on screen; the same tag is used in show.
                        val existing = activity.supportFragmentManager.findFragmentByTag(
                            "LOGIN_SPLASH_MODAL_BOTTOM_SHEET"
                        )
                        if (existing == null) {
                            val loginOrigin = LoginOrigin.SEARCHES
                            val loginSuccess = R.string.login_success
                            val messageAlertsList = R.string.message_alerts_list
                            // Here state is the LoginRequired value, not the ComposeView, because
                            // the emit parameter shadows the property.
                            val onSuccessLoginAction = LoginSuccessAction(4, resultFragment, state)
                            val loginSplashBottomSheet = LoginSplashBottomSheet.newInstance(
                                loginOrigin,
                                loginSuccess,
                                messageAlertsList,
                                onSuccessLoginAction
                            )
                            loginSplashBottomSheet.show(
                                activity.supportFragmentManager,
                                "LOGIN_SPLASH_MODAL_BOTTOM_SHEET"
                            )
                        } else {
                            // A login sheet is already showing, so this path opens the full login
                            // screen rather than adding another sheet.
                            resultFragment.startActivity(
                                UserActivity.open(
                                    this@FilterHistoryStateEmitter.state.context,
                                    R.string.message_loging_saved_searches,
                                    R.string.saved_search_return_message,
                                    LoginOrigin.SEARCHES
                                )
                            )
                        }
                    } else {
                        resultFragment.startActivity(
                            UserActivity.open(
                                this@FilterHistoryStateEmitter.state.context,
                                R.string.message_loging_saved_searches,
                                R.string.saved_search_return_message,
                                LoginOrigin.SEARCHES
                            )
                        )
                    }
                }
                is SaveSearchState.CallPhone -> {
                    // ACTION_DIAL only fills in the dialer, so no call is placed and no call
                    // permission is needed.
                    val emit = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + state.phone))
                    // resolveActivity returns null when no app can dial, and then nothing happens
                    // for this value.
                    if (emit.resolveActivity(
                            resultFragment.requireActivity().packageManager
                        ) != null
                    ) {
                        val activity = resultFragment.activity
                        activity?.startActivity(emit)
                    }
                }
                is SaveSearchState.ActivatePush -> {
                    val version = state.filter
                    val visibility = state.vehicleType
                    val existing = resultFragment.childFragmentManager.findFragmentByTag(
                        "activate-push-modal"
                    )
                    // The modal is shown only when none is already showing, the device runs API 33
                    // or later and notifications are off; for example, a device on API 32 skips
                    // straight to createAlert.
                    val shouldShowModal = existing == null &&
                        Build.VERSION.SDK_INT >= 33 &&
                        !NotificationManagerCompat.from(
                            resultFragment.requireContext()
                        ).areNotificationsEnabled()

                    if (shouldShowModal) {
                        val title = resultFragment.getString(
                            com.fenlelia.motor.features.addetail.R.string.activate_push_save_search_title
                        )
                        val message = resultFragment.getString(
                            com.fenlelia.motor.features.addetail.R.string.activate_push_save_search_description
                        )
                        // Confirming runs ClickAction and dismissing runs CreateAlertAction, both
                        // built with the same filter and vehicle type.
                        val clickAction = ClickAction(resultFragment, version, visibility, 1)
                        val dismissAction = CreateAlertAction(resultFragment, version, visibility)
                        val retryDialog = RetryDialog.create(title, message, clickAction, dismissAction)
                        retryDialog.show(resultFragment.childFragmentManager, "activate-push-modal")
                    } else {
                        resultFragment.getViewModel().createAlert(version, visibility, showNotificationNotGrantedMessage = false)
                    }
                }
                SaveSearchState.PostNotifications -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, and this return
                    // ends emit for this value alone while collection keeps going.
                    if (Build.VERSION.SDK_INT < 33) {
                        return
                    }

                    // A result of 0 equals PackageManager.PERMISSION_GRANTED.
                    val hasPermission = ContextCompat.checkSelfPermission(
                        resultFragment.requireContext(),
                        "android.permission.POST_NOTIFICATIONS"
                    ) == 0

                    val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        resultFragment.requireActivity(),
                        "android.permission.POST_NOTIFICATIONS"
                    )

                    // Settings open when both flags match: not granted with no rationale gives
                    // false and false, so settings open, while not granted with a rationale gives
                    // false and true, so the permission request is launched.
                    if (hasPermission == shouldShowRationale) {
                        val activity = resultFragment.activity
                        activity?.let { AppSettingsLauncher.open(it) }
                    } else {
                        resultFragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                }
            }
        }
    }
}
