package app.account.link

/** What the social sign-up tells its screen once. */
sealed class LinkAccountEvent {
    data class SuccessfulLinkAccount(val uid: String) : LinkAccountEvent()

    object RecoverPasswordSent : LinkAccountEvent()

    object Close : LinkAccountEvent()
}
