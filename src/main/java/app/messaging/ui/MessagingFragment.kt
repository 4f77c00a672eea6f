package app.messaging.ui

import androidx.fragment.app.Fragment
import app.messaging.utils.LazyViewModel
import app.messaging.utils.ViewModelCreationExtras
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Base of the chat screens: their view models are plain objects built by a [ViewModelBuilder],
 * kept across configuration changes with a scope that ends when the screen is done.
 */
abstract class MessagingFragment : Fragment() {

    /** Builds a screen's view model from its scope and saved state. */
    fun interface ViewModelBuilder {
        operator fun invoke(extras: ViewModelCreationExtras): Any
    }

    /**
     * The view model built by [builder], stored under [key] in this screen's view model store.
     */
    protected fun <VM : Any> messagingViewModel(
        key: String,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        builder: ViewModelBuilder,
    ): Lazy<VM> = LazyViewModel(
        key,
        this,
        coroutineContext,
        builder,
        { arguments },
        { viewModelStore },
        { defaultViewModelCreationExtras },
    )
}
