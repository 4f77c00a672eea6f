package model

/**
 * The fuel of an ad, as the search results name it.
 */
enum class FuelType(val apiName: String) {
    GASOLINE("Gasolina"),
    DIESEL("Diésel"),
    ELECTRIC("Eléctrico"),
    HYBRID("Híbrido"),
    PLUG_IN_HYBRID("Híbrido enchufable"),
    GAS("Gas"),
    OTHER("Otros");

    companion object {
        fun fromString(value: String): FuelType = entries.firstOrNull { it.apiName.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: OTHER
    }
}
