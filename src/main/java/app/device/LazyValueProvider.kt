package app.device

import app.trust.ui.RatingRepository
import com.google.gson.Gson
import ranges.NumericRange

/**
 * Supplies, depending on [kind]: 0 the display name of a [DeviceInfo], 1 the value held by a
 * [NumericRange], anything else a result created by a [RatingRepository] with its [Gson].
 */
class LazyValueProvider(private val source: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val s = source as DeviceInfo
                val brand = s.getManufacturer()
                val model = s.getModel()
                // The brand is prefixed only when it is non-blank and not already part of the
                // model, matching case exactly: "Google" and "Pixel 7" give "Google Pixel 7".
                if (brand.isNotBlank() && !model.contains(brand, ignoreCase = false)) {
                    "$brand $model"
                } else {
                    model
                }
            }
            // Reads the current value each time this is invoked.
            1 -> (source as NumericRange).state.value
            else -> {
                val s = source as RatingRepository
                s.create(s.gson.value as Gson)
            }
        }
    }
}
