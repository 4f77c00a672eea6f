/*
 * Picks one of several callbacks by the mode fixed at construction, so one Function1 type serves
 * many screens. Each branch casts the target and the argument to the types it expects, so a mode
 * paired with the wrong target or argument throws ClassCastException only when invoked, not when
 * built. Modes 0 to 7 return Unit; any other mode reads p1 as an index and returns a String built
 * from the target.
 */
package app.actions2

import android.content.Intent
import android.os.Parcelable
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import coches.net.detail.AdDetailComposeFragment
import coches.net.detail.GalleryAdActivity
import com.fenlelia.motor.account.R
import com.fenlelia.motor.account.user.SocialLoginActivity
import com.fenlelia.motor.account.user.SocialLoginFragment
import com.fenlelia.motor.account.user.SocialLoginLinkAccountsActivity
import com.fenlelia.motor.talrador.nextappointment.NextSelectDealerMapActivity
import dealer.Dealer
import dealerevents.DealerSelectedEvent
import app.appointment.DealerListFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loginerrors.AccountLinkRequiredException
import loginerrors.LoginRejectedException
import loginerrors.PasswordsDifferentException
import loginerrors.SocialDataRequiredException
import password.PasswordStatus
import password.PasswordViewModel
import passwordevents.PasswordErrorEvent
import ad.detail.ScreenState
import screen.ScreenViewModel
import screenevents.ScreenEvent
import screenevents.ScreenEventHandler
import search.SearchContext
import sociallogin.SocialLoginAction
import tracking.GalleryOpenedEvent
import viewtracking.ViewTracker

@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    private val target: Any,
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            7 -> {
                // Mode 7 answers one social login action using the fragment's navigator, launcher
                // and view model, reached through the with block.
                val action = p1 as SocialLoginAction
                with(target as SocialLoginFragment) {
                    when (action) {
                        SocialLoginAction.LoggedIn -> {
                            val context = getContext()
                            // The prompt appears only while the fragment still has a context and
                            // notifications are off; otherwise nothing happens.
                            if (context != null && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                                userNavigator.showNotificationPermission()
                            }
                        }

                        is SocialLoginAction.Failed -> {
                            val throwable = action.throwable
                            // googleAccount and its token are read before the throwable is
                            // checked. The token is forced non-null only when accounts are linked.
                            val socialAccount = googleAccount
                            val token = socialAccount?.d
                            val launcher = socialLoginLauncher
                            // Any other throwable falls to the empty else, so this branch shows
                            // nothing for it.
                            when {
                                // Both email and social token must be non-null to open the social
                                // login screen; if either is null the failure is ignored.
                                throwable is SocialDataRequiredException && throwable.email != null && throwable.socialToken != null ->
                                    launcher.a(
                                        SocialLoginActivity.Launcher.createIntent(
                                            requireContext(),
                                            throwable.email!!,
                                            throwable.socialToken!!
                                        )
                                    )

                                // Linking needs a Google account and an email on the exception;
                                // with a null email the let block is skipped and nothing is
                                // launched.
                                throwable is AccountLinkRequiredException && googleAccount != null ->
                                    throwable.email?.let {
                                        launcher.a(
                                            SocialLoginLinkAccountsActivity.Launcher.createIntent(
                                                requireContext(),
                                                token!!,
                                                it
                                            )
                                        )
                                    }

                                else -> {}
                            }
                        }

                        SocialLoginAction.NavigateForward -> {
                            userNavigator.navigateForward()
                        }

                        SocialLoginAction.NavigateAlternate -> {
                            userNavigator.navigateAlternate()
                        }

                        is SocialLoginAction.LoginCompleted -> {
                            // The login handler hears of the result first, then the host activity
                            // gets a result and is finished, and loading is hidden last;
                            // requireActivity throws if the fragment is detached.
                            val result = action.result
                            loginHandler.onLoginCompleted(result.user, action.source)
                            requireActivity().setResult(-1)
                            requireActivity().finish()
                            viewModel.hideLoading()
                        }

                        SocialLoginAction.Cancelled -> {
                            // Unlike completion, the nullable activity is used here, so a detached
                            // fragment only hides loading.
                            activity?.finish()
                            viewModel.hideLoading()
                        }
                    }
                }
                Unit
            }

            6 -> {
                val event = p1 as ScreenEvent
                (target as ScreenEventHandler).listener.onEvent(event)
                Unit
            }

            5 -> {
                // Mode 5 tracks the choice, then opens the map screen with the full dealer list
                // and the chosen dealer as extras.
                val dealer = p1 as Dealer
                with(target as DealerListFragment) {
                    val controller = dealerController
                    val dealers = availableDealers
                    controller.tracker.track(DealerSelectedEvent(null, dealer))
                    val context = controller.navigator.context
                    val intent = Intent(context, NextSelectDealerMapActivity::class.java)
                    // toTypedArray copies the list, so later changes to availableDealers do not
                    // reach the intent.
                    intent.putExtra("extra:dealers", dealers.toTypedArray() as Array<out Parcelable>)
                    intent.putExtra("extra:selected_dealer", dealer)
                    context.startActivity(intent)
                }
                Unit
            }

            4 -> {
                // Mode 4 skips an empty set; otherwise every index is added to the tracker's
                // viewedIndexes.
                val viewed = p1 as Set<Int>
                if (viewed.isNotEmpty())
                    (target as ViewTracker).viewedIndexes.addAll(viewed)
                Unit
            }
            // Mode 3 ignores its argument and puts the screen state back to Idle.
            3 -> {
                (target as ScreenViewModel).state.update { ScreenState.Idle }
                Unit
            }
            2 -> {
                // Mode 2 opens the gallery for adId at the tapped position, e.g. p1 = 3 opens it
                // at position 3; the search context is null when ARG_SEARCH_CONTEXT is absent.
                val position = p1 as Int
                with(target as AdDetailComposeFragment) {
                    requireActivity().startActivity(
                        GalleryAdActivity.Launcher.createIntent(
                            requireActivity(),
                            adId,
                            position,
                            arguments?.getParcelable<SearchContext>("ARG_SEARCH_CONTEXT")
                        )
                    )
                    // Tracking runs after startActivity returns, so if starting throws, nothing is
                    // tracked.
                    viewModel.galleryTracker.tracker.track(GalleryOpenedEvent)
                }
                Unit
            }

            1 -> {
                // Mode 1 tracks every password error first, whatever its type.
                val error = p1 as Throwable
                with(target as PasswordViewModel) {
                    errorTracker.analytics.track(PasswordErrorEvent)
                    when (error) {
                        is PasswordsDifferentException ->
                            uiState.update {
                                // A password mismatch is shown inline on the form through uiState
                                // rather than as a separate message.
                                it.copy(
                                    errorMessage = R.string.password_are_different,
                                    status = PasswordStatus.Error
                                )
                            }

                        is LoginRejectedException -> {
                            // Rejections and all other errors hide loading, then show their
                            // message in a coroutine of viewModelScope, which is cancelled if the
                            // view model is cleared.
                            hideLoading()
                            viewModelScope.launch { showRejectedError() }
                        }

                        else -> {
                            hideLoading()
                            viewModelScope.launch { showGenericError() }
                        }
                    }
                }
                Unit
            }

            // Mode 0 ignores its argument and calls p with false on the target.
            0 -> {
                (target as v0.l_2).p(false)
                Unit
            }

            else -> (p1 as Int).let { i -> "${(target as ss.i0_2).e[i]}: ${target.g(i).h()}" }
        }
    }
}
