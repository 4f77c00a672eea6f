package com.oblera.android.gigyasdk

/**
 * Holds the Consent info, where name represents the Consent identifier, and
 * isGranted whether it's been accepted or rejected.
 *
 * @property name the consent identifier.
 * @property isGranted `true` If the consent is accepted.
 */
data class Consent(val name: String, val isGranted: Boolean) {
    /**
     * This method is used to compare the classes based on their consent name.
     */
    override fun equals(other: Any?): Boolean {
        // Equality ignores isGranted, so consents sharing a name are equal and a set keeps only
        // one.
        return this === other || other is Consent && other.name == name
    }

    /**
     * Overrides the [hashCode] method for this class.
     */
    override fun hashCode(): Int {
        // Hashes name alone to match equals.
        return name.hashCode()
    }
}
