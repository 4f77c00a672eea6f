/*
 * Gson-mapped single geocoding result with its formatted address and optional components list,
 * both read from snake_case JSON keys.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto

import com.google.gson.annotations.SerializedName

internal class LocationApiResultItem(@SerializedName("formatted_address") val formattedAddress: String, @SerializedName("address_components") val locationApiResultAddressComponentItem: List<LocationApiResultAddressComponentItem>?)
