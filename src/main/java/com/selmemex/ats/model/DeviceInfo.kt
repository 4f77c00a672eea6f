/*
 * Serializable holder for a device's version and model, either possibly null.
 */
package com.selmemex.ats.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(val version: String?, val model: String?)
