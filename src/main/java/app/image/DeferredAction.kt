/*
 * Dispatches on kind to a one-off task for an Android component held in target. Some cases return
 * a value (cache directory, color, Koin parameters, analytics middleware, shared preferences), and
 * the others change UI or presenter state and return Unit. Any kind above 6 falls to the
 * preferences case, so target must then be a PaymentPreferences.
 */
package app.image

import adlist.ui.AdListFragment
import analytics.AnalyticsConfigurator
import android.content.Context
import android.preference.PreferenceManager
import app.analytics.events.FilterOrderPopupEvent
import app.talrador.metrics.TalraDorModalDismissed
import app.talrador.metrics.TipsType
import app.notification.NotificationBuilder
import app.payment.PaymentPreferences
import coches.net.favorites.views.FavoriteAdDetailActivity
import coches.net.notifications.R
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import com.fenlelia.securepayment.buyeroffer.ui.RapidPayActivity
import com.segment.analytics.android.middlewares.mcvid.MarketingCloudMiddleware
import org.koin.core.parameter.parametersOf

/**
 * Runs one of several small actions, selected by [kind], against [target].
 */
class DeferredAction(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // A null cacheDir throws IllegalStateException; the result of mkdirs is ignored, so an
            // existing directory is returned as is.
            val cacheDir = checkNotNull((target as Context).cacheDir) { "cacheDir == null" }
            cacheDir.mkdirs()
            cacheDir
        }
        1 -> parametersOf(target as FavoriteAdDetailActivity)
        // Returns the resolved color int from the notification builder's context.
        2 -> (target as NotificationBuilder).context.getColor(R.color.notification_color)
        3 -> {
            val viewModel = (target as StandaloneTalraDorActivity).viewModel
            // Loading is cleared before the dismissal event is tracked.
            viewModel.setLoading(false)
            val event = TalraDorModalDismissed(null, TipsType.SUGGEST_PUBLISH)
            viewModel.tracker.track(event)
            Unit
        }
        4 -> MarketingCloudMiddleware(
            (target as AnalyticsConfigurator).context,
            "YOUR_ADOBE_ORG_ID@AdobeOrg",
            6
        )
        5 -> {
            val fragment = target as AdListFragment
            val presenter = fragment.presenter
            val section = fragment.currentSection
            // The current section is published again and the list position is reset to the top.
            presenter.selectedSection.publish(section)
            presenter.analytics.tracker.track(FilterOrderPopupEvent)
            fragment.scrollPosition = 0
            Unit
        }
        6 -> {
            (target as RapidPayActivity).finish()
            Unit
        }
        else -> PreferenceManager.getDefaultSharedPreferences((target as PaymentPreferences).context)
    }
}
