package app.purchases

import androidx.lifecycle.ViewModel

/** The purchases screen; [selectionHandler] is told which item the user picked. */
class PurchasesViewModel(val selectionHandler: SelectionHandler) : ViewModel() {

    fun interface SelectionHandler {
        fun onSelected(id: Int)
    }
}
