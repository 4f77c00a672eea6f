/*
 * Shows one integration provider as a tappable row with an icon and a title, and keeps the row
 * tied to live integration and highlight events. The constructor collects use cases from the
 * shared object locator and builds a single IntegrationProviderPresenter, which stays for the
 * holder's whole life. Each bind replaces the provider on that presenter, draws the icon and
 * title, and then starts two coroutine collections. Before it starts each one, it cancels the one
 * left by the previous bind, so a recycled row never keeps handling events for an earlier
 * provider.
 */
package integration.presenter

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseViewHolder
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewImpl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import common.CommonLambdas
import compat.CompatLambdas
import configuration.MessagingUi
import domain.IntegrationActionUseCase
import domain.IntegrationPreferencesUseCase
import domain.TooltipVisibilityUseCase
import extensions.ExtensionLambdas
import fs.K_2
import fs.h_2
import highlight.HighlightEventHandler
import highlight.IntegrationHighlightChecker
import highlight.IntegrationHighlightUseCase
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import preferences.SharedPreferencesProvider
import preferences.UserAgentProvider
import recycler.context
import support.SupportLambdas
import tooltip.IntegrationHighlight
import tooltip.TooltipHelper
import ui.FilterState
import ui.IntegrationClickUi
import usecase.IntegrationMessageUseCase

/**
 * The holder also implements IntegrationHighlight, so the highlight pipeline can call back into it
 * through onHighlightChanged.
 */
class IntegrationProviderViewHolder(
    private val container: View,
    private val integrationClickUi: IntegrationClickUi,
    private val integrationProviderResourceProvider: IntegrationItemPresenter
) : BaseViewHolder<FilterState>(container), IntegrationHighlight {

    private val integrationProviderLayout: LinearLayout = container.findViewById(R.id.mc_linear_layout_integration_provider)
    private val integrationProviderText: TextView = container.findViewById(R.id.mc_text_view_integration_provider)
    private val integrationProviderImage: ImageView = container.findViewById(R.id.mc_image_view_integration_provider)
    private val presenter: IntegrationProviderPresenter
    private val tooltipHelper: TooltipHelper
    private val requestManager: RequestManager
    /**
     * This is the highlight-event collection for the item bound last; it is null until the first
     * bind that has a provider.
     */
    private var highlightJob: Job? = null

    init {
        val locator = MessagingUi.messagingUiConfiguration.objectLocator
        val coroutineContext = locator.provideCoroutineContext()
        val commonLambdas = CommonLambdas(9)
        val actionUseCaseKey = IntegrationActionUseCase::class.java
        // Reuses the cached use case as long as its weak reference is still alive
        val integrationActionUseCase = synchronized(actionUseCaseKey) {
            locator.instances[actionUseCaseKey]?.get() as? IntegrationActionUseCase
                ?: IntegrationActionUseCase(
                    locator.provideIntegrationPreferences(),
                    locator.provideConversationRepository()
                ).also { locator.instances[actionUseCaseKey] = WeakReference(it) }
        }
        val integrationHighlighter = locator.integrationHighlighter.value
        val trackerManager = locator.provideTrackerManager()
        val supportLambdas = SupportLambdas(2)
        locator.provideIntegrationSettings()
        val sessionProvider = locator.provideSessionProvider()
        val integrationMessageUseCase = IntegrationMessageUseCase(
            locator.provideMessageDataSource(),
            locator.providePartnerDataSource()
        )
        val userRepository = locator.provideUserRepository()
        val integrationEvents = locator.integrationEvents
        locator.provideIntegrationSettings()
        val extensionLambdas = ExtensionLambdas(5)
        val compatLambdas = CompatLambdas(8)
        // This use case and the tooltip one each get their own UserAgentProvider and
        // SharedPreferencesProvider wrappers, both built over the preferences that the locator
        // supplies.
        val integrationPreferencesUseCase = IntegrationPreferencesUseCase(
            UserAgentProvider(SharedPreferencesProvider(locator.provideSharedPreferences()))
        )
        val tooltipVisibilityUseCase = TooltipVisibilityUseCase(
            UserAgentProvider(SharedPreferencesProvider(locator.provideSharedPreferences()))
        )
        val highlightApi = locator.provideIntegrationApi()
        val highlightUserRepository = locator.provideUserRepository()
        val highlightSessionProvider = locator.provideSessionProvider()
        val highlightUseCase = IntegrationHighlightUseCase(
            highlightApi,
            locator.integrationEvents,
            highlightUserRepository,
            highlightSessionProvider
        )
        val highlightChecker = IntegrationHighlightChecker(locator.provideIntegrationApi())
        // The holder is passed in two argument positions, so the presenter keeps a reference back
        // to this view holder.
        presenter = IntegrationProviderPresenter(
            coroutineContext,
            commonLambdas,
            integrationActionUseCase,
            this,
            integrationHighlighter,
            this,
            integrationClickUi,
            trackerManager,
            supportLambdas,
            sessionProvider,
            integrationMessageUseCase,
            userRepository,
            integrationEvents,
            extensionLambdas,
            compatLambdas,
            integrationPreferencesUseCase,
            tooltipVisibilityUseCase,
            highlightUseCase,
            highlightChecker
        )
        tooltipHelper = TooltipHelper()
        // The listener is set only once, and it calls the presenter when the row is tapped, so a
        // tap acts on whichever provider was bound last.
        integrationProviderLayout.setOnClickListener { presenter.onIntegrationProviderClick(it) }
        // This Glide request manager is scoped to the holder's context and is reused for every
        // remote icon load in bind.
        requestManager = Glide.with(context)
    }

    /**
     * Only a true hasToShow does anything: it stores false under the tooltip key (apply writes it
     * in the background) and disables the helper; a false value changes nothing.
     */
    override fun onHighlightChanged(highlight: HighlightViewImpl, hasToShow: Boolean) {
        if (hasToShow) {
            val editor = presenter.tooltipVisibilityUseCase.userAgentProvider.sharedPreferencesProvider.sharedPreferences.edit()
            editor.putBoolean("SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW", false)
            editor.apply()
            tooltipHelper.disableToolTip()
        }
    }

    override fun bind(item: FilterState) {
        val integrationProvider = item.integrationProvider
        // If the FilterState has no integrationProvider, the views and both jobs are left as the
        // previous bind set them.
        if (integrationProvider != null) {
            val bindingContext = context
            presenter.integrationProvider = integrationProvider

            val iconUrl = integrationProvider.iconUrl
            val customClientIcon = presenter.integrationProvider.customClientIcon
            val ui = presenter.ui
            val iconUrlExtension = presenter.iconUrlExtension
            val image = ui.integrationProviderImage
            // A client-provided icon wins over the remote icon URL
            if (customClientIcon != null) {
                image.setImageResource(customClientIcon)
                // Both icon branches use the same SRC_IN tint, so the icon keeps its alpha shape
                // but is filled with the one colour resource.
                image.setColorFilter(
                    ui.context.getColor(R.color.mc_conversation_integration_action_image_color),
                    PorterDuff.Mode.SRC_IN
                )
                image.visibility = View.VISIBLE
            } else if (iconUrl != null) {
                val bitmapRequest = ui.requestManager.asBitmap()
                val size = ui.context.resources
                    .getDimensionPixelSize(R.dimen.mc_conversation_integration_action_image_button_size)
                // The bitmap is requested at a square size taken from the button dimension; for
                // example, a 48px dimension gives a 48x48 request, with fitCenter keeping the
                // aspect ratio inside it.
                val options = RequestOptions().override(size, size).fitCenter()
                // The extension is appended to iconUrl as a plain string, and no separator is
                // added.
                bitmapRequest.load(iconUrl + iconUrlExtension).apply(options).into(image)
                image.setColorFilter(
                    ui.context.getColor(R.color.mc_conversation_integration_action_image_color),
                    PorterDuff.Mode.SRC_IN
                )
                image.visibility = View.VISIBLE
            } else {
                // GONE, not INVISIBLE, so a row without an icon reserves no space for it.
                image.visibility = View.GONE
            }

            val title = presenter.integrationProvider.title
            presenter.integrationProvider.style
            val titleView = ui.integrationProviderText
            titleView.text = title
            val resourceProvider = ui.integrationProviderResourceProvider
            // The text appearance and the background come from the resource provider passed to the
            // constructor, not from the bound provider.
            titleView.setTextAppearance(resourceProvider.style)
            val backgroundResource = resourceProvider.backgroundResource
            val layout = ui.integrationProviderLayout
            layout.setBackgroundResource(backgroundResource)
            // The height is set back to wrap content on every bind, replacing any fixed height the
            // recycled row had.
            layout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Restarts the observation of integration updates for the newly bound provider
            presenter.job?.cancel()
            // launchIn(presenter) runs the collection in the presenter's coroutine scope, and the
            // Job is stored so the next bind can cancel it.
            presenter.job = h_2.o(
                presenter.integrationEvents.observe(),
                IntegrationUpdateHandler(null, bindingContext, presenter)
            ).launchIn(presenter)

            val name = presenter.integrationProvider.name
            // The highlight is keyed by the provider's name and anchored to the row layout.
            presenter.integrationHighlighter.highlight(name, integrationProviderLayout)

            val highlightPresenter = presenter.integrationHighlight.presenter
            val highlightUseCase = highlightPresenter.highlightUseCase
            val highlightEvents = h_2.o(
                highlightUseCase.eventSource.observe(),
                HighlightEventHandler(highlightUseCase, null)
            )
            // Cancelling before relaunching keeps at most one highlight collection running per
            // holder.
            highlightJob?.cancel()
            highlightJob = K_2(highlightEvents, HighlightResultHandler(highlightPresenter, null)).launchIn(highlightPresenter)
        }
    }

    /**
     * This only hides the tooltip; unlike onHighlightChanged, it does not change the stored
     * preference.
     */
    fun dismissTooltip() {
        tooltipHelper.dismissToolTip()
    }
}
