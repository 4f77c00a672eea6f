package app.trust

/**
 * Enumeración que define los tipos de pistas disponibles
 */
enum class HintType {
    /**
     * TrustFeedbackConfig always sets hintType to DRAWER.
     */
    DRAWER,
    SUBHEADER
}
