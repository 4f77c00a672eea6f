package app.account.register

import app.account.model.RegisterData

/** Hands a successful sign-up on, with the form it was made from. */
class NavigationCallback(
    private val kind: Int,
    private val viewModel: RegisterViewModel,
    private val data: RegisterData,
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = MixedActionFunction(kind, viewModel, data).invoke(result)
}
