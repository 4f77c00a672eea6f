package ad.analytics

/** Why a step of the insertion failed, as page_error reports it. */
enum class PageError(val value: String) {
    PLATE_OR_KILOMETERS_VALIDATION("validacion matricula o kilometros"),
    SERVICE_ERROR("error de servicio"),
    SERVICE_ZERO_VEHICLES("sin vehiculos"),
}
