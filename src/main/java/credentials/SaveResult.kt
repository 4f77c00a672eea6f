package credentials

/** How saving the sign-in credentials ended; a failure may carry what the user must confirm. */
sealed class SaveResult {
    object Success : SaveResult()

    data class Failure(val status: Any?) : SaveResult()
}
