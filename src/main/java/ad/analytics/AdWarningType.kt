/*
 * Names each insertion or edition modal with the Spanish label reported as its hit_information
 * value: the photo warnings, the recommended-price prompts and outcomes, and the steps of the AI
 * description dialog.
 */
package ad.analytics

/** The modals of ad insertion and edition, as hit_information reports them. */
enum class AdWarningType(val hitInformation: String) {
    /**
     * Changing a label changes the value analytics receives for that modal; every label differs,
     * so each modal can be told apart.
     */
    NO_PICTURE_WARNING("sin fotos"),
    IMAGES_PENDING_UPLOAD("fotos pendientes de subir"),
    HERO_PICTURE_CURRENT_SELECTION("foto principal actual"),
    HERO_PICTURE_RECOMMENDATION("foto principal recomendada"),
    /**
     * The six price-recommendation entries share the precio recomendado prefix, one per prompt or
     * failure.
     */
    PRICE_RECOMMENDATION_AUTO("precio recomendado automatico"),
    PRICE_RECOMMENDATION_CONFIRM_INSERT("precio recomendado insertar"),
    PRICE_RECOMMENDATION_CONFIRM_REPLACE("precio recomendado reemplazar"),
    PRICE_RECOMMENDATION_MISSING_INFO("precio recomendado faltan datos"),
    PRICE_RECOMMENDATION_MODEL_FAILED("precio recomendado sin modelo"),
    PRICE_RECOMMENDATION_NETWORK_ERROR("precio recomendado error de red"),
    COMMENT_RECOMMENDATION_DIALOG("descripcion ia"),
    COMMENT_RECOMMENDATION_DIALOG_ALREADY_COMMENT("descripcion ia ya hay descripcion"),
    COMMENT_RECOMMENDATION_DIALOG_ALREADY_COMMENT_KO("descripcion ia ya hay descripcion ko"),
    COMMENT_RECOMMENDATION_DIALOG_GENERATE_COMMENT_OK("descripcion ia generar ok"),
    COMMENT_RECOMMENDATION_DIALOG_GENERATED_COMMENT_OK("descripcion ia generada ok"),
    COMMENT_RECOMMENDATION_DIALOG_FINAL("descripcion ia final"),
    COMMENT_RECOMMENDATION_CONFIRM_DIALOG_CLOSE("descripcion ia cerrar"),
}
