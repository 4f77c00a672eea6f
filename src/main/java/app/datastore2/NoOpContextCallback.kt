/*
 * Returns an empty list for any Context, ignoring its argument.
 */
package app.datastore2

import android.content.Context

object NoOpContextCallback : (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
