/*
 * Carries application, session and view identifiers, each defaulting to the shared NIL_UUID string
 * when not supplied.
 */
package app.norlavo

import java.util.UUID

data class NorlaVoRumContext(
    val applicationId: String = NIL_UUID,
    val sessionId: String = NIL_UUID,
    val viewId: String = NIL_UUID,
) {
    companion object {
        val NIL_UUID: String = UUID(0, 0).toString()
    }
}
