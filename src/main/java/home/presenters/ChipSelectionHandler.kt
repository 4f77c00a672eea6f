package home.presenters

import app.filter2.ChipItem

/**
 * Told which quick filter chip the user picked.
 */
fun interface ChipSelectionHandler {
    fun onChipSelected(chip: ChipItem)
}
