package com.fenlelia.motor.products

import com.fenlelia.motor.products.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.purchase.VisibilityProductsContract
import androidx.appcompat.app.AppCompatActivity
import app.products.ProductItem
import app.products.ProductsAdapter
import com.fenlelia.motor.products.ConfirmationMessage.InsertionConfirmation
import com.fenlelia.motor.uikit.R as uikit_R
import com.fenlelia.motor.uikit.content.ContentContainer
import contract.StringInputContract
import databinding.ProductsBinding
import org.koin.android.ext.android.get
import loading.LoadingDialogFragment

class VisibilityProductsActivity : AppCompatActivity() {

    internal val presenter: VisibilityProductsContract by lazy {
        get<VisibilityProductsContract>()
    }
    /**
     * "adId" and "fromCalvoVia" are required extras; a missing or mistyped value throws on
     * first access.
     */
    internal val adId: String by lazy { (intent?.extras?.get("adId") as? String)!! }
    /**
     * Optional: when createIntent received no confirmation the extra is absent and this is null,
     * so the banner stays hidden.
     */
    private val confirmation: ConfirmationMessage? by lazy { intent?.extras?.get("showConfirmation") as ConfirmationMessage? }
    private val fromCalvoVia: Boolean by lazy { (intent?.extras?.get("fromCalvoVia") as? Boolean)!! }
    private lateinit var binding: ProductsBinding
    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * Closes this screen whenever the launched input returns, whatever its result.
     */
    private val resultLauncher = registerForActivityResult(StringInputContract()) { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.actionClose.setOnClickListener { finish() }

        // Show the confirmation banner only when a confirmation was passed in
        binding.messageInsertionConfirmation.visibility =
            if (confirmation != null) View.VISIBLE
            else View.GONE

        // The lazy value is computed once, so each confirmation!! below reads the same non-null
        // instance.
        if (confirmation != null) {
            binding.messageTitle.setText(confirmation!!.title)
            binding.messageDescription.setText(confirmation!!.description)
            binding.messageInsertionConfirmation.setBackgroundResource(confirmation!!.backgroundRes)
            binding.messageIcon.visibility =
                if (confirmation!!.iconVisible) View.VISIBLE else View.GONE
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the presenter reattaches and reloads the ad each time the screen
        // returns; onStop pairs this with stop().
        presenter.attachView(this)
        presenter.load(adId)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    fun showLoading() {
        binding.content.showLoading()
    }

    fun showProducts(products: List<ProductItem>) {
        binding.content.showContent()
        binding.list.adapter = ProductsAdapter(products).apply {
            setCallback { presenter.onProductSelected(adId, it) }
        }
    }

    /** The product is bought: the confirmation replaces the list, and closes the screen. */
    fun showPurchaseCompleted(product: ProductItem) {
        binding.content.showContent(
            ContentContainer.Content(
                uikit_R.drawable.uikit_img_success,
                R.string.success_payments_title,
                0,
                getString(R.string.success_payments_description, product.name),
                R.string.success_payments_action,
                { finish() }
            )
        )
    }

    fun showPaymentError() {
        binding.content.showContent(
            ContentContainer.Content(
                uikit_R.drawable.uikit_img_error,
                R.string.e_payments_error_title,
                R.string.e_payments_error_description,
                null,
                R.string.e_payments_products_unavailable_action,
                { binding.content.showContent() }
            )
        )
    }

    fun showProductsUnavailable() {
        with(binding) {
            // Null when no loading dialog was assigned; the error content then simply replaces the
            // list.
            loadingDialog?.dismiss()

            // The last argument is the action callback, which closes the screen.
            content.showContent(
                ContentContainer.Content(
                    uikit_R.drawable.uikit_img_error,
                    R.string.e_payments_products_unavailable_title,
                    R.string.e_payments_products_unavailable_description,
                    null,
                    R.string.e_payments_products_unavailable_action,
                    { finish() }
                )
            )
        }
    }

    /**
     * Extra keys written here must match the ones read by the lazy properties above.
     */
    object IntentBuilder {
        /**
         * Builds the intent that opens [VisibilityProductsActivity].
         * @param context Context where this activity was called.
         * @param adId The ad id.
         * @param confirmation Confirmation message to show, default is null.
         * @param fromCalvoVia Whether the user comes from the ad insertion flow.
         */
        fun createIntent(
            context: Context,
            adId: String,
            confirmation: ConfirmationMessage? = null,
            fromCalvoVia: Boolean,
        ): Intent {
            return Intent(context, VisibilityProductsActivity::class.java).apply {
                putExtra("adId", adId)
                // Skipped for null so the reader gets null rather than an empty value.
                confirmation?.let { putExtra("showConfirmation", it) }
                putExtra("fromCalvoVia", fromCalvoVia)
            }
        }

        /**
         * Builds the intent that opens [VisibilityProductsActivity] outside the ad insertion flow.
         * @param context Context where this activity was called.
         * @param adId The ad id.
         * @param confirmation Confirmation message to show, default is null.
         */
        fun createIntentOptional(
            context: Context,
            adId: String,
            confirmation: InsertionConfirmation? = null
        ): Intent {
            return Intent(context, VisibilityProductsActivity::class.java).apply {
                putExtra("adId", adId)
                confirmation?.let { putExtra("showConfirmation", it) }
                // This entry point always marks the flow as not coming from ad insertion.
                putExtra("fromCalvoVia", false)
            }
        }
    }

}
