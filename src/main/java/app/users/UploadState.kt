package app.users

/** Where the upload of a local picture stands. */
enum class UploadState { UPLOADING, ERROR }
