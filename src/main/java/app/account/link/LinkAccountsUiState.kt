package app.account.link

/** The link-accounts screen: the password typed, the error shown and whether it is busy. */
sealed class LinkAccountsUiState {
    data class Content(val value: String, val error: Throwable?, val loading: Boolean) : LinkAccountsUiState()
}
