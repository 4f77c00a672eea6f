/*
 * Shows a report-error prompt in a Compose view that is also its own lifecycle owner. It holds no
 * screen state, so Content always draws the same thing. A click calls the presenter, which
 * initPresenter creates and registers on the view's lifecycle.
 */
package coches.net.detail.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import detailviews.ReportErrorContent
import detailviews.ReportErrorPresenterFactory
import di.koinScope as getKoinScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import motor.theme.AppTheme
import coches.net.detail.lifecycle.createViewLifecycle

class ReportErrorScreen(context: Context) : AbstractComposeView(context), LifecycleOwner, KoinComponent {

    private val presenterFactory by lazy {
        getKoinScope(this).get<ReportErrorPresenterFactory> { parametersOf(this) }
    }

    private val lifecycleRegistry = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Replacing the presenter removes the previous observer first, so only the latest one follows
     * the lifecycle.
     */
    private var presenter: ReportErrorPresenter? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            field?.let { lifecycle.addObserver(it) }
        }

    @Composable
    override fun Content() {
        AppTheme {
            // Does nothing until initPresenter has set a presenter.
            ReportErrorContent({ presenter?.onReportErrorClicked() })
        }
    }

    fun initPresenter(listingId: Int) {
        presenter = ReportErrorPresenter(listingId, presenterFactory.navigator, presenterFactory.tracker)
    }
}
