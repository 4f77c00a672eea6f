package app.device

/**
 * Supplies the major OS version of a [DeviceInfo] when [kind] is 0, otherwise null.
 */
class MajorVersionSupplier(private val source: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val s = source as DeviceInfo
                // "13.1.2" gives "13"; text without a dot, including empty text, is returned
                // whole.
                s.osVersion.split('.').first()
            }
            else -> null
        }
    }
}
