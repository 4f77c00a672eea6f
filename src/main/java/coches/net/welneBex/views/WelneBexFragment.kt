/*
 * Implements the presenter's view for the user's ads screen and owns its widgets. The presenter is
 * injected with this fragment and its activity and is added as an observer of the view lifecycle.
 * From there it drives the screen through the WelneBexView calls: a progress, the list, or a
 * message with a retry or login action, plus toasts and an instant-offer dialog. Taps go back to
 * the presenter, some through the adapter, while share, boost and delete confirmation are handled
 * here. Every screen state goes through show, which sets all parts at once.
 */
package coches.net.welneBex.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.Ad
import coches.net.R
import coches.net.myads.views.ShareMyAdActivity
import coches.net.welneBex.presenters.WelneBexPresenter
import com.fenlelia.motor.account.user.UserActivity
import com.fenlelia.motor.products.VisibilityProductsActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The my ads section: the user's own ads with what can be done with each (open, edit, renew,
 * delete, share, give visibility, sell it to a dealer), and the way to sell a new vehicle.
 */
class WelneBexFragment : Fragment(), WelneBexPresenter.WelneBexView {

    /**
     * Lazy: it is created on first use, in onViewCreated, with this fragment and the activity as
     * injection parameters.
     */
    private val presenter: WelneBexPresenter by inject { parametersOf(this, requireActivity()) }

    private lateinit var adapter: WelneBexAdapter

    /**
     * The open instant-offer dialog, kept so that dismissTalraDorDialog and onDestroyView can
     * close it; null when none is kept.
     */
    private var talraDorDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welnebex, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set up before the presenter is added as an observer below, so any view
        // call the presenter makes from its lifecycle callbacks finds the list ready. Calling
        // showAds before this line would throw, since adapter is lateinit.
        adapter = WelneBexAdapter(presenter, this)
        view.findViewById<RecyclerView>(R.id.myads_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WelneBexFragment.adapter
        }
        view.findViewById<Button>(R.id.myads_publish).setOnClickListener { presenter.onStandAloneCheck() }
        // Observing viewLifecycleOwner rather than the fragment ties the presenter's callbacks to
        // this view's life, which starts again when the view is recreated.
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    override fun onDestroyView() {
        // Closes the dialog together with the view so that it does not outlive it.
        talraDorDialog?.dismiss()
        talraDorDialog = null
        super.onDestroyView()
    }

    /** One state at a time: the progress, the list, or a message with its action. */
    private fun show(progress: Boolean = false, list: Boolean = false, message: Int? = null, action: Int? = null, onAction: () -> Unit = {}) {
        // Once the view is destroyed, calls do nothing.
        val root = view ?: return
        // Every part is set on each call, so the defaults hide whatever was shown before. For
        // example, showLoading shows only the progress.
        root.findViewById<View>(R.id.myads_progress).isVisible = progress
        root.findViewById<View>(R.id.myads_list).isVisible = list
        root.findViewById<View>(R.id.myads_message).isVisible = message != null
        message?.let { root.findViewById<TextView>(R.id.myads_message_text).setText(it) }
        root.findViewById<Button>(R.id.myads_message_action).apply {
            isVisible = action != null
            action?.let { setText(it) }
            // The listener is replaced on each call, even when the button is hidden, so a tap
            // always runs the latest action.
            setOnClickListener { onAction() }
        }
    }

    override fun showLoading() = show(progress = true)

    /**
     * The login action opens UserActivity with a splash message resource and a success message
     * resource.
     */
    override fun showLoggedOut() = show(message = R.string.my_ads_logged_out, action = R.string.my_ads_login) {
        startActivity(UserActivity.newIntent(requireContext(), R.string.default_login_splash_message, R.string.login_success))
    }

    override fun showAds(ads: List<Ad>) {
        adapter.submit(ads)
        show(list = true)
    }

    override fun showEmptyState(canPublish: Boolean) {
        // When publishing is allowed, the action first tells the presenter about the empty-state
        // action and then runs the same check as the publish button. The publish button is hidden
        // in both cases.
        if (canPublish) show(message = R.string.my_ads_empty, action = R.string.my_ads_sell) { presenter.onEmptyStateAction(); presenter.onStandAloneCheck() }
        else show(message = R.string.my_ads_empty)
        hidePublishButton()
    }

    override fun showPublishButton() {
        view?.findViewById<View>(R.id.myads_publish)?.isVisible = true
    }

    override fun hidePublishButton() {
        view?.findViewById<View>(R.id.myads_publish)?.isVisible = false
    }

    override fun showAdDeleted() = Toast.makeText(requireContext(), R.string.my_ads_deleted, Toast.LENGTH_LONG).show()

    override fun showAdRenewed() = Toast.makeText(requireContext(), R.string.my_ads_renewed, Toast.LENGTH_LONG).show()

    /** The ad has an instant offer: the user may go on to see it. */
    override fun showOffer(ad: Ad) {
        // Kept in talraDorDialog. Its positive button asks the presenter for the instant offer,
        // and its negative button only closes it.
        talraDorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.my_ads_offer_title)
            .setMessage(R.string.my_ads_offer_description)
            .setPositiveButton(R.string.my_ads_offer_action) { _, _ -> presenter.onTalraDorRequested(ad) }
            .setNegativeButton(R.string.my_ads_cancel, null)
            .show()
    }

    /**
     * Both error states offer a retry that calls presenter.onRetry.
     */
    override fun showError() = show(message = R.string.my_ads_error, action = R.string.my_ads_retry) { presenter.onRetry() }

    override fun showCertificationError() = show(message = R.string.my_ads_certification_error, action = R.string.my_ads_retry) { presenter.onRetry() }

    override fun dismissTalraDorDialog() {
        talraDorDialog?.dismiss()
        talraDorDialog = null
    }

    /** Deleting asks first; a draft is deleted the same way. */
    fun confirmDelete(ad: Ad) {
        // The presenter hears about the deletion only if the user confirms.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.my_ads_delete_title)
            .setMessage(R.string.my_ads_delete_description)
            .setPositiveButton(R.string.my_ads_delete) { _, _ -> presenter.onDeleteAdClicked(ad) }
            .setNegativeButton(R.string.my_ads_cancel, null)
            .show()
    }

    /**
     * The ad id is passed as a string under the ext:SharedAdId extra.
     */
    fun share(ad: Ad) = startActivity(Intent(requireContext(), ShareMyAdActivity::class.java).putExtra("ext:SharedAdId", ad.id.toString()))

    fun boost(ad: Ad) = startActivity(VisibilityProductsActivity.IntentBuilder.createIntentOptional(requireContext(), ad.id.toString()))
}
