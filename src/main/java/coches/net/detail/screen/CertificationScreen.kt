/*
 * Shows a certification card for an ad once its presenter renders a Certification state; every
 * other state draws nothing. loadPresenter builds the presenter for the ad id from dependencies in
 * this view's Koin scope and attaches it to the view's lifecycle. render stores each state in
 * Compose state, so Content redraws. The see-all action opens the certification URL with an
 * ACTION_VIEW intent.
 */
package coches.net.detail.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.content.Intent
import android.net.Uri
import ad.detail.ui.CertificationContent
import di.viewScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import coches.net.detail.lifecycle.createViewLifecycle as createLifecycleRegistry
import sections.CertificationDependencies
import motor.theme.AppThemeLocals

class CertificationScreen(context: Context) : AbstractComposeView(context), CertificationView, LifecycleOwner, KoinComponent {

    private val lifecycleRegistry = createLifecycleRegistry(this)
    /**
     * Resolved only on the first loadPresenter call, with this screen as the Koin parameter.
     */
    private val presenterFactoryLazy: Lazy<CertificationDependencies> = lazy {
        viewScope(this@CertificationScreen).get<CertificationDependencies> {
            parametersOf(this@CertificationScreen)
        }
    }
    private val presenterFactory: CertificationDependencies by presenterFactoryLazy
    private var presenter: CertificationPresenter? = null
    /**
     * Starts as Loading, which draws nothing until the presenter renders.
     */
    private val state: MutableState<CertificationState> = mutableStateOf(CertificationState.Loading)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The old presenter is detached from the lifecycle before the new one is attached, so at most
     * one observes it.
     */
    private fun setPresenter(presenter: CertificationPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    override fun render(state: CertificationState) {
        this.state.value = state
    }

    @Composable
    override fun Content() {
        // Any state other than Certification, including the initial Loading, leaves the view
        // blank.
        when (val state = state.value) {
            is CertificationState.Certification -> {
                AppThemeLocals {
                    // Only the first four features are passed, so a certification with six
                    // features shows four. When the URL is null the see-all tap does nothing.
                    CertificationContent(
                        image = state.certification.image,
                        features = state.certification.features.take(4),
                        onSeeAllClick = {
                            state.certification.url?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                        }
                    )
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Calling this again replaces the presenter for the new ad id.
     */
    fun loadPresenter(adId: Int) {
        presenterFactory.run {
            setPresenter(
                CertificationPresenter(
                    adId = adId,
                    view = view,
                    adDetailUseCase = getAdDetailUseCase,
                    tracker = tracker,
                    main = mainScheduler,
                ),
            )
        }
    }

    companion object {

        private const val REPORT = 1
    }
}
