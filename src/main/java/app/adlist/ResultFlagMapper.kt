package app.adlist

import io.reactivex.rxjava3.functions.Function

class ResultFlagMapper : Function<SearchResult, SearchResult> {
    // Copied into each mapped result as its page; also read as a bit set by hasFlag.
    var flags = 0
    override fun apply(result: SearchResult): SearchResult {
        return result.copy(page = flags)
    }

    /**
     * Used with flags set to the page number, so odd pages such as 1 and 3 report true.
     */
    fun hasDefaultFlag(): Boolean {
        return hasFlag(1)
    }

    /**
     * True only when every bit of flag is set. For example, flags 3 has flag 1, but flags 2 does
     * not.
     */
    fun hasFlag(flag: Int): Boolean {
        return flags and flag == flag
    }
}
