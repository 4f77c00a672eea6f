package terms

/** A link to the terms of a financing offer: its text and the page it opens. */
data class TermsItem(val text: String, val url: String)
