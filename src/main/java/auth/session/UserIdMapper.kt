/*
 * Maps a present session to its userId as a string; get throws on an empty Optional, so this must
 * run after LoggedInFilter.
 */
package auth.session

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object UserIdMapper : Function<Optional<Session>, String> {
    override fun apply(session: Optional<Session>): String {
        return session.get().userId.toString()
    }
}
