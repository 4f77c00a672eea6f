package handlers

import timber.log.Timber

/** A search presenter's handler; [kind] 1: the number of ads the next page brought. */
class PresenterHandler(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(count: Any?) {
        Timber.d("%s more ads", count)
    }
}
