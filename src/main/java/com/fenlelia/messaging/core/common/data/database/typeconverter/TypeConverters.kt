/*
 * Turns list and map fields into JSON text and back through one shared Gson instance, and each
 * direction maps null to null. The anonymous TypeToken subclasses keep the full generic type,
 * which Gson needs to build, say, List<Attachment> rather than a list of generic maps.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import app.conversation.dao.GsonHolder
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.IntegrationContext
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.google.gson.reflect.TypeToken

/** Lists of strings, stored as JSON. */
class ListOfStringTypeConverter {
    companion object {
        @JvmStatic
        fun toList(json: String?): List<String>? =
            json?.let { GsonHolder.gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

        @JvmStatic
        fun fromList(list: List<String>?): String? = list?.let { GsonHolder.gson.toJson(it) }
    }
}

/** Maps of strings, stored as JSON. */
class MapTypeConverter {
    companion object {
        @JvmStatic
        fun toMap(json: String?): Map<String, String>? =
            json?.let { GsonHolder.gson.fromJson(it, object : TypeToken<Map<String, String>>() {}.type) }

        @JvmStatic
        fun fromMap(map: Map<String, String>?): String? = map?.let { GsonHolder.gson.toJson(it) }
    }
}

/** A list stored as JSON; null stays null. */
abstract class JsonListConverter<T>(private val token: TypeToken<List<T>>) {
    /**
     * Malformed JSON makes Gson throw JsonSyntaxException instead of giving null.
     */
    fun toList(json: String?): List<T>? = json?.let { GsonHolder.gson.fromJson(it, token.type) }

    fun fromList(list: List<T>?): String? = list?.let { GsonHolder.gson.toJson(it) }
}

/**
 * Each subclass passes its own element type through its TypeToken, and the shared base does the
 * conversion in both directions.
 */
class IntegrationContextListConverter : JsonListConverter<IntegrationContext>(object : TypeToken<List<IntegrationContext>>() {})

class ConversationAlertListConverter : JsonListConverter<ConversationAlert>(object : TypeToken<List<ConversationAlert>>() {})

class MessageTemplateListConverter : JsonListConverter<MessageTemplate>(object : TypeToken<List<MessageTemplate>>() {})

class AttachmentsListConverter : JsonListConverter<Attachment>(object : TypeToken<List<Attachment>>() {})
