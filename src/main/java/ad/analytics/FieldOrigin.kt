package ad.analytics

/** Where an automatically filled form value came from, as hit_information reports it. */
enum class FieldOrigin(val value: String) {
    DRAFT("borrador"),
    INSTANT_OFFER("venta inmediata"),
    RECOMMENDED_PRICE("precio recomendado"),
    RECOMMENDED_COMMENT("descripcion recomendada"),
    SINGLE_REMAINING_OPTION("unica opcion"),
    PLATE("proceso matricula"),
}
