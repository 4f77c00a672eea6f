/*
 * Builds the duplicate-mapper log text, naming the wrapper's view class and formatted with
 * Locale.US.
 */
package app.norlavo.config

import java.util.Locale

internal class DuplicateMapperMessage(private val mapper: MapperTypeWrapper<*>) :
    () -> String {
    override fun invoke(): String {
        return String.format(
            Locale.US,
            "Duplicate mapper for %s. The duplicate will be ignored.",
            this.mapper.type
        )
    }
}
