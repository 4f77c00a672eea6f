/*
 * Hosts a professional seller's stock page. The activity is a bare container whose content is a
 * ProfessionalStockFragment, given the seller's id and optional ad data. Intents are built by
 * Launcher, and the activity reads back its extras for the id, the title and the ad data. The
 * companion's showProfessionalStock delegates to Launcher without ad data.
 */
package coches.net.stock.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.schedule.ProfessionalStockFragment
import app.schedule.StockCallbacks
import coches.net.R
import ads.AdData

/** The ads and the shop of a professional seller. */
class ProfessionalStockActivity : AppCompatActivity(), StockCallbacks {

    /**
     * Read once, on first use; an intent without the id makes requireNotNull throw.
     */
    val professionalId: String by lazy { requireNotNull(intent.getStringExtra(Launcher.EXTRA_PROFESSIONAL_ID)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.professional_stock_container })
        // The title comes from the info extra, or from the default string when that extra is
        // absent.
        title = intent.getStringExtra(Launcher.EXTRA_PROFESSIONAL_INFO) ?: getString(R.string.professional_stock_title)
        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) loadStock(false)
    }

    /**
     * Shows the page of the seller; [force] shows it again even when it is already shown.
     */
    fun loadStock(force: Boolean) {
        // Without force, an existing fragment in the container is kept and the call does nothing.
        if (!force && supportFragmentManager.findFragmentById(R.id.professional_stock_container) != null) return
        val fragment = ProfessionalStockFragment().apply {
            // The seller id is passed as contractId; the ad data is null when the intent carried
            // none.
            arguments = bundleOf(
                "contractId" to professionalId,
                "extra:searchContext" to intent.getParcelableExtra<AdData>(Launcher.EXTRA_AD_DATA),
            )
        }
        // replace swaps out any fragment already in the container, so a forced call shows a fresh
        // page in its place.
        supportFragmentManager.beginTransaction().replace(R.id.professional_stock_container, fragment).commit()
    }

    object Launcher {
        const val EXTRA_PROFESSIONAL_ID = "extra:professionalId"
        const val EXTRA_PROFESSIONAL_INFO = "extra:professionalInfo"
        const val EXTRA_AD_DATA = "extra:adData"

        /**
         * Null info and ad data are still put into the intent and read back as absent.
         */
        @JvmStatic
        fun createIntent(context: Context, professionalId: String, professionalInfo: String? = null, adData: AdData? = null): Intent =
            Intent(context, ProfessionalStockActivity::class.java)
                .putExtra(EXTRA_PROFESSIONAL_ID, professionalId)
                .putExtra(EXTRA_PROFESSIONAL_INFO, professionalInfo)
                .putExtra(EXTRA_AD_DATA, adData)

        /** The seller's page opened from one of its ads, of the given ad type. */
        @JvmStatic
        fun createIntent(context: Context, professionalId: String, adType: Int, adData: AdData?): Intent =
            createIntent(context, professionalId, adData = adData).putExtra(EXTRA_AD_TYPE, adType)

        const val EXTRA_AD_TYPE = "extra:adType"
    }

    companion object {
        /**
         * Builds the same intent as Launcher.createIntent, without ad data.
         */
        @JvmStatic
        fun showProfessionalStock(context: Context, professionalId: String, professionalInfo: String?): Intent =
            Launcher.createIntent(context, professionalId, professionalInfo)
    }
}
