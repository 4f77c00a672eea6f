/*
 * Gson-mapped geocoding response whose results list may be null when absent.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto

import com.google.gson.annotations.SerializedName

internal class LocationApiResult(@SerializedName("results") val results: List<LocationApiResultItem>?)
