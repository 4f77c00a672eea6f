package app.device

/**
 * Implementation of [VersionStore] that ignores updates and always reports an empty version.
 */
class NoOpVersionHolder : VersionStore {
    /**
     * The setter discards its value, so reading after any write still gives "".
     */
    override var version: String
        get() = ""
        set(value) {
        }

}
