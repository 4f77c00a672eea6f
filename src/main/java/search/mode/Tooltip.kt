package search.mode

/** The one-time hints of the search screens; each is stored under its name. */
enum class Tooltip { SAVE_SEARCH }
