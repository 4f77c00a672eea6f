/*
 * Builds a view model lazily on first access. It pulls the store, default arguments and extras
 * from their producers, wraps them in a SavedStateViewModelFactory, and asks a ViewModelProvider
 * for the ScopedViewModel under key. It then caches the inner view model so later reads skip the
 * provider.
 */
package app.messaging.utils

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import app.messaging.ui.MessagingFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.coroutines.CoroutineContext

class LazyViewModel<VM : Any>(
    private val key: String,
    private val owner: MessagingFragment,
    private val coroutineContext: CoroutineContext,
    private val builderLambda: MessagingFragment.ViewModelBuilder,
    private val defaultArgsProducer: () -> Bundle?,
    private val storeProducer: () -> ViewModelStore,
    private val extrasProducer: () -> CreationExtras,
) : Lazy<VM> {
    /**
     * Null until value is first read, which is what isInitialized checks.
     */
    private var cachedValue: VM? = null

    override val value: VM
        get() {
            cachedValue?.let {
                return it
            }

            val store = storeProducer()
            val defaultArgs = defaultArgsProducer()
            val viewModelFactory =
                SavedStateViewModelFactory<VM>(
                    owner,
                    defaultArgs,
                    coroutineContext,
                    builderLambda,
                )

            val extras = extrasProducer()

            val provider =
                ViewModelProvider(
                    store,
                    viewModelFactory,
                    extras,
                )

            // The provider keeps one ScopedViewModel per key in the store. A store that already
            // holds one returns it without calling the factory again, so the view model survives
            // recreation.
            @Suppress("UNCHECKED_CAST")
            val value =
                provider.get(
                    key,
                    ScopedViewModel::class,
                ) as ScopedViewModel<VM>

            cachedValue = value.viewModel
            return cachedValue!!
        }

    override fun isInitialized(): Boolean = cachedValue != null
}
