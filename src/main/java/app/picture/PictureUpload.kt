package app.picture

/** Hears how a picture upload ended: the picture's address, or null when it failed. */
fun interface PictureUpload {
    fun onResult(url: String?)
}
