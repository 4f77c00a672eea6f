/*
 * Shows a private seller's name, zone and image in a Compose view that is also its own lifecycle
 * owner. The presenter is an observer on that lifecycle and pushes ContactState through render,
 * which writes Compose state so that Content recomposes. Nothing is drawn until initPresenter has
 * been called and the state has become Loaded.
 */
package coches.net.detail.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ad.detail.ui.AdDetailDependencies as AdDetailPresenter4
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import motor.theme.AppTheme
import coches.net.detail.lifecycle.createViewLifecycle

class PrivateSellerScreen(context: Context) :
    AbstractComposeView(context), AdDetailView, KoinComponent,
    LifecycleOwner {

    /**
     * Resolved lazily on first use in initPresenter, with this view passed as the Koin parameter.
     */
    private val presenterFactory by inject<AdDetailPresenter4> { parametersOf(this) }

    private val lifecycleRegistry = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Swapping the presenter detaches the old observer before attaching the new one, so repeated
     * initPresenter calls leave only one observer on the lifecycle.
     */
    private var presenter: AdDetailLifecycleObserver? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            field?.let { lifecycle.addObserver(it) }
        }

    private var screenState: ContactState by mutableStateOf(ContactState.Loading)

    override fun render(state: ContactState) {
        screenState = state
    }

    @Composable
    override fun Content() {
        (screenState as? ContactState.Loaded)?.let { loadedState ->
            AppTheme {
                AdDetailContent(
                    contactName = loadedState.name.orEmpty(),
                    contactZone = loadedState.province,
                    contactImage = loadedState.image
                )
            }
        }
    }

    fun initPresenter(adId: Int) {
        val factory = presenterFactory
        presenter = AdDetailLifecycleObserver(adId, this, factory.getAdDetailUseCase, factory.main)
    }
}
