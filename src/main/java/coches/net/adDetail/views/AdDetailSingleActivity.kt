package coches.net.adDetail.views

import ad.detail.AdDetailWithToolbarFragment
import ads.AdData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.actions2.ContactFormFragment
import base.BaseActivity
import contact.ContactOrigin

/** Shows one ad's detail, under its toolbar. */
class AdDetailSingleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the detail fragment itself.
        if (savedInstanceState == null) {
            val fragment = AdDetailWithToolbarFragment.newInstance(
                adId = intent.getStringExtra(EXTRA_AD_ID).orEmpty(),
                searchContext = intent.getParcelableExtra(EXTRA_SEARCH_CONTEXT),
                payValue = intent.getStringExtra(EXTRA_PAY_VALUE).orEmpty(),
                refValue = intent.getStringExtra(EXTRA_REF_VALUE).orEmpty(),
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
            // A contact link opens the ad's contact form over its detail, as the dealer's "Contactar" does.
            if (intent.getBooleanExtra(EXTRA_CONTACT, false)) ContactFormFragment()
                .apply { arguments = bundleOf("ARG_ORIGIN" to ContactOrigin.Dealer(null), "AD_ID" to intent.getStringExtra(EXTRA_AD_ID)!!.toInt()) }
                .show(supportFragmentManager, "contact-form")
        }
    }

    companion object {
        private const val EXTRA_AD_ID = "extra:adId"
        private const val EXTRA_SEARCH_CONTEXT = "extra:searchContext"
        private const val EXTRA_WITH_BACK_STACK = "extra:withBackStack"
        private const val EXTRA_PAY_VALUE = "extra:payValue"
        private const val EXTRA_REF_VALUE = "extra:refValue"
        const val EXTRA_CONTACT = "extra:contact"

        /**
         * The intent that opens the detail of [adId]. [adData] is the search it was found with;
         * [earnedCreditString] and [earnedCreditNickname] come from a reservation link.
         */
        fun newIntent(
            activity: Context,
            adId: String,
            adData: AdData? = null,
            withBackStack: Boolean = false,
            earnedCreditString: String = "",
            earnedCreditNickname: String = "",
        ): Intent = Intent(activity, AdDetailSingleActivity::class.java)
            .putExtra(EXTRA_AD_ID, adId)
            .putExtra(EXTRA_SEARCH_CONTEXT, adData)
            .putExtra(EXTRA_WITH_BACK_STACK, withBackStack)
            .putExtra(EXTRA_PAY_VALUE, earnedCreditString)
            .putExtra(EXTRA_REF_VALUE, earnedCreditNickname)

        fun open(context: Context, adId: String, adData: AdData?): Intent = newIntent(context, adId, adData)
    }
}
