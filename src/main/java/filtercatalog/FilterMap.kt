package filtercatalog

/**
 * One bconf dictionary: option ids to their labels, in the bconf's order.
 */
typealias FilterMap = Map<String, String>
