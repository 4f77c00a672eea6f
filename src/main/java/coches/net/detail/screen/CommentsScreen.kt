/*
 * Shows the ad's comments text as a Compose view and opens the full text in a dialog on demand.
 * Its dependencies come from Koin by lazy injection, with this screen as the parameter.
 * loadPresenter builds a CommentsPresenter for the ad id and attaches it to this view's lifecycle.
 * The presenter calls render, which stores the state in Compose state so Content redraws.
 */
package coches.net.detail.screen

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
import coches.net.detail.lifecycle.createViewLifecycle as createLifecycleRegistry
import ad.detail.ui.AdDetailDependencies as AdDetailPresenter2
import ad.detail.ui.CommentsSection as CommentsContent
import motor.theme.AppThemeLocals

class CommentsScreen(context: Context) : AbstractComposeView(context), KoinComponent, CommentsView, LifecycleOwner {

    private val lifecycleRegistry = createLifecycleRegistry(this)
    /**
     * Resolved once, under a synchronized lazy, on the first loadPresenter call.
     */
    private val presenterFactoryLazy: Lazy<AdDetailPresenter2> =
        inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            parametersOf(this@CommentsScreen)
        }
    private val presenterFactory: AdDetailPresenter2 by presenterFactoryLazy
    private var presenter: CommentsPresenter? = null
    /**
     * Starts as Loading, which draws nothing until the presenter renders.
     */
    private val state: MutableState<AdDetailReducer> = mutableStateOf(AdDetailReducer.Loading)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The old presenter is detached from the lifecycle before the new one is attached, so at most
     * one observes it.
     */
    private fun setPresenter(presenter: CommentsPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    override fun render(state: AdDetailReducer) {
        this.state.value = state
    }

    @Composable
    override fun Content() {
        // Only a Comments state draws anything; other states leave the view blank.
        when (val state = state.value) {
            is AdDetailReducer.Comments -> {
                // The dialog takes its title from a string resource and uses the same comments
                // text as its message; its OK button has no listener, so it only closes the
                // dialog.
                AppThemeLocals {
                    // "Read all" shows the whole text in a dialog.
                    CommentsContent(
                        data = state.comments,
                        onSeeAllClick = {
                            androidx.appcompat.app.AlertDialog.Builder(context)
                                .setTitle(com.fenlelia.motor.features.addetail.R.string.ad_detail_comments_title)
                                .setMessage(state.comments)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    )
                }
            }

            else -> {

            }
        }
    }

    /**
     * The presenter gets this screen as its view directly, while the use case and scheduler come
     * from the injected dependencies; calling again replaces the presenter.
     */
    fun loadPresenter(adId: Int) {
        presenterFactory.run {
            setPresenter(
                CommentsPresenter(
                    adId = adId,
                    view = this@CommentsScreen,
                    adDetailUseCase = getAdDetailUseCase,
                    main = main
                )
            )
        }
    }

    companion object {

        private const val STATE = 2
    }
}
