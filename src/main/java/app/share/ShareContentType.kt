package app.share

/** What a shared link points at, for the link's campaign tag. */
enum class ShareContentType(val campaign: String) {
    ShareMyAd("compartir_mi_anuncio"),
    ShareAd("compartir_anuncio"),
}
