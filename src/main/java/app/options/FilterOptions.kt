package app.options

/**
 * The options of one filter, by key, in the order they are shown.
 */
class FilterOptions(val optionsByKey: Map<String, String>)
