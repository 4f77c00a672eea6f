package checks

object NullChecks {
    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null
}
