/*
 * Publishes the categories of a ConceptFilterList as a Success state and forwards picked
 * categories as effects. load(scope, list) stores the list before the inherited load runs onLoad.
 */
package home.presenters

import app.filter2.FilterCategory
import app.presentation.EventChannel
import filters.ConceptFilterList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import tagged.TaggedValue

/**
 * The concept filters (search presets) of a screen; picking one opens its search.
 */
class ConceptFiltersDelegate : EventChannel<TaggedValue<List<FilterCategory>>, FilterCategory>(
    initial = TaggedValue.Loading(null, null),
) {
    private var list = ConceptFilterList.HOME

    fun load(scope: CoroutineScope, list: ConceptFilterList): Job {
        // The list is set before load(scope) runs, so onLoad reads the new list. Calling the
        // one-argument load shows HOME.
        this.list = list
        return load(scope)
    }

    override suspend fun onLoad() {
        updateState { TaggedValue.Success(list.categories, null) }
    }

    override fun send(message: Any?) {
        // Messages that are not a FilterCategory are dropped.
        if (message is FilterCategory) emitEffect(message)
    }
}
