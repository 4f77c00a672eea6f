package coches.net.detail.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import contact.ContactAction
import di.viewScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import owners.createLifecycleRegistry
import coches.net.detail.screen.CertificationContent
import sections.CertificationDependencies
import sections.CertificationView
import motor.theme.AppThemeLocals

/**
 * Shows certification content once the presenter reports a loaded state; it observes through this
 * view's own lifecycle.
 */
class CertificationScreen(context: Context) : AbstractComposeView(context), CertificationView, LifecycleOwner, KoinComponent {

    private val lifecycleRegistry = createLifecycleRegistry(this)
    private val presenterFactoryLazy: Lazy<CertificationDependencies> = lazy {
        viewScope(this@CertificationScreen).get<CertificationDependencies> {
            parametersOf(this@CertificationScreen)
        }
    }
    private val presenterFactory: CertificationDependencies by presenterFactoryLazy
    private var presenter: TitledDetailTarget? = null
    private val state: MutableState<ContactDelegate> = mutableStateOf(ContactDelegate.Initial)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * The previous presenter stops observing before the replacement is added, so only one stays
     * attached.
     */
    private fun setPresenter(presenter: TitledDetailTarget?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    override fun onState(state: ContactDelegate) {
        this.state.value = state
    }

    @Composable
    override fun Content() {
        // Only Loaded draws anything; every other state leaves the view empty.
        when (val state = state.value) {
            is ContactDelegate.Loaded -> {
                AppThemeLocals {
                    CertificationContent(
                        certification = state.certification,
                        certificationTitledList = state.items.take(4),
                        onClick = ContactAction(REPORT, this@CertificationScreen, state)
                    )
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Replaces any existing presenter with one bound to adId, resolving the view-scoped
     * dependencies on first use.
     */
    fun loadPresenter(adId: Int) {
        presenterFactory.run {
            setPresenter(
                TitledDetailTarget(
                    tracker = tracker,
                    mainScheduler = mainScheduler,
                    view = view,
                    getAdDetailUseCase = getAdDetailUseCase,
                    adId = adId,
                ),
            )
        }
    }

    companion object {

        private const val REPORT = 1
    }
}
