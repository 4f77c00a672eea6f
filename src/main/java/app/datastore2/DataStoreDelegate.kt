/*
 * Lazily builds one ReviewDataStore per delegate instance on the first property read, using
 * double-checked locking. The volatile field gives a lock-free fast path, and the second check
 * under the lock stops two threads from creating two stores. Creation passes the application
 * context to migrationsProducer and to DataStoreLambda kind 0, which calls DataStoreFactory.create
 * with storeName.
 */
package app.datastore2

import android.content.Context
import app.datastore.ProducerDataStore
import app.datastore.DataProducer
import app.ui.cache.ContextWrapper2
import app.ui.cache.ReviewDataStore
import app.ui.cache.RetrofitHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(val storeName: String, private val serializer: ProducerDataStore<ContextWrapper2>?, private val migrationsProducer: (Context) -> List<DataProducer<ContextWrapper2>>, private val coroutineScope: CoroutineScope) : ReadOnlyProperty<Context, ReviewDataStore> {
    private val lock = Any()
    @Volatile
    private var store: ReviewDataStore? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): ReviewDataStore {
        return store ?: synchronized(lock) {
            store ?: run {
                val applicationContext = thisRef.applicationContext
                RetrofitHolder.create(
                    serializer,
                    migrationsProducer(applicationContext),
                    coroutineScope,
                    DataStoreLambda(0, applicationContext, this)
                ).also {
                    // The store is set before the lock is released, so later reads skip locking.
                    store = it
                }
            }
        }
    }
}
