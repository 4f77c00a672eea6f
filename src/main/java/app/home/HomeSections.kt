/*
 * Compose blocks of the home screen and the helpers they share. Every block draws only the data it
 * is given and reports taps as action objects through a HomeActions callback, or a plain function
 * for mobility and the flash banner. The private SectionTitle, MicroCard, ArticleCard and
 * PickerButton give the blocks a common look. The only state owned here is each picker's open
 * flag; the header menu's expanded flag belongs to its caller and is only cleared here. A block
 * with no data still shows its title, apart from the C2B card, which draws nothing.
 */
package app.home

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.compose.FilterValue
import app.cards.MicroCardModel
import app.filter.actions.FilterKind
import app.filter2.AlertsState
import app.filter2.LastSearchesItem
import app.form.kit.EpisodeItem
import app.form.kit.TrackItem
import app.home.viewmodel.AdvicesAction as AdvicesUiAction
import app.home.viewmodel.AlertsAction as AlertsUiAction
import app.home.viewmodel.FavoritesAction as FavoritesUiAction
import app.home.viewmodel.FiltersAction
import app.home.viewmodel.LastViewedAction
import app.home.viewmodel.ModelDetailAction as ModelDetailUiAction
import app.home.viewmodel.NewsAction as NewsUiAction
import app.home.viewmodel.RecentSearchesAction
import app.home.viewmodel.UserSectionAction
import app.home.viewmodel.VideosAction as VideosUiAction
import app.models.ModelItem
import app.myads.MyAds
import app.news.VideoItem
import app.util.NumberFormatter
import coches.net.R
import coil.compose.AsyncImage
import home.presenters.C2BNavigation
import home.presenters.FavoritesHome
import home.presenters.HomeActions
import home.presenters.LastViews
import home.presenters.toSearch
import model.OfferTypeView
import motor.theme.AppThemeLocals
import search.home.SearchHomeState
import station.StationType
import tagged.TaggedValue

/**
 * Why the alerts block has no alerts to show.
 */
enum class AlertsError { USER_NOT_LOGGED, UNKNOWN }

/**
 * The action text appears only when action is non-null. SpaceBetween places it at the right of the
 * title, and onAction defaults to doing nothing.
 */
@Composable
private fun SectionTitle(text: String, action: String? = null, onAction: () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text, style = AppThemeLocals.typography.current.sectionTitle, color = AppThemeLocals.colors.current.textTitle)
        if (action != null) {
            Text(action, Modifier.clickable(onClick = onAction), color = AppThemeLocals.colors.current.primary)
        }
    }
}

/**
 * A fixed 180 dp width with end padding spaces the cards in a carousel. The subtitle line is left
 * out when it is null.
 */
@Composable
private fun MicroCard(card: MicroCardModel, onClick: () -> Unit) {
    Card(Modifier.width(180.dp).padding(end = 8.dp).clickable(onClick = onClick)) {
        Column {
            AsyncImage(card.imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().height(100.dp))
            Text(card.title, Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp), maxLines = 2)
            Text(card.price, Modifier.padding(8.dp, 0.dp), style = AppThemeLocals.typography.current.titleSmall)
            card.subtitle?.let { Text(it, Modifier.padding(8.dp, 0.dp, 8.dp, 8.dp), color = AppThemeLocals.colors.current.textSecondary) }
        }
    }
}

/**
 * A wider 240 dp card whose title may take up to three lines.
 */
@Composable
private fun ArticleCard(item: VideoItem, onClick: () -> Unit) {
    Card(Modifier.width(240.dp).padding(end = 8.dp).clickable(onClick = onClick)) {
        Column {
            AsyncImage(item.imgMedium, contentDescription = null, modifier = Modifier.fillMaxWidth().height(120.dp))
            Text(item.category, Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp), color = AppThemeLocals.colors.current.textSecondary)
            Text(item.title, Modifier.padding(8.dp), maxLines = 3)
        }
    }
}

/**
 * A picker of the search block: its label, or the picked value, opening a menu of its values.
 */
@Composable
private fun PickerButton(label: String, value: String?, items: List<FilterValue>, onPick: (FilterValue) -> Unit) {
    // Each picker keeps its own open flag, starting closed. The flag survives recomposition
    // through remember, but not a configuration change.
    var open by remember { mutableStateOf(false) }
    Column {
        // The button shows the picked value, or the label while the value is null.
        OutlinedButton(onClick = { open = true }) { Text(value ?: label) }
        // Dismissing the menu closes it without a pick.
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // A pick closes the menu before the item is reported.
            items.forEach { item ->
                DropdownMenuItem(onClick = { open = false; onPick(item) }) { Text(item.label) }
            }
        }
    }
}

/**
 * The button of the header for users who are not signed in: their favorites.
 */
@Composable
internal fun SearchFilterButton(onClick: () -> Unit, modifier: Modifier, count: Int?) {
    // The count becomes the content description, so a null count leaves the icon undescribed.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Filled.Favorite, contentDescription = count?.toString(), tint = AppThemeLocals.colors.current.background)
    }
}

/**
 * The entries of the header's menu.
 */
object DropdownMenuItems {
    /**
     * Each entry is a composable lambda used as the content of a DropdownMenuItem in
     * HomeMenuNavigationBar.
     */
    val menuNotifications: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.menu_notifications)) }
    val menuPrivacy: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.menu_privacy)) }
    val menuConsents: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.menu_consents)) }
    val menuHelp: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.menu_help)) }
}

/**
 * The search block: brand, provinces and price, a button with the number of ads found, and the
 * filters.
 */
@Composable
internal fun NewSearchAction(search: SearchHomeState, resources: Resources, onOpen: HomeActions) {
    // The filter is rebuilt from the search state on every recomposition. Both buttons below send
    // it before opening a filter screen.
    val filter = search.toSearch().filter
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.home_search_title), style = AppThemeLocals.typography.current.title)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A pick sends the filter kind together with the picked item's value.
            PickerButton(stringResource(R.string.home_search_brand), search.brand.value?.label, search.brand.items) {
                onOpen.onAction(SearchSelection(FilterKind.BRAND, it.value))
            }
            // The chosen provinces are joined into one text. An empty join becomes null, so the
            // picker shows its label again when no province is chosen.
            PickerButton(stringResource(R.string.home_search_province), search.provinces.value?.joinToString { it.label }?.takeIf { it.isNotEmpty() }, search.provinces.items) {
                onOpen.onAction(SearchSelection(FilterKind.PROVINCES, it.value))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PickerButton(stringResource(R.string.home_search_price_from), search.priceFrom.value?.label, search.priceFrom.items) {
                onOpen.onAction(SearchSelection(FilterKind.PRICE_MIN, it.value))
            }
            PickerButton(stringResource(R.string.home_search_price_to), search.priceTo.value?.label, search.priceTo.items) {
                onOpen.onAction(SearchSelection(FilterKind.PRICE_MAX, it.value))
            }
        }
        // A null or zero total shows the plain search text. A total of 1234, for example, is
        // formatted by NumberFormatter and put into the button_search string.
        val total = search.totalResults
        // Two actions are sent in order: first the current filter, then the request to open the
        // main filters.
        Button(onClick = { onOpen.onAction(FiltersAction.SelectBikeFilter(filter)); onOpen.onAction(FiltersAction.OpenMainFilters) }, Modifier.fillMaxWidth()) {
            Text(if (total != null && total > 0) resources.getString(R.string.button_search, NumberFormatter.format(total)) else resources.getString(R.string.button_search_empty))
        }
        // This sends the same filter first, then asks for the extra filters. The label includes
        // the number of active filters.
        TextButton(onClick = { onOpen.onAction(FiltersAction.SelectBikeFilter(filter)); onOpen.onAction(FiltersAction.MoreBikeFilters) }) {
            Text(resources.getString(R.string.home_search_more_filters, search.filterCount))
        }
    }
}

/**
 * A value picked in the search block, for the search to take it.
 */
data class SearchSelection(val key: FilterKind, val value: String)

@Composable
internal fun OfferTypeAction(offerTypes: List<OfferTypeView>, configurator: TrackItem, newSearch: EpisodeItem, onOfferType: HomeActions) {
    SectionTitle(stringResource(R.string.home_offer_types_title))
    LazyRow(Modifier.padding(horizontal = 16.dp)) {
        items(offerTypes) { offerType ->
            val colors = AppThemeLocals.colors.current
            // The tapped OfferTypeView itself is the action. Selected offer types are drawn in the
            // primary colour.
            OutlinedButton(onClick = { onOfferType.onAction(offerType) }, Modifier.padding(end = 8.dp)) {
                Text(offerType.offerType.label, color = if (offerType.selected) colors.primary else colors.textSecondary)
            }
        }
    }
}

@Composable
internal fun FavoritesAction(favorites: TaggedValue<FavoritesHome>, onFavorite: HomeActions, state: LazyListState) {
    // Null favourites data gives an empty carousel under a title that still shows.
    val cards = favorites.data?.favorites.orEmpty()
    // The title's action asks to compare the favourites.
    SectionTitle(stringResource(R.string.home_favorites_title), stringResource(R.string.home_compare)) {
        onFavorite.onAction(FavoritesUiAction.Compare)
    }
    LazyRow(state = state, modifier = Modifier.padding(horizontal = 16.dp)) {
        items(cards) { card -> MicroCard(card) { onFavorite.onAction(FavoritesUiAction.OpenFavorite(card)) } }
    }
}

@Composable
internal fun AdsAction(state: LazyListState, ads: LastViews, onAds: HomeActions) {
    // SEEN ads get the seen title. Any other type gets the new-ads title.
    val title = if (ads.type == LastViews.AdsType.SEEN) R.string.home_seen_ads_title else R.string.home_new_ads_title
    SectionTitle(stringResource(title))
    LazyRow(state = state, modifier = Modifier.padding(horizontal = 16.dp)) {
        items(ads.ads) { card -> MicroCard(card) { onAds.onAction(LastViewedAction.OpenAd(card)) } }
    }
}

@Composable
internal fun AlertsAction(alerts: TaggedValue<AlertsState>, onAlert: HomeActions) {
    SectionTitle(stringResource(R.string.home_alerts_title))
    Column(Modifier.padding(horizontal = 16.dp)) {
        // Null alert data shows the title with no rows.
        alerts.data?.items.orEmpty().forEach { alert ->
            Row(Modifier.fillMaxWidth().clickable { onAlert.onAction(AlertsUiAction.OpenAlert(alert)) }.padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(alert.name, Modifier.weight(1f))
                // Each row shows the alert's number of matches in the primary colour.
                Text(stringResource(R.string.home_alert_matches, alert.matchesCount), color = AppThemeLocals.colors.current.primary)
            }
        }
    }
}

@Composable
internal fun SearchesAction(searches: List<LastSearchesItem>, onRecentSearch: HomeActions) {
    SectionTitle(stringResource(R.string.home_recent_searches_title))
    Column(Modifier.padding(horizontal = 16.dp)) {
        searches.forEach { search ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // Only the title opens the search. The button beside it saves the search instead.
                Text(search.title, Modifier.weight(1f).clickable { onRecentSearch.onAction(RecentSearchesAction.OpenSearch(search)) })
                TextButton(onClick = { onRecentSearch.onAction(RecentSearchesAction.SaveSearch(search)) }) {
                    Text(stringResource(R.string.home_save_search))
                }
            }
        }
    }
}

@Composable
internal fun MobilityAction(onMobility: (StationType) -> Unit) {
    SectionTitle(stringResource(R.string.home_mobility_title))
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each button passes its station type straight to onMobility.
        OutlinedButton(onClick = { onMobility(StationType.FUEL_STATION) }) { Text(stringResource(R.string.home_fuel_stations)) }
        OutlinedButton(onClick = { onMobility(StationType.ELECTRIC_STATION) }) { Text(stringResource(R.string.home_electric_stations)) }
    }
}

@Composable
internal fun VideosAction(videos: List<VideoItem>, onVideo: HomeActions) {
    SectionTitle(stringResource(R.string.home_videos_title))
    LazyRow(Modifier.padding(horizontal = 16.dp)) {
        items(videos) { video ->
            ArticleCard(video) { video.videoStats?.let { onVideo.onAction(VideosUiAction.OpenVideo(it.videoId)) } }
        }
    }
}

@Composable
internal fun AdvicesAction(advices: List<VideoItem>, onAdvice: HomeActions) {
    SectionTitle(stringResource(R.string.home_advices_title), stringResource(R.string.home_see_all)) {
        onAdvice.onAction(AdvicesUiAction.ShowAll)
    }
    LazyRow(Modifier.padding(horizontal = 16.dp)) {
        items(advices) { advice ->
            ArticleCard(advice) {
                val video = advice.videoStats
                // An advice with videoStats opens that video by id. Without videoStats, it opens
                // as a news article.
                onAdvice.onAction(if (video != null) AdvicesUiAction.OpenVideo(video.videoId) else AdvicesUiAction.OpenNews(advice))
            }
        }
    }
}

@Composable
internal fun NewsAction(news: List<VideoItem>, onNews: HomeActions) {
    SectionTitle(stringResource(R.string.home_news_title), stringResource(R.string.home_see_all)) {
        onNews.onAction(NewsUiAction.ShowAll)
    }
    LazyRow(Modifier.padding(horizontal = 16.dp)) {
        items(news) { item ->
            ArticleCard(item) {
                val video = item.videoStats
                // News items follow the same rule: a video id when present, otherwise the article.
                onNews.onAction(if (video != null) NewsUiAction.OpenVideo(video.videoId) else NewsUiAction.OpenNews(item))
            }
        }
    }
}

/**
 * The sell-to-dealer card, for the user's published ad once a dealer's offer was made for it.
 */
@Composable
internal fun MyAdToC2BAction(myAds: MyAds, onMyAds: HomeActions) {
    // The card needs both an active ad and an offer. If either is missing, the function returns
    // before composing anything.
    val ad = myAds.activeAd ?: return
    val offer = myAds.offer ?: return
    Card(Modifier.fillMaxWidth().padding(16.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.home_c2b_title), style = AppThemeLocals.typography.current.titleMedium)
            Text(ad.title.orEmpty(), color = AppThemeLocals.colors.current.textSecondary)
            // The action carries the ad id and the offer, with null as its third argument.
            Button(onClick = { onMyAds.onAction(C2BNavigation.OpenC2B(ad.id, offer, null)) }) { Text(stringResource(R.string.home_c2b_button)) }
        }
    }
}

/**
 * The models carousel; a model opens its detail.
 */
@Composable
internal fun ModelDetailAction(models: List<ModelItem>, state: LazyListState, onModelDetail: HomeActions) {
    SectionTitle(stringResource(R.string.home_model_detail_title))
    LazyRow(state = state, modifier = Modifier.padding(horizontal = 16.dp)) {
        items(models) { model ->
            val card = MicroCardModel(model.modelId, "${model.make} ${model.model}", model.priceFrom?.let(NumberFormatter::formatPrice).orEmpty(), images = listOfNotNull(model.imageUrl))
            // The tap sends the make and model ids, not the card.
            MicroCard(card) { onModelDetail.onAction(ModelDetailUiAction.Open(model.makeId, model.modelId)) }
        }
    }
}

/**
 * The header's menu: notifications and privacy for signed-in users, then consents and help. Each
 * entry closes the menu.
 */
@Composable
internal fun HomeMenuNavigationBar(name: String?, actions: HomeActions, expanded: androidx.compose.runtime.MutableState<Boolean>) {
    // The menu is closed before the action is reported, so every entry also collapses it.
    fun select(action: UserSectionAction) {
        expanded.value = false
        actions.onAction(action)
    }
    // The notification and privacy entries appear only when name is non-null. Consents and help
    // always appear.
    if (name != null) {
        DropdownMenuItem(onClick = { select(UserSectionAction.OpenNotificationPreferences) }, content = DropdownMenuItems.menuNotifications)
        DropdownMenuItem(onClick = { select(UserSectionAction.OpenPrivacyPreferences) }, content = DropdownMenuItems.menuPrivacy)
    }
    DropdownMenuItem(onClick = { select(UserSectionAction.OpenConsents) }, content = DropdownMenuItems.menuConsents)
    DropdownMenuItem(onClick = { select(UserSectionAction.OpenHelp) }, content = DropdownMenuItems.menuHelp)
}

/**
 * The banner that opens the flash offers on new vehicles.
 */
@Composable
internal fun FlashOffersBanner(onOpen: () -> Unit) {
    // The whole card is the tap target for onOpen.
    Card(Modifier.fillMaxWidth().padding(16.dp, 8.dp).clickable(onClick = onOpen)) {
        Text(stringResource(R.string.flash_offers_title), Modifier.padding(16.dp), style = AppThemeLocals.typography.current.titleMedium, color = AppThemeLocals.colors.current.primary)
    }
}
