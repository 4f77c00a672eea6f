package model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads a sealed class of the ad detail from the backend's object with a "type" tag: the subclass
 * whose name starts with the tag ("km0" is Km0, "used" is UsedContent, "pro" is Pro), its single
 * instance for an object, else its fields.
 */
class TypeTagAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> = object : TypeAdapter<T>() {
        override fun write(out: JsonWriter, value: T?) {
            if (value == null) out.nullValue() else gson.toJson(value, value!!::class.java, out)
        }

        @Suppress("UNCHECKED_CAST")
        override fun read(reader: JsonReader): T? {
            val json = gson.fromJson<JsonObject>(reader, JsonObject::class.java) ?: return null
            val tag = json.get("type")?.asString.orEmpty()
            val subclass = type.rawType.kotlin.sealedSubclasses.firstOrNull { it.simpleName.orEmpty().startsWith(tag, ignoreCase = true) }
                ?: return null
            return (subclass.objectInstance ?: gson.getAdapter(subclass.java).fromJsonTree(json)) as T
        }
    }
}
