/*
 * Runs one of nine no-argument actions on a single captured object, chosen by caseIndex. Each case
 * casts the capture to the type it expects, so a capture of another type throws
 * ClassCastException. Cases 0, 2 and 7 run side effects and return Unit. The other cases return a
 * value: Koin parameters, a created object, a badge config or a notification manager.
 */
package app.filter.ui2

import calvovia.ui.CalvoViaFragment
import adlist.ui.AdListFragment
import adlist.ui.ConsentScreenViewModel
import androidx.core.app.NotificationManagerCompat
import app.resource.ArticleState
import app.ui.checkout.CheckoutFragment
import coches.net.detail.screen.ProfessionalSellerScreen
import com.fenlelia.motor.news.ui.NewsSearchResultActivity
import navigation.FilterViewModel
import notifications.Analytics2
import org.koin.core.parameter.parametersOf

/** Shared body of several no-argument callbacks; [caseIndex] selects which one runs. */
class ActionLambda(@JvmField val capture: Any?, @JvmField val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            FilterViewModel.popBackStack(capture as FilterViewModel, "filters", false)
            Unit
        }
        1 -> (capture as ArticleState).factory.create()
        2 -> {
            (capture as NewsSearchResultActivity).finish()
            Unit
        }
        // blockingGet waits on the calling thread for the repository's badge config and returns it
        // directly as this callback's result.
        3 -> (capture as AdListFragment).bconfRepository.getBadgeConfig().blockingGet()
        4 -> {
            val fragment = capture as ConsentScreenViewModel
            parametersOf(fragment.searchId)
        }
        5 -> CalvoViaFragment.buildParameters(capture as CalvoViaFragment)
        6 -> NotificationManagerCompat.from((capture as Analytics2).context)
        7 -> {
            val checkout = capture as CheckoutFragment
            val reservation = checkout.viewModel
            // The fragment's own result launcher is handed to the view model, which starts the
            // checkout through it.
            reservation.startCheckout(checkout.resultLauncher)
            Unit
        }
        else -> parametersOf(capture as ProfessionalSellerScreen)
    }
}
