package app.util2

class ConfigKey {
    // Instances carry no state, so any two compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses of ConfigKey also compare equal, since the check uses is.
        if (other !is ConfigKey) return false

        return true
    }

    // Same hash for every instance, matching equals.
    override fun hashCode(): Int {
        return ConfigKey::class.java.hashCode()
    }
}
