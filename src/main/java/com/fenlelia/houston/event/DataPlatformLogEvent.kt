/*
 * Reuses a base event's request params and batch in a POST to another endpoint.
 */
package com.fenlelia.houston.event

import event.BaseEvent

class DataPlatformLogEvent(
    val pulseEventBody: String,
    endpointUrl: String,
    private val baseEvent: BaseEvent
    ) : BaseEvent(
    method = BaseEvent.Method.POST,
    endpointUrl,
    baseEvent.requestParams,
    baseEvent.eventBatch
) {
    /**
     * Sends the pulse string unchanged as the body.
     */
    override fun getBody(): String = pulseEventBody
}
