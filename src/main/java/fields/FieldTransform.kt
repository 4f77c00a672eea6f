package fields

import app.filter.ui3.VehicleField

/**
 * Kind 2: the vehicle entry with its model field copied, so the returned entry does not share its
 * model object with the original.
 */
class FieldTransform(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 5: the same with its brand field copied.
        5 -> {
            val field = p1 as VehicleField
            field.copy(brand = field.brand.copy())
        }
        else -> {
            val field = p1 as VehicleField
            field.copy(model = field.model.copy())
        }
    }
}
