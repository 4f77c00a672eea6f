/*
 * Turns the detail blocks that load their own ad into Compose views. Each screen owns a view
 * lifecycle, builds its presenter from the shared dependencies, and redraws when that presenter
 * pushes a state. Control runs from initPresenter, which swaps the lifecycle observer, to the
 * presenter, which calls the view's render or show method. That call assigns the Compose-observed
 * state, and the new state recomposes BlockContent inside the app theme. Every BlockContent draws
 * nothing until its state is the loaded variant, so the initial, empty and error states leave the
 * block blank. The card screens also keep their presenter so that taps can be routed back to it.
 */
package coches.net.detail.screen

import ad.detail.ui.StandardEquipmentData
import ad.detail.ui.showStandardEquipment
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import carousel.VehicleCarousel
import coches.net.detail.lifecycle.createViewLifecycle
import com.fenlelia.motor.features.addetail.R
import di.koinScope
import org.koin.core.parameter.parametersOf
import motor.theme.AppTheme
import vehiclecard.VehicleCardModel

/**
 * A block of the detail that loads what it shows through its own presenter, which observes the
 * block's lifecycle; [initPresenter] binds it to an ad, replacing the presenter of any other.
 */
abstract class DetailBlockScreen<S : Any>(context: Context, initialState: S) : AbstractComposeView(context), LifecycleOwner {

    /**
     * The presenter setter adds and removes observers on this registry, so a presenter gets only
     * the lifecycle events this view's lifecycle emits.
     */
    private val lifecycleRegistry = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Resolved lazily from this view's Koin scope, with the view itself as the parameter. The
     * lookup happens on first use, such as the first createPresenter call or a navigator read, not
     * at construction.
     */
    protected val dependencies: DetailBlockDependencies by lazy { koinScope(this).get<DetailBlockDependencies> { parametersOf(this) } }

    /**
     * Backed by Compose mutable state, so each assignment from a render or show callback
     * recomposes Content. It starts at the subclass's initial state, which every BlockContent
     * draws as nothing.
     */
    protected var state: S by mutableStateOf(initialState)

    /**
     * The setter removes the old observer before adding the new one, so only one presenter per
     * view hears lifecycle events. Calling initPresenter again, even with the same id, silences
     * the previous presenter.
     */
    private var presenter: DefaultLifecycleObserver? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            // Adding an observer brings it up to the lifecycle's current state, so a presenter
            // created after the view has started still receives the earlier callbacks.
            field?.let { lifecycle.addObserver(it) }
        }

    /**
     * Builds a fresh presenter through the subclass and swaps it in through the setter. Nothing
     * else in this class starts loading.
     */
    fun initPresenter(adId: Int) {
        presenter = createPresenter(adId)
    }

    /**
     * Subclasses build their presenter from dependencies and pass this view in as the presenter's
     * view. Only initPresenter calls this.
     */
    protected abstract fun createPresenter(adId: Int): DefaultLifecycleObserver

    @Composable
    override fun Content() {
        // AppTheme wraps every block so the typography and colors read in BlockContent resolve.
        // Because state is read here, each change to it recomposes the block.
        AppTheme { BlockContent(state) }
    }

    @Composable
    protected abstract fun BlockContent(state: S)
}

/** The standard equipment: a row of its items; "see all" lists them in a dialog. */
class StandardEquipmentScreen(context: Context) :
    DetailBlockScreen<StandardEquipmentState>(context, StandardEquipmentState.StandardEquipmentUnwrapped), StandardEquipmentView {

    override fun render(state: StandardEquipmentState) {
        this.state = state
    }

    override fun createPresenter(adId: Int): DefaultLifecycleObserver =
        StandardEquipmentPresenter(adId, this, dependencies.getAdDetailUseCase, dependencies.tracker, dependencies.main)

    @Composable
    override fun BlockContent(state: StandardEquipmentState) {
        // Only the loaded state draws anything, and the same loaded list also feeds the see-all
        // dialog.
        val loaded = state as? StandardEquipmentState.StandardEquipmentLoaded ?: return
        // Items get their list position as their id, so three items become "0", "1" and "2". See
        // all opens a dialog listing every name under the section title.
        showStandardEquipment(
            onSeeAllClick = { showAll(R.string.detail_section_standard_equipment, loaded.items.map { it.name }) },
            listEquipments = ArrayList(loaded.items.mapIndexed { index, item -> StandardEquipmentData(index.toString(), item.name) }),
        )
    }
}

/** The technical data sheet: its sections with their rows. */
class TechFileScreen(context: Context) : DetailBlockScreen<TechFileState>(context, TechFileState.Idle), TechFileView {

    override fun showTechFile(state: TechFileState) {
        this.state = state
    }

    override fun createPresenter(adId: Int): DefaultLifecycleObserver =
        TechFilePresenter(adId, this, dependencies.getAdDetailUseCase, dependencies.resources, dependencies.tracker, dependencies.main)

    @Composable
    override fun BlockContent(state: TechFileState) {
        // Only Loaded draws; Idle and Empty leave the block blank.
        val loaded = state as? TechFileState.Loaded ?: return
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.detail_section_tech_file), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            loaded.sections.forEach { section ->
                Text(stringResource(section.title), Modifier.padding(top = 16.dp), style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary)
                section.rows.forEach { row ->
                    val unit = row.unit?.let { " " + stringResource(it) }.orEmpty()
                    IconRow(row.icon, row.label, row.value + unit)
                }
            }
        }
    }
}

/** How long an electric vehicle takes to charge, and how much. */
class StatsScreen(context: Context) : DetailBlockScreen<StatsState>(context, StatsState.Reset), StatsView {

    override fun showStats(state: StatsState) {
        this.state = state
    }

    override fun createPresenter(adId: Int): DefaultLifecycleObserver =
        StatsPresenter(adId, this, dependencies.getAdDetailUseCase, dependencies.main)

    @Composable
    override fun BlockContent(state: StatsState) {
        // Only the Stats content draws; Reset and Empty leave the block blank.
        val stats = state as? StatsState.Content.Stats ?: return
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.detail_section_charge), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            // Minutes and kwh are passed to the string resource as format arguments, in that
            // order.
            Text(
                stringResource(R.string.detail_charge_stats, stats.minutes, stats.kwh),
                Modifier.padding(top = 8.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textBody,
            )
        }
    }
}

/** The key facts of the ad: year, kilometres, power, fuel … */
class ImportantDataScreen(context: Context) : DetailBlockScreen<ImportantDataState>(context, ImportantDataState.Loading), ImportantDataView {

    override fun showState(state: ImportantDataState) {
        this.state = state
    }

    override fun createPresenter(adId: Int): DefaultLifecycleObserver =
        ImportantDataPresenter(adId, this, dependencies.getAdDetailUseCase, dependencies.resources, dependencies.main)

    @Composable
    override fun BlockContent(state: ImportantDataState) {
        val content = state as? ImportantDataState.Content ?: return
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            content.items.forEach { item ->
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(item.drawable), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(stringResource(item.title), Modifier.weight(1f).padding(start = 12.dp), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
                    // A set subtitleColor is turned into a Compose Color from its Int, read as
                    // ARGB; otherwise the theme's primary text color applies.
                    Text(
                        item.subtitle,
                        style = AppTheme.typography.body,
                        color = item.subtitleColor?.let { Color(it) } ?: AppTheme.colors.textPrimary,
                    )
                }
            }
        }
    }
}

/** Ads like this one, in a row of cards; a card opens its ad. */
class SimilarAdsScreen(context: Context) : DetailBlockScreen<SimilarAdsState>(context, SimilarAdsState.SimilarAdsUnwrapped), SimilarAdsView {

    /**
     * Reading this resolves the shared dependencies if no presenter has been created yet.
     */
    fun getNavigator() = dependencies.navigator

    override fun render(state: SimilarAdsState) {
        this.state = state
    }

    /**
     * This presenter takes the ad id as a string, unlike the others.
     */
    override fun createPresenter(adId: Int): DefaultLifecycleObserver =
        SimilarAdsPresenter(adId.toString(), this, dependencies.getAdDetailUseCase, dependencies.eventDispatcher, dependencies.main)

    @Composable
    override fun BlockContent(state: SimilarAdsState) {
        val loaded = state as? SimilarAdsState.SimilarAdsLoaded ?: return
        // The header, the see-all link and their clicks are all turned off, so only a card tap
        // does anything: it opens that card's ad by the string id it was built with.
        VehicleCarousel(
            modifier = Modifier,
            listState = rememberLazyListState(),
            title = stringResource(R.string.detail_section_similar_ads),
            subtitle = null,
            seeAllText = "",
            items = loaded.items.map {
                // Each ad becomes a card keyed by its id as a string. That id is what onItemClick
                // passes to openAdDetail.
                VehicleCardModel(it.id.toString(), it.title, it.fuelType, it.tradeType, it.prices, it.km, it.year, false, it.photo)
            },
            showSeeAll = false,
            onHeaderClick = {},
            onSeeAllClick = {},
            onItemClick = { item, _ -> dependencies.navigator.openAdDetail(item.id) },
        )
    }
}

/** The transfer-paperwork card: it opens the calculator of the transfer costs for the ad. */
class TramicarCardScreen(context: Context) : DetailBlockScreen<TramicarState>(context, TramicarState.Reset), TramicarCardView {

    /**
     * The id last given to createPresenter; it stays zero until then.
     */
    private var adId: Int = 0
    /**
     * Kept so a tap can reach the presenter's adIdSubject; null until the first createPresenter
     * call.
     */
    private var cardPresenter: TramicarCardPresenter? = null

    override fun showTramicarCard(state: TramicarState) {
        this.state = state
    }

    override fun createPresenter(adId: Int): DefaultLifecycleObserver {
        // The id is stored before the presenter is built, so a tap on the card emits the same id
        // the presenter was made for.
        this.adId = adId
        return TramicarCardPresenter(adId, this, dependencies.getAdDetailUseCase, dependencies.navigator, dependencies.main)
            .also { cardPresenter = it }
    }

    @Composable
    override fun BlockContent(state: TramicarState) {
        // Only Ready draws the card; Reset and Empty leave it blank.
        if (state != TramicarState.Ready) return
        // A tap emits the ad id as a string into the presenter's subject, and the presenter
        // decides what follows. With no presenter yet, the tap does nothing.
        Column(Modifier.fillMaxWidth().clickable { cardPresenter?.adIdSubject?.onNext(adId.toString()) }.padding(16.dp)) {
            Text(stringResource(R.string.tramicar_card_title), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            Text(stringResource(R.string.tramicar_card_description), Modifier.padding(top = 4.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
            Text(stringResource(R.string.tramicar_card_link), Modifier.padding(top = 8.dp), style = AppTheme.typography.link, color = AppTheme.colors.primary)
        }
    }
}

/**
 * Shared by the tech file screen and DetailSectionItem. The icon sits at 20dp, the label takes the
 * remaining width, and the value sits at the end at its natural width.
 */
@Composable
private fun IconRow(icon: Int, label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
        Text(label, Modifier.weight(1f).padding(start = 12.dp), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        Text(value, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}

/**
 * Lists the items one per line in an alert dialog titled by the string resource. Its OK button
 * only closes the dialog.
 */
private fun AbstractComposeView.showAll(title: Int, items: List<String>) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(items.joinToString("\n"))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** The insurance offered for the vehicle; the card opens its page. */
class InsuranceMarketplaceCardScreen(context: Context) :
    DetailBlockScreen<InsuranceMarketplaceCardState>(context, InsuranceMarketplaceCardState.Loading), InsuranceMarketplaceCardView {

    /**
     * Kept so a tap on the card can call onUrlClicked; null until createPresenter runs.
     */
    private var cardPresenter: InsuranceMarketplaceCardPresenter? = null

    override fun showState(state: InsuranceMarketplaceCardState) {
        this.state = state
    }

    override fun createPresenter(adId: Int): DefaultLifecycleObserver {
        // Three more presenter arguments are resolved by type from this view's Koin scope, apart
        // from the shared dependencies.
        val scope = koinScope(this)
        return InsuranceMarketplaceCardPresenter(
            adId, this, dependencies.getAdDetailUseCase, scope.get(), scope.get(), scope.get(),
            dependencies.navigator, dependencies.eventDispatcher, dependencies.tracker, dependencies.main,
        ).also { cardPresenter = it }
    }

    @Composable
    override fun BlockContent(state: InsuranceMarketplaceCardState) {
        val loaded = state as? InsuranceMarketplaceCardState.Loaded ?: return
        // A tap passes the loaded url to the presenter instead of opening it here.
        Column(Modifier.fillMaxWidth().clickable { cardPresenter?.onUrlClicked(loaded.url) }.padding(16.dp)) {
            Text(loaded.title, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            // The description and price lines appear only when present. The price is formatted
            // into a string resource.
            loaded.description?.let { Text(it, Modifier.padding(top = 4.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody) }
            loaded.price?.let {
                Text(stringResource(R.string.insurance_card_price, it), Modifier.padding(top = 4.dp), style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary)
            }
            Text(stringResource(R.string.insurance_card_link), Modifier.padding(top = 8.dp), style = AppTheme.typography.link, color = AppTheme.colors.primary)
        }
    }
}

/** One section of the tech file, its title over its rows, as a row of the detail grid. */
@Composable
fun DetailSectionItem(section: TechFileState.Section) {
    // Draws the same section layout as TechFileScreen, unit rule included, with only horizontal
    // padding, for use as one row of a larger list.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(stringResource(section.title), Modifier.padding(top = 16.dp), style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary)
        section.rows.forEach { row ->
            val unit = row.unit?.let { " " + stringResource(it) }.orEmpty()
            IconRow(row.icon, row.label, row.value + unit)
        }
    }
}
