/*
 * Builds the content of a lazy dealer list as a function object. When invoked with a
 * LazyListScope, it adds one sticky header and then one DealerItemContent per dealer. Every
 * callback, the context and the theme state are passed through unchanged.
 */
package dealers

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a lazy list content
 * lambda is expected.
 */
class DealersListContent(
    private val dealers: List<DealerUiModel>,
    private val onRetry: () -> Unit,
    private val onDealerClick: (DealerUiModel) -> Unit,
    private val context: Context,
    private val onDealerSelected: (DealerUiModel) -> Unit,
    private val theme: MutableState<*>
) : (LazyListScope) -> Unit {

    /**
     * The opt-in is needed for the stickyHeader call below.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {

        with(lazyColumn) {

            val stickyHeaderContent = DealersHeaderHolder.stickyHeaderContent
            stickyHeader(content = stickyHeaderContent)

            // Items appear in list order, and an empty list leaves only the header in the list.
            items(dealers) { dealer ->

                DealerItemContent(
                    dealer = dealer,
                    onRetry = onRetry,
                    onDealerClick = onDealerClick,
                    context = context,
                    onDealerSelected = onDealerSelected,
                    theme = theme
                )
            }
        }
    }
}
