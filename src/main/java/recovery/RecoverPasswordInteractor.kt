package recovery

import app.filter.state.getOrElse
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import recoverpassword.RecoverPasswordUseCase

/** Sends the password-recovery email; the recover and reset screens hold it. */
class RecoverPasswordInteractor(private val recoverPasswordUseCase: RecoverPasswordUseCase) {
    fun recover(email: String): Completable =
        rxCompletable { recoverPasswordUseCase.execute(email).getOrElse { throw it } }
}
