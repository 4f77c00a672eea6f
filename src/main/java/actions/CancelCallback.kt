package actions


/**
 * The cancel action of a dialog; kind tells whose dialog target is: 4 is the news detail's push
 * prompt, which is just closed.
 */
class CancelCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> Unit
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
