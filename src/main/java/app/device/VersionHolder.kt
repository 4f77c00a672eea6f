package app.device

import java.util.concurrent.atomic.AtomicReference

/**
 * [VersionStore] that keeps the current version in an [AtomicReference].
 */
class VersionHolder(initialVersion: String) : VersionStore {

    /**
     * Each get and set is atomic on its own; concurrent writers have no compare-and-set, so the
     * last write wins.
     */
    private val value = AtomicReference(initialVersion)

    override var version: String
        get() = value.get()
        set(value) {
            // this is required because the setter parameter shadows the field.
            this.value.set(value)
        }
}
