/*
 * Identity mapping that returns each Int unchanged, shared through one reusable instance.
 */
package app.norlavo.compose

internal class IntValueConverter : (Int) -> Int {
    override fun invoke(value: Int): Int = value

    companion object {
        val instance = IntValueConverter()
    }
}
