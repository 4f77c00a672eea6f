package app.comparator

import storage.ComparatorIdRepository

/**
 * Wraps a single ComparatorIdRepository and adds no behaviour of its own.
 */
class ComparatorIdHolder(
    val comparatorIdRepository: ComparatorIdRepository,
)
