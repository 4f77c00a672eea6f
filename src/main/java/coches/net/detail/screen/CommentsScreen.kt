package coches.net.detail.screen

import actions.DispatchStateAction
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import owners.ViewLifecycleRegistry
import owners.createLifecycleRegistry
import ad.detail.ui.AdDetailPresenter2
import coches.net.detail.screen.CommentsContent
import sections.CommentsView
import motor.theme.AppThemeLocals

class CommentsScreen(context: Context) : AbstractComposeView(context), KoinComponent, CommentsView, LifecycleOwner {

    private val lifecycleRegistry: ViewLifecycleRegistry = createLifecycleRegistry(this)
    /**
     * Resolved through the global Koin scope rather than a view scope; the synchronized lazy
     * creates the instance once even if first accessed from several threads.
     */
    private val presenterFactoryLazy: Lazy<AdDetailPresenter2> =
        inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            parametersOf(this@CommentsScreen)
        }
    private val presenterFactory: AdDetailPresenter2 by presenterFactoryLazy
    private var presenter: AdDetailFragment? = null
    private val state: MutableState<DetailKeywordsTarget> = mutableStateOf(DetailKeywordsTarget.Initial)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Detaching the old presenter first means reloading never leaves two observers on the
     * lifecycle.
     */
    private fun setPresenter(presenter: AdDetailFragment?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    override fun onState(state: DetailKeywordsTarget) {
        this.state.value = state
    }

    @Composable
    override fun Content() {
        // Comments are drawn only for Loaded; other states render nothing.
        when (val state = state.value) {
            is DetailKeywordsTarget.Loaded -> {
                AppThemeLocals {
                    CommentsContent(
                        comments = state.comments,
                        onClick = DispatchStateAction(
                            STATE,
                            this@CommentsScreen,
                            state
                        )
                    )
                }
            }

            else -> {

            }
        }
    }

    /**
     * Each call creates a fresh presenter for adId and swaps it in as the lifecycle observer.
     */
    fun loadPresenter(adId: Int) {
        presenterFactory.run {
            setPresenter(
                AdDetailFragment(
                    adId = adId,
                    view = view,
                    getAdDetailUseCase = getAdDetailUseCase,
                    mainScheduler = mainScheduler
                )
            )
        }
    }

    companion object {

        private const val STATE = 2
    }
}
