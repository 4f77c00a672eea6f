package trust.cache

/** A cached value stays valid for [maxAgeMillis] after it was saved. */
class TimestampValidator(private val maxAgeMillis: Long) {
    fun isValid(savedAtMillis: Long): Boolean = System.currentTimeMillis() - savedAtMillis < maxAgeMillis
}
