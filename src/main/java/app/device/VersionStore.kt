package app.device

/** Keeps the version of something that the app reads and updates. */
interface VersionStore {
    var version: String
}
