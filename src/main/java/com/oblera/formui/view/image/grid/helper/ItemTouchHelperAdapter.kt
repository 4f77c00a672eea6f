/*
 * Receives each drag step as source and destination adapter positions.
 */
package com.oblera.formui.view.image.grid.helper

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
