package comparatorview

import coches.net.comparator.presenter.ComparatorState

/** Shows the comparator's state. */
interface ComparatorView {
    fun render(state: ComparatorState)
}
