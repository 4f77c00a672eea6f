package app.users

/**
 * Sealed class to represent different types of ad identifiers: draft or published ad.
 */
sealed class AdIdentifier(open val identifier: String) {
    /**
     * Both subclasses pass their id up as identifier, so callers can ignore the kind.
     */
    data class DraftId(val draftId: String) : AdIdentifier(draftId)
    data class PublishedAdId(val adId: String) : AdIdentifier(adId)
}
