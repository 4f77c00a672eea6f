package coches.net.comparator

class ScrollSyncListener(private val state: ComparatorSelection) : MyHorizontalScrollView.ScrollChangeListener {

    override fun onScrollChanged(view: MyHorizontalScrollView, scrollX: Int) {
        // This stored offset is what every view in state.items is set to.
        state.count = scrollX
        state.items.forEach { horizontalScrollView ->
            val listener = horizontalScrollView.getOnScrollChangeListener() // Retrieve the current listener
            // Detaching first stops each programmatic scroll from calling onScrollChanged again
            // and re-broadcasting to every view.
            horizontalScrollView.setOnScrollChangeListener(null as MyHorizontalScrollView.ScrollChangeListener?) // Temporarily remove the listener
            horizontalScrollView.scrollX = state.count // Change the scroll
            horizontalScrollView.setOnScrollChangeListener(listener) // Restore the listener after changing the scroll
        }
    }
}
