package com.fenlelia.messaging.core.location.data.model

/**
 * Class that represents an address
 *
 * @param formattedAddress the address in a understandable string format
 * @param shortAddress the address in a shorter form
 */
internal class LocationAddress(val formattedAddress: String, val shortAddress: String)
