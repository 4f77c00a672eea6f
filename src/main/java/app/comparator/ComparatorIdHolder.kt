package app.comparator

import storage.ComparatorIdRepository

/**
 * Wraps a single ComparatorIdRepository; invoking it reads the comparator's ad ids.
 */
class ComparatorIdHolder(
    val comparatorIdRepository: ComparatorIdRepository,
) {
    operator fun invoke(): List<String> = comparatorIdRepository.getIds().blockingGet()

    /** Puts these ads in the comparator. */
    fun setAdIds(adIds: List<String>) = comparatorIdRepository.setIds(adIds)
}
