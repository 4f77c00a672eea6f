package calvovia.ui

/** The ad edition screen, as its coordinator sees it. */
interface AdEditionView {
    fun openVisibilityProducts(adId: String)
}
