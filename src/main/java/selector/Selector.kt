package selector

import app.presenter.BasePresenter

/** A control that the user selects and then confirms. */
interface SelectorContract {
    interface View {
        fun showSelected()

        fun showUnselected()

        fun setConfirmed(confirmed: Boolean)
    }
}

/** Shows the selection on the attached view. */
class SelectorPresenter : BasePresenter<SelectorContract.View>() {
    override fun bindView(ui: SelectorContract.View) {}
}
