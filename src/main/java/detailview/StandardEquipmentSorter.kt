package detailview

import model.EquipmentItem

/** Orders the standard equipment: the items with an icon first, then by name. */
class StandardEquipmentSorter : Comparator<EquipmentItem> {
    override fun compare(first: EquipmentItem, second: EquipmentItem): Int =
        compareBy<EquipmentItem>({ it.icon == null }, { it.name }).compare(first, second)
}
