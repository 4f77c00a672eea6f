/*
 * Picks one of several unrelated UI callbacks by an integer, so one class can stand in for many
 * lambdas. Each instance pairs a captured value with caseIndex, and invoke casts both that value
 * and its argument to the types the case expects, so a mismatch throws ClassCastException. Cases 0
 * to 5 are matched explicitly and any other index handles an account event. Only case 0 returns a
 * computed value; the rest return Unit.
 */
package app.misc

import app.account.compose.DispatchAction
import app.accountevent.AccountEvent
import app.adlist.toAd
import app.backnavigation.ActivityBackFragment
import app.filter.state.Action
import app.filter.state.BadgeConfig
import app.filter.state.DialogPriority
import app.filter.state.MessageType
import app.news.VideoItem
import app.password.PasswordViewController
import app.recommendations.Recommendation
import app.screens.ScreenWithAdId
import app.state.MutableStateHolder
import app.stock.StockSection
import app.stock.StockUiState
import com.fenlelia.motor.account.R
import com.fenlelia.motor.recommendations.datasource.RecommenderResponse
import com.braze.Braze
import coches.net.stock.views.StockViewModel
import home.presenters.HomeViewModel
import model.ChatStatus
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.update

/**
 * Shared callback whose behaviour and captured value depend on [caseIndex].
 */
class UiActionHandler(val capture: Any?, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when(caseIndex) {
            4 -> { p1 as VideoItem; capture as HomeViewModel
                capture.playNewsVideo(p1)
                Unit
            }
            3 -> { p1 as String; capture as MutableStateHolder<String?>
                capture.value = p1
                Unit
            }
            5 -> { p1 as String; capture as ScreenWithAdId
                val viewModel = capture.viewModel.value
                viewModel.run {
                    currentState.update { state ->
                        val postalCode: String? = p1
                        // A null postal code counts as invalid; a non-null one is valid only if
                        // the whole string matches the view model's pattern, since matches
                        // requires a full match.
                        val isValid = if (postalCode != null) {
                            Regex(postalCodeRegex.value).matches(postalCode)
                        } else {
                            false
                        }
                        // The map is shown when the code is invalid, e.g. null gives isValid false
                        // and showMap true, while a code matching the pattern hides it.
                        state.copy(
                            postalCode = postalCode,
                            showMap = !isValid,
                        )
                    }
                }
                Unit
            }
            // Case 2 replaces the stock UI state with a loaded state built from the professional
            // seller's name, summary and details.
            2 -> { p1 as ChatStatus.ProfessionalSeller; capture as StockViewModel
                capture.uiState.update {
                    // The Filters section is present only when the feature flag resolves as
                    // enabled; takeIf yields null otherwise and listOfNotNull drops it, leaving
                    // header and footer.
                    StockUiState.Loaded(
                        p1.name,
                        p1.summary,
                        listOfNotNull(
                            StockSection.Header(0),
                            StockSection.Filters(p1.details)
                                .takeIf { capture.featureFlag.resolver.isEnabled(capture.featureFlag) },
                            StockSection.Footer,
                        ),
                    )
                }
                Unit
            }
            0 -> { p1 as RecommenderResponse; capture as BadgeConfig
                // Case 0 returns the mapped list: each response item becomes a Recommendation
                // carrying the response metadata, with position counting from 1, so the third item
                // gets position 3.
                p1.items.mapIndexed { i, it ->
                    Recommendation(
                        ad = it.toAd(capture, false),
                        id = p1.metadata.id,
                        description = p1.metadata.description,
                        traceId = p1.metadata.params?.traceId,
                        position = i + 1,
                    )
                }
            }
            1 -> { p1 as Braze; capture as String
                // Case 1 registers the captured string as the push token on the Braze instance
                // passed in.
                p1.registeredPushToken = capture
                Unit
            }
            else -> { p1 as AccountEvent; capture as PasswordViewController
                // Any other caseIndex handles an account event on the captured password
                // controller, whose members are resolved inside this block.
                with(capture) {
                    when (p1) {
                        // The result and dialog steps run only if those objects exist, the success
                        // message is skipped when isSilent, and navigation to the destination URI
                        // always follows.
                        AccountEvent.Success -> {
                            activity?.setResult(Activity.RESULT_OK)
                            loadingDialog?.hide()
                            if (!isSilent) eventHandler.value.handle(
                                Action(
                                    type = MessageType.SUCCESS,
                                    priority = DialogPriority.HIGH,
                                    resId = messageRes,
                                )
                            )
                            userNavigator.openDestinyUri()
                        }
                        AccountEvent.OpenStore -> {
                            // The market URI is tried first; if no activity handles it, the web
                            // store page is opened, and a failure there is not caught.
                            try {
                                val uri = Uri.parse("market://details?id=motos.net")
                                Intent(Intent.ACTION_VIEW, uri).let(userNavigator::startActivityWithPackage)
                            } catch (e: ActivityNotFoundException) {
                                val uri = Uri.parse("https://play.google.com/store/apps/details?id=motos.net")
                                Intent(Intent.ACTION_VIEW, uri).let(userNavigator::startActivityWithPackage)
                            }
                        }
                        AccountEvent.ShowBack -> userNavigator.showFragment(ActivityBackFragment())
                        AccountEvent.ShowPrompt -> userNavigator.showPromptFragment()
                        is AccountEvent.SaveCredentials -> userNavigator.requestSaveCredentials(p1.status)
                        is AccountEvent.Error -> dialogHost?.show(
                            Action(type = MessageType.ERROR, resId = p1.messageRes)
                        )
                        // Shows an update-required error whose action button is captioned to go to
                        // the store and dispatches through a DispatchAction bound to this
                        // controller.
                        AccountEvent.UpdateRequired -> dialogHost?.showWithAction(
                            action = Action(type = MessageType.ERROR, resId = R.string.e_update_required),
                            captionText = getString(R.string.action_go_to_play_store),
                            listener = DispatchAction(this, 6),
                        )
                        AccountEvent.NotificationsDisabled -> {
                            // Nothing happens without a context, and the onboarding opens only
                            // when the system reports notifications as actually disabled for the
                            // app.
                            context?.let { c ->
                                if (!NotificationManagerCompat.from(c).areNotificationsEnabled()) {
                                    userNavigator.openNotificationsOnboarding()
                                }
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
