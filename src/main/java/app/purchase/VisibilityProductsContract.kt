package app.purchase

import app.products.ProductItem
import com.fenlelia.motor.products.VisibilityProductsActivity

/** The visibility products of an ad: lists them and buys the one the user picks. */
interface VisibilityProductsContract {
    fun attachView(view: VisibilityProductsActivity)

    fun load(adId: String)

    fun onProductSelected(adId: String, product: ProductItem)

    fun stop()

    fun onActionClicked()
}
