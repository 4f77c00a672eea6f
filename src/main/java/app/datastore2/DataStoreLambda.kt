package app.datastore2

import settings.SettingsRepository
import android.content.Context

// Kind 0 produces the store file for the delegate's name; any other kind advances the index cyclically over the array.
class DataStoreLambda(private val kind: Int, private val owner: Any, private val arg: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            owner as Context
            val del = arg as DataStoreDelegate
            DataStoreFactory.create(owner, del.storeName)
        }
        else -> {
            owner as SettingsRepository
            val urls = arg as Array<*>
            val size = urls.size
            // Wraps cyclically: with 3 entries, index 2 becomes 0. An empty array makes the modulo
            // throw ArithmeticException.
            owner.setIndex((owner.getIndex() + 1) % size)
        }
    }
}
