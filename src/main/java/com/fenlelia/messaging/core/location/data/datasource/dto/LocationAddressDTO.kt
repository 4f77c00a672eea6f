/*
 * Plain holder pairing a formatted address string with its address component items.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto

internal class LocationAddressDTO(val formattedAddress: String, val addressComponents: List<LocationApiResultAddressComponentItem>)
