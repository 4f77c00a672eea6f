/*
 * Contract for turning a temporal value into a date string.
 */
package com.fenlelia.houston.event

import java.time.temporal.TemporalAccessor

interface DateFactory {

    fun createDateAsString(fromTimestamp: TemporalAccessor): String
}
