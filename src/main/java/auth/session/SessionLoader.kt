/*
 * Callable whose result depends on kind. With 0 it treats source as a SessionRepository and
 * returns the stored session wrapped in an Optional. With any other value it treats source as a
 * list and returns its first element. A source that does not match kind fails with a
 * ClassCastException when call runs.
 */
package auth.session

import java.util.concurrent.Callable
import java.util.Optional

class SessionLoader(
    val source: Any,
    val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        0 -> {
            val repository = source as SessionRepository
            // A session exists only when the stored userId is above zero, so the -1 default makes
            // a missing key read as logged out, and a stored 0 does too; missing token strings
            // read back as empty strings.
            val optional = repository.sharedPreferencesLazy.value.let { prefs ->
                (prefs.getInt("userId", -1) > 0).let { isValid ->
                    if (isValid) {
                        Session(
                            userId = prefs.getInt("userId", -1),
                            token = prefs.getString("token", "")!!,
                            authenticationToken = prefs.getString("authenticationToken", "")!!
                        )
                    } else null
                }
            }
            Optional.ofNullable(optional)
        }
        else -> {
            val list = source as List<*>
            // Returns null for an empty list.
            list.firstOrNull()
        }
    }
}
