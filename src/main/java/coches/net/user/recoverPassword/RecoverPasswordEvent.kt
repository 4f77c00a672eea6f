package coches.net.user.recoverPassword

/** What the recover-password screen tells its view once. */
sealed class RecoverPasswordEvent {
    /** The recovery email went out. */
    object EmailSent : RecoverPasswordEvent()
}
