/*
 * Header of six non-null strings describing the app, device, platform version and SDK, each bound
 * by Moshi to a JSON key spelled the same as its property.
 */
package com.fenlelia.messaging.core.logger.data.dto

import com.squareup.moshi.Json

data class SoftLogHeaderDTO(
    @field:Json("appName")
    val appName: String,
    @field:Json("deviceName")
    val deviceName: String,
    @field:Json("platformVersion")
    val platformVersion: String,
    @field:Json("sdkName")
    val sdkName: String,
    @field:Json("sdkPlatform")
    val sdkPlatform: String,
    @field:Json("sdkVersion")
    val sdkVersion: String
)
