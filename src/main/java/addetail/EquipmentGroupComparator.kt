package addetail

import model.AdEquipmentItem

/**
 * Orders the extra equipment groups as the detail lists them: safety, comfort, multimedia,
 * interior and exterior finish, performance, dimensions and the technical sheet; any other group
 * goes after them, in its given order.
 */
class EquipmentGroupComparator : Comparator<AdEquipmentItem> {
    override fun compare(first: AdEquipmentItem, second: AdEquipmentItem): Int = rank(first).compareTo(rank(second))

    private fun rank(item: AdEquipmentItem): Int = ORDER.indexOf(item.title).let { if (it < 0) ORDER.size else it }

    private companion object {
        val ORDER = listOf(
            "Seguridad",
            "Confort",
            "Multimedia y Audio",
            "Acabado Interior",
            "Acabado Exterior",
            "Prestaciones",
            "Dimensiones",
            "Ficha T\u00e9cnica",
        )
    }
}
