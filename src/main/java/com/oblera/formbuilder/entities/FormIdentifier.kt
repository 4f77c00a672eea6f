package com.oblera.formbuilder.entities

/**
 * Which form to load: its id and, for forms tied to an ad, the ad's id.
 */
data class FormIdentifier @JvmOverloads constructor(val formId: String, val resourceId: String = "")
