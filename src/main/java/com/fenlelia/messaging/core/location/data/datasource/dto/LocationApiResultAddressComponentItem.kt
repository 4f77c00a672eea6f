/*
 * Gson-mapped address component holding its long name and an optional array of type tags.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto

import com.google.gson.annotations.SerializedName

internal class LocationApiResultAddressComponentItem(@SerializedName("long_name") val longName: String, @SerializedName("types") val types: Array<String>?)
