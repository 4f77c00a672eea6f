package auth.session

import jr.h_2
import optional.Optionals

object UserIdMapper : h_2<Optionals<Session>, String> {
    override fun apply(session: Optionals<Session>): String {
        // Expects a present session. observeUserId applies LoggedInFilter before this.
        return session.get().userId.toString()
    }
}
