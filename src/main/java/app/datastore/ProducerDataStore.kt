/*
 * Adapts a ScopeContext lambda into a DataProducer, invoking it afresh on every produce call.
 */
package app.datastore

import producer.DataProducer
import producer.ScopeContext

class ProducerDataStore<T : Any>(val produceNewData: ScopeContext.() -> T) : DataProducer<T> {
    override fun ScopeContext.produce() = produceNewData.invoke(this)
}
