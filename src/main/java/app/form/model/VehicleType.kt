package app.form.model

/**
 * The search section: its category id and, for sections that have them, the chosen sub-section.
 */
data class VehicleType(
    val id: Int,
    val sectionId: Int? = null,
) {
    companion object {
        @JvmField val CAR = VehicleType(2500)
        @JvmField val BIKES = VehicleType(3000)
        @JvmField val RENTING = VehicleType(10000)
        @JvmField val INDUSTRIAL_VEHICLES = VehicleType(2900)
        @JvmField val CAMPERS = VehicleType(3820)
        @JvmField val CLASSICS_COMPETITION = VehicleType(3110)
        @JvmField val NO_LICENSE = VehicleType(4000)

        private val all = listOf(CAR, BIKES, RENTING, INDUSTRIAL_VEHICLES, CAMPERS, CLASSICS_COMPETITION, NO_LICENSE)

        /**
         * The section whose id is the given text; null when none is.
         */
        operator fun invoke(code: String?): VehicleType? = all.firstOrNull { it.id.toString() == code }

        fun fromCode(code: String?): VehicleType? = invoke(code)

        /**
         * A main type with a sub-type that names a section gives that section with no sub-section;
         * a known main type with another sub-type keeps it as its sub-section.
         */
        fun fromIds(mainType: Int, subtype: Int?): VehicleType? =
            all.firstOrNull { it.id == subtype }
                ?: all.firstOrNull { it.id == mainType }?.let { if (subtype == null || subtype == mainType) it else it.copy(sectionId = subtype) }
    }
}
