package qr

/** An album that gave no pictures. */
class EmptyImageListException(message: String) : Exception(message)
