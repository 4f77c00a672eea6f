package auth.session

import io.reactivex.rxjava3.functions.Action
import java.util.Optional

/**
 * Runs once the save is done: the repository's observers get the saved session.
 */
class FailureAction(val repository: SessionRepository, val session: Session) : Action {
    override fun run() {
        repository.sessionSubject.onNext(Optional.of(session))
    }
}
