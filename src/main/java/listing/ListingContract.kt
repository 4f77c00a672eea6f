package listing

import app.form.model.SearchFilter
import app.presenter.BasePresenter

/** A listing of results of a search. */
interface ListingContract {
    interface View {
        fun showListing(items: List<*>, total: Int, filters: SearchFilter)
    }
}

/** Hands the listing's pages to the attached view. */
class ListingPresenter : BasePresenter<ListingContract.View>() {
    override fun bindView(ui: ListingContract.View) {}
}
