package rj

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Whether the walkthrough was seen (the older main presenter). */
interface WalkthroughInteractor {
    val walkthroughRepository: WalkthroughRepository
}

interface WalkthroughRepository {
    fun getWalkthroughState(): Single<Boolean>
}

/** The walkthrough shows until it was seen. */
class WalkthroughStateMapper(private val interactor: WalkthroughInteractor) : Function<Boolean, Boolean> {
    override fun apply(seen: Boolean): Boolean = !seen
}
