/*
 * Bundles the coroutine scope and saved-state handle passed to a view model builder.
 */
package app.messaging.utils

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope

data class ViewModelCreationExtras(
    val scope: CoroutineScope,
    val handle: SavedStateHandle,
)
