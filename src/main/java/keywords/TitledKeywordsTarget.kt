package keywords

/** A keywords target that can be set back to its start. */
interface TitledKeywordsTarget {
    fun reset()
}
