package coches.net.accountAdList.model.dto

import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/** Whether there is an account. */
class AccountAdListDtoFunction : Predicate<Optional<*>> {
    override fun test(t: Optional<*>): Boolean = t.isPresent
}
