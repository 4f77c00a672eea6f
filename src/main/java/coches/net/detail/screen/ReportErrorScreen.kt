package coches.net.detail.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import detailviews.ReportErrorContent
import detailviews.ReportErrorPresenter
import detailviews.ReportErrorPresenterFactory
import injection.getKoinScope
import org.koin.core.component.KoinComponent
import theme.AppTheme
import viewlifecycle.createViewLifecycle

class ReportErrorScreen(context: Context) : AbstractComposeView(context), LifecycleOwner, KoinComponent {

    private val presenterFactory by lazy {
        getKoinScope(this).get<ReportErrorPresenterFactory>()
    }

    private val lifecycleRegistry = createViewLifecycle(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private var presenter: ReportErrorPresenter? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            field?.let { lifecycle.addObserver(it) }
        }

    @Composable
    override fun Content() {
        AppTheme {
            ReportErrorContent({ presenter?.onReportErrorClicked() })
        }
    }

    fun initPresenter(listingId: Int) {
        presenter = ReportErrorPresenter(listingId, presenterFactory.reportErrorUseCase)
    }
}
