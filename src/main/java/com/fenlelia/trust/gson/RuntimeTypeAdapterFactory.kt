/*
 * A Gson factory that reads and writes a set of registered subtypes through a "type" label.
 * registerSubtype fills two maps. create returns an adapter for any requested type that a
 * registered subtype can be assigned to. The adapter reads the label to pick the subtype's
 * delegate, and on write puts the label first and the delegate's fields after it. The delegates
 * are collected when create runs, so subtypes registered after that are not in the adapter.
 */
package com.fenlelia.trust.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes the subtypes of a base type by a label in the field "type": each subtype is
 * registered with its label, and the base type (any supertype of them) is read as the subtype its
 * label names.
 */
class RuntimeTypeAdapterFactory<T>(@Suppress("UNUSED_PARAMETER") flags: Int) : TypeAdapterFactory {

    /**
     * The two maps are written together; registering a label or class again overwrites its entry.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        val raw = type.rawType
        // With Circle and Square registered, a request for their supertype Shape, or for Circle
        // itself, gets the adapter; a request for String gets null, so Gson tries other factories.
        if (subtypeToLabel.keys.none { raw.isAssignableFrom(it) }) return null
        // getDelegateAdapter skips this factory, so the delegates read and write the plain fields
        // without coming back here.
        val delegates = labelToSubtype.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val json = JsonParser.parseReader(reader)
                if (json.isJsonNull) return null
                // asJsonObject throws if the value is not an object, and a missing field throws
                // JsonParseException.
                val label = json.asJsonObject.get(TYPE_FIELD)?.asString
                    ?: throw JsonParseException("No \"$TYPE_FIELD\" in $json")
                val delegate = delegates[label] ?: throw JsonParseException("Unknown \"$TYPE_FIELD\" $label")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(json) as R
            }

            override fun write(writer: JsonWriter, value: R?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // The lookup uses the exact runtime class, so a subclass of a registered type that
                // is not itself registered throws.
                val label = subtypeToLabel[value.javaClass] ?: throw JsonParseException("Unregistered ${value.javaClass}")
                @Suppress("UNCHECKED_CAST")
                val delegate = delegates.getValue(label) as TypeAdapter<Any>
                val json = JsonObject()
                json.addProperty(TYPE_FIELD, label)
                // The label goes in first; a delegate field also named "type" replaces it, since
                // add overwrites an existing key.
                delegate.toJsonTree(value).asJsonObject.entrySet().forEach { json.add(it.key, it.value) }
                gson.toJson(json, writer)
            }
        }
    }

    companion object {
        private const val TYPE_FIELD = "type"
    }
}
