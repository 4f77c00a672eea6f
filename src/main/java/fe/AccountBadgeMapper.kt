package fe

import auth.session.Session
import ce.AccountBadgeUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** The badge of the signed-in account's ads; none when signed out. */
class AccountBadgeMapper(private val useCase: AccountBadgeUseCase) : Function<Any, Observable<Int>> {
    override fun apply(t: Any): Observable<Int> = if (t is Session) useCase.observeBadge(t) else Observable.just(0)
}
