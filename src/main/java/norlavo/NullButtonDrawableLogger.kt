/*
 * Supplies a lazily built log message for compound buttons without a button drawable.
 */
package norlavo

internal object NullButtonDrawableLogger {

    val nullButtonDrawableMessage: () -> String = { "ButtonDrawable of the compound button is null" }
}
