/*
 * Creates a ScopedViewModel on each request, builds the actual view model from that wrapper's
 * scope and the saved-state handle, and returns the wrapper for the store to keep.
 */
package app.messaging.utils

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.messaging.ui.MessagingFragment
import kotlin.coroutines.CoroutineContext

class SavedStateViewModelFactory<VM : Any>(
    owner: MessagingFragment,
    defaultArgs: Bundle?,
    private val coroutineContext: CoroutineContext,
    private val builder: MessagingFragment.ViewModelBuilder,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // The wrapper is made first so its scope exists before the builder runs; that scope is
        // cancelled when the wrapper is cleared.
        val scopedViewModel = ScopedViewModel<VM>(coroutineContext)

        val extras = ViewModelCreationExtras(scopedViewModel.scope, handle)

        @Suppress("UNCHECKED_CAST")
        scopedViewModel.viewModel = builder.invoke(extras) as VM

        @Suppress("UNCHECKED_CAST")
        return scopedViewModel as T
    }
}
