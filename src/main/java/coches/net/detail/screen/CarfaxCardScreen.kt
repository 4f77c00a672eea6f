package coches.net.detail.screen

import actions.DispatchAction
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import di.viewScope
import app.actions3.ActionHandler
import org.koin.core.parameter.parametersOf
import owners.ViewLifecycleRegistry
import owners.createLifecycleRegistry
import sections.CarfaxCardDependencies
import sections.CarfaxCardView
import sections.CarfaxEmptyCard

/**
 * Draws the Carfax card from the latest state pushed by the presenter; the lifecycle registry is
 * what the presenter observes.
 */
class CarfaxCardScreen(context: Context) : AbstractComposeView(context), CarfaxCardView, LifecycleOwner {

    private val lifecycleRegistry: ViewLifecycleRegistry = createLifecycleRegistry(this)
    private val presenterFactoryLazy = lazy {
        viewScope(this@CarfaxCardScreen).get<CarfaxCardDependencies> {
            parametersOf(this@CarfaxCardScreen)
        }
    }
    private val presenterFactory: CarfaxCardDependencies by presenterFactoryLazy
    private var presenter: ArticleState? = null
    private val state: MutableState<KeywordDetailTarget> = mutableStateOf(KeywordDetailTarget.Initial)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Removing the previous observer first keeps a single presenter attached when loadPresenter is
     * called again.
     */
    private fun setPresenter(presenter: ArticleState?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    override fun onStateChanged(state: KeywordDetailTarget) {
        this.state.value = state
    }

    @Composable
    override fun Content() {
        // Any state that is not Loaded casts to null, so Initial draws nothing.
        when (val state = (state.value as? KeywordDetailTarget.Loaded)) {
            is KeywordDetailTarget.Loaded.Available -> {
                // Both branches pass the same code 6 to their action handler.
                CarfaxCard(Modifier.padding(horizontal = 16.dp), state, DispatchAction(this@CarfaxCardScreen, 6))
            }

            is KeywordDetailTarget.Loaded.Unavailable -> {
                CarfaxEmptyCard(Modifier.padding(horizontal = 16.dp), ActionHandler(this@CarfaxCardScreen, 6))
            }

            null -> {
                // do nothing
            }
        }
    }

    /**
     * Each call builds a new presenter for the given ad; the first call also resolves the
     * dependencies from the view scope.
     */
    fun loadPresenter(adId: Int) {
        presenterFactory.run {
            setPresenter(
                ArticleState(
                    tracker = tracker,
                    mainScheduler = mainScheduler,
                    view = view,
                    getAdDetailUseCase = getAdDetailUseCase,
                    carfaxDetailUseCase = carfaxDetailUseCase,
                    adId = adId
                )
            )
        }
    }
}
