/*
 * Carries the configuration id and layout used as tracker context.
 */
package com.fenlelia.android.saitama.infrastructure.notification.mushroom

public data class MushroomTrackerContext(val configurationId: String, val layout: String)
