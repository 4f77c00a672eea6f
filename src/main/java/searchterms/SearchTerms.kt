package searchterms

/** The free text of the search the ads come from (null when the search has none). */
data class SearchTerms(val keywords: String?)
