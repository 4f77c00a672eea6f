package ar

import io.reactivex.rxjava3.functions.Function3

/** Combines the main screen's badge counts. */
object BadgeCombiners {
    @JvmField
    val combineCounts = Function3<Int, Int, Int, Int> { badges, account, counter -> badges + account + counter }
}
