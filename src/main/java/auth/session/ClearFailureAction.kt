package auth.session

import io.reactivex.rxjava3.functions.Action
import java.util.Optional

/**
 * Runs once the clear is done: the repository's observers see no session.
 */
class ClearFailureAction(val repository: SessionRepository) : Action {
    override fun run() {
        repository.sessionSubject.onNext(Optional.empty())
    }
}
