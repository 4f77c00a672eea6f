package app.account.link

/**
 * Callbacks of the link-accounts flow, chosen by kind.
 */
class LinkAccountsHandler(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The recovery email went out: loading ends and the screen says so.
            val viewModel = target as LinkAccountsViewModel
            LinkAccountsViewModel.setLoading(viewModel, false)
            viewModel.eventChannel.trySend(LinkAccountEvent.RecoverPasswordSent)
            Unit
        }
        else -> throw IllegalStateException("Unknown kind $kind")
    }
}
