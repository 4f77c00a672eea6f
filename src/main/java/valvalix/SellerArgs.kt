package valvalix

import io.reactivex.rxjava3.core.Observable

/** The hero picture suggestion screen, as ValvaLixPresenter drives it. */
interface SellerArgs {
    enum class Action { ACCEPT, DISMISS }

    fun render(picture: NumericRange)

    fun actions(): Observable<Action>

    fun onAction(picture: NumericRange, action: Action)
}
