/*
 * Packs five parameterless screen actions into one function object: invoke casts the captured
 * target to the class its kind expects, then navigates back, clears the SMS validation
 * notification, hides and dismisses a banner, finishes the password screen, or closes the
 * social-login link view model. A target of the wrong class for its kind throws ClassCastException
 * only when invoked.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import banner.BannerListFragment
import coches.net.user.ChangePassUserDetailActivity
import com.fenlelia.motor.account.user.SocialLoginLinkAccountsActivity
import com.fenlelia.motor.recommendations.RecommendationsActivity
import com.fenlelia.motor.smsvalidation.SMSValidationActivity
import kotlinx.coroutines.launch

/**
 * No-argument screen callback; [kind] selects which action runs on [target].
 */
class ActivityActions(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as RecommendationsActivity).onBackPressedDispatcher.onBackPressed()
            1 -> {
                val viewModel = (target as SMSValidationActivity).viewModel
                // Copying the current state keeps every other field and only sets notification to
                // null.
                viewModel.updateState(viewModel.state.value.copy(notification = null))
            }
            2 -> {
                val fragment = target as BannerListFragment
                val adapter = fragment.bannerAdapter
                // The flag check keeps a repeat call from removing row 0 twice, and
                // notifyItemRemoved(0) relies on the banner being the adapter's first row.
                if (adapter != null && adapter.isBannerVisible) {
                    adapter.isBannerVisible = false
                    adapter.notifyItemRemoved(0)
                }
                val viewModel = fragment.viewModel
                val repository = viewModel.dismissBanner.repository
                // Persist the dismissal off the main thread and keep the subscription with the view model.
                val completable = or.e_2 { repository.dismissBanner() }.j(repository.scheduler)
                val disposable = completable.g(viewModel.observeScheduler).h({}, {})
                viewModel.disposables.add(disposable)
            }
            3 -> (target as ChangePassUserDetailActivity).finish()
            else -> {
                val viewModel = (target as SocialLoginLinkAccountsActivity).viewModel
                viewModel.viewModelScope.launch { viewModel.close() }
            }
        }
    }
}
