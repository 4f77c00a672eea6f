package coches.net.detail.screen

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import detailviews.RentingDealerServicesPresenterFactory
import detailviews.RentingDealerServicesView
import injection.getKoinScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import theme.AppTheme
import viewlifecycle.createViewLifecycle

class RentingDealerServicesScreen(context: Context) : AbstractComposeView(context), KoinComponent,
    RentingDealerServicesView, LifecycleOwner {

    private val presenterFactory by lazy {
        getKoinScope(this).get<RentingDealerServicesPresenterFactory> { parametersOf(this) }
    }

    private val lifecycleRegistry = createViewLifecycle(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private var presenter: RentingDealerServicesPresenter? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            field?.let { lifecycle.addObserver(it) }
        }

    private var screenState by mutableStateOf<RentingDealerServicesState>(RentingDealerServicesState.Idle)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setState(state: RentingDealerServicesState) {
        screenState = state
    }

    @Composable
    override fun Content() {
        when (val currentScreenState = screenState) {
            is RentingDealerServicesState.Loaded -> AppTheme {
                ServicesContent(
                    currentScreenState.items,
                    currentScreenState.title,
                    { presenter?.onServiceClicked(currentScreenState) }
                )
            }
            RentingDealerServicesState.Empty -> {}
            RentingDealerServicesState.Idle -> { }
        }
    }

    fun initPresenter(dealerId: Int) {
        val factory = presenterFactory
        presenter = RentingDealerServicesPresenter(dealerId, factory.view, factory.getAdDetailUseCase, factory.dispatchers)
    }
}
