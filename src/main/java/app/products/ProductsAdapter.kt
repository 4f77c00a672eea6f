/*
 * Binds a fixed list of products into rows, each showing the name, the Play description and the
 * one-time price. A tap on a row passes its product to the callback given through setCallback. The
 * list is taken at construction and never changed, so positions and the count stay as given.
 */
package app.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.motor.calvovia.R

/** The products offered for an ad; a tap on one goes to the callback. */
class ProductsAdapter(private val products: List<ProductItem>) : RecyclerView.Adapter<ProductsAdapter.Holder>() {

    /**
     * The default does nothing, so taps before setCallback are dropped.
     */
    private var callback: (ProductItem) -> Unit = {}

    fun setCallback(callback: (ProductItem) -> Unit) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.product_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        holder.name.text = product.name
        holder.description.text = product.productDetails?.description
        // Only products with a one-time purchase offer have a formatted price; for others the text
        // is null and the view shows nothing.
        holder.price.text = product.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
        holder.itemView.setOnClickListener { callback(product) }
    }

    override fun getItemCount(): Int = products.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The `!!` makes a layout missing one of these ids fail when the holder is created.
         */
        val name: TextView = view.findViewById(R.id.product_name)!!
        val description: TextView = view.findViewById(R.id.product_description)!!
        val price: TextView = view.findViewById(R.id.product_price)!!
    }
}
