package app.talrador.metrics

/** The instant offer modals, by the hit_information they report. */
enum class TipsType(val label: String) {
    TIPS("consejos precio"),
    DOCS("documentacion"),
    FAQS("preguntas frecuentes"),
    ZIP_CODE("codigo postal"),
    SUGGEST_PUBLISH("standalone publicar anuncio"),
    AD_INSERTION_FORM("oferta instantanea insercion"),
}
