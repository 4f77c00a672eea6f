/*
 * Hosts a form screen. On a fresh start it builds a CalvoViaFragment, gives it the intent extras
 * plus a form theme and any prefilled field values as arguments, and adds it to the fragment_form
 * container. IntentBuilder writes those extras under the companion's keys, and the lazy properties
 * read them back by the same keys, so both sides must agree. The injected ContactDelegate is
 * initialised in onCreate with origin and position, and cleared in onDestroy. A refresh button
 * asks the current fragment to rebuild its form.
 */
package com.fenlelia.motor.calvovia

import adform.ContactDelegate
import calvovia.ui.CalvoViaFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.oblera.formui.fragment.FormBuilderFragment
import org.koin.androidx.scope.ScopeActivity
import org.koin.android.ext.android.get
import java.io.Serializable
import java.util.HashMap

class CalvoViaActivity : ScopeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_insertion)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // Runs on every creation, including recreation, unlike the fragment setup below; this
        // first use of viewModel also triggers its Koin lookup.
        viewModel.initView(this, origin, fromPosition)

        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would put a second one in the container.
        if (savedInstanceState == null) {
            val fragment = CalvoViaFragment()
            (intent.extras ?: Bundle()).also { bundle ->
                bundle.putInt("formTheme", R.style.CalvoViaTheme)
                // With no intent extras a new bundle is used, so the fragment always receives at
                // least the theme.
                fragment.arguments = bundle
                if(formValues != null){
                    // The cast is unchecked: a map whose keys or values are not strings passes
                    // here and fails only where its entries are used as strings.
                    @Suppress("UNCHECKED_CAST")
                    FormBuilderFragment.addFieldsValue(fragment.arguments, HashMap(formValues!! as Map<String, String>))
                }
            }

            // With allowStateLoss false the commit throws if state was already saved; that cannot
            // happen this early in onCreate.
            supportFragmentManager.commit(allowStateLoss = false) {
                add(R.id.fragment_form, fragment)
            }

        }

        // Both steps are null-tolerant: a layout without the button skips the listener, and a
        // missing or different fragment makes the click a no-op.
        findViewById<View>(R.id.refresh_form_button)?.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragment_form) as? CalvoViaFragment)?.refreshForm()
        }
    }

    override fun onDestroy() {
        // The delegate is cleared before super, while the activity is still intact.
        viewModel.clear()
        super.onDestroy()
    }

    /**
     * Up navigation is handled as a back press, and returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private val viewModel: ContactDelegate by lazy {
        get<ContactDelegate>()
    }

    /**
     * Each extra is null when the intent has no extras or lacks the key; a value of another type
     * throws ClassCastException on first access.
     */
    private val formValues by lazy { intent?.extras?.get(EXTRA_FORM_VALUES) as Map<*, *>? }

    private val origin by lazy { intent?.extras?.get(EXTRA_ORIGIN) as String? }

    private val fromPosition by lazy { intent?.extras?.get(EXTRA_FROM_POSITION) as Int? }

    private val publishAd by lazy { intent?.extras?.get(EXTRA_PUBLISH_AD_NOW) as Boolean? }

    /**
     * Only non-null arguments become extras, so an omitted one reads back as null in the activity.
     */
    public object IntentBuilder {

        fun createIntent(
            context: Context,
            formValues: Map<*, *>? = null,
            origin: String? = null,
            fromPosition: Int? = null,
            publishAd: Boolean? = null
        ): Intent {

            val intent = Intent(context, CalvoViaActivity::class.java)
            publishAd?.let { intent.putExtra(EXTRA_PUBLISH_AD_NOW, publishAd) }
            // The map must really be Serializable, for example a HashMap; any other map throws
            // ClassCastException here.
            formValues?.also { intent.putExtra(EXTRA_FORM_VALUES, formValues as Serializable) }
            origin?.also { intent.putExtra(EXTRA_ORIGIN, origin) }
            fromPosition?.also { intent.putExtra(EXTRA_FROM_POSITION, fromPosition) }

            return intent
        }

    }

    /**
     * Keys shared by IntentBuilder and the lazy readers above.
     */
    private companion object {

        const val EXTRA_FORM_VALUES = "formValues"
        const val EXTRA_ORIGIN = "origin"
        const val EXTRA_FROM_POSITION = "fromPosition"
        const val EXTRA_PUBLISH_AD_NOW = "publishAd"
    }

}
