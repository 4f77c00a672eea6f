/*
 * Serves two Compose callbacks behind one Function1, and the public constructor used sets the
 * mode. The three-state constructor sets mode 0, which copies search text into states. The pager
 * constructor sets mode 1, which asks for more news for the current tab. The fields state,
 * firstTarget and secondTarget hold different objects in each mode.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.fenlelia.motor.news.ui.NewsListComposeActivity
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState
import newsfeed.NewsListUiState

@Suppress("UNCHECKED_CAST")
class SearchTermHandler private constructor(
    private val mode: Int,
    private val state: State<*>,
    private val firstTarget: Any,
    private val secondTarget: Any
) : Function1<Any?, Unit>
{
    constructor(
        pagerState: PagerState,
        activity: NewsListComposeActivity,
        categoriesState: State<*>
    ) : this(1, categoriesState, pagerState, activity)

    constructor(
        loadingState: MutableState<*>,
        queryState: MutableState<*>,
        hasTextState: MutableState<*>
    ) : this(0, loadingState, queryState, hasTextState)

    override fun invoke(p1: Any?)
    {
        when (mode) {
            0 -> {
                // Unlike InputLengthHandler, mode 0 stores the query at any length.
                val query = p1 as String
                (state as MutableState<Boolean>).value = false
                (firstTarget as MutableState<String>).value = query
                val nonEmpty = query.length > 0
                (secondTarget as MutableState<Boolean>).value = nonEmpty
            }
            else -> {
                val news = p1 as List<*>
                // Loads the next page only when the current list ends on a full page of 20
                if (news.size % 20 == 0) {
                    // The category is the key at the pager's current page in the map's key order;
                    // a page beyond the key count throws IndexOutOfBoundsException.
                    val category = (state.value as NewsListUiState).categories.keys.toList()[(firstTarget as PagerState).currentPage]
                    val vm = (secondTarget as NewsListComposeActivity).viewModel
                    val size = news.size
                    // The size and the current list go to loadCategory in a coroutine of the view
                    // model's scope.
                    vm.viewModelScope.launch {
                        vm.loadCategory(category, size, news)
                    }
                }
            }
        }
    }
}
