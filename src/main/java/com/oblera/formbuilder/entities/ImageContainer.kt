/*
 * Holds one picture of an image field and its upload state. A container built without a URL starts
 * as UPLOADING and one with a URL as UPLOADED; after that, status changes only when other code
 * sets it.
 */
package com.oblera.formbuilder.entities

/**
 * One picture of an image field: where it is on the device and, once uploaded, its URL.
 */
class ImageContainer @JvmOverloads constructor(
    var localPath: String = "",
    var urlPath: String = "",
) {
    enum class Status { UPLOADING, UPLOADED, ERROR, MOVING, REMOVING }

    var status: Status = if (urlPath.isEmpty()) Status.UPLOADING else Status.UPLOADED

    val isUploaded: Boolean get() = status == Status.UPLOADED
    val isUploading: Boolean get() = status == Status.UPLOADING
    val isNotUploaded: Boolean get() = status == Status.ERROR
    val isMoving: Boolean get() = status == Status.MOVING
    val isRemoving: Boolean get() = status == Status.REMOVING

    /**
     * Equality and the hash use only the two paths and ignore status, so a container still matches
     * its copy in a field's list after that copy's status changes.
     */
    override fun equals(other: Any?): Boolean =
        other is ImageContainer && other.localPath == localPath && other.urlPath == urlPath

    override fun hashCode(): Int = 31 * localPath.hashCode() + urlPath.hashCode()
}
