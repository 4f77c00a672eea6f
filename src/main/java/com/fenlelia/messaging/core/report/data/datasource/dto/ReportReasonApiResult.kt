/*
 * One report reason as Moshi maps it, with additionalText bound to the snake_case key
 * additional_text.
 */
package com.fenlelia.messaging.core.report.data.datasource.dto

import com.squareup.moshi.Json

import java.util.Locale

/**
 * When built without them, locale falls back to Locale.getDefault() as a string and additionalText
 * to an empty string, though additionalText may also hold null.
 */
data class ReportReasonApiResult(
    @field:Json("id")
    val id: String,
    @field:Json("text")
    val text: String,
    @field:Json("locale")
    var locale: String = Locale.getDefault().toString(),
    @field:Json("additional_text")
    var additionalText: String? = ""
)
