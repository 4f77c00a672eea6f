package highlightview

/** Where the highlight views of the reply bar come from. */
interface HighlightViewDataSource
