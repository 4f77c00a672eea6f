/*
 * A screen that draws itself from each StockState it gets.
 */
package stockview

import coches.net.stock.presenters.StockState

interface StockView {
    fun render(state: StockState)
}
