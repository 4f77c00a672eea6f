/*
 * Holds the "WorkerFactory" tag, prefixed once by LegalDocument.tagWithPrefix.
 */
package app.work

object WorkerFactoryTag {
    @JvmField
    val TAG: String = LegalDocument.tagWithPrefix("WorkerFactory")
}
