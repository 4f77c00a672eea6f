package app.home.viewmodel

import alerts.Alert
import app.cards.MicroCardModel
import app.favorites.FavoritesTab
import app.filter2.LastSearchesItem
import app.home.model.Category
import app.form.model.SearchFilter
import app.news.VideoItem

/** Actions of the alerts block of the home. */
sealed class AlertsAction {
    data object Reload : AlertsAction()
    data object Retry : AlertsAction()
    data object SignIn : AlertsAction()
    data class OpenAlert(val alert: Alert) : AlertsAction()
}

/** Actions of the favorites block of the home; Compare opens the comparator with the favorites. */
sealed class FavoritesAction {
    data class OpenFavorite(val ad: MicroCardModel) : FavoritesAction()
    data object Compare : FavoritesAction()
    data object Retry : FavoritesAction()
    data object SignIn : FavoritesAction()
    data object SignUp : FavoritesAction()
    data object Explore : FavoritesAction()
}

/** Actions of the recent searches block: run a search again, or save it as an alert. */
sealed class RecentSearchesAction {
    data class OpenSearch(val search: LastSearchesItem) : RecentSearchesAction()
    data class SaveSearch(val search: LastSearchesItem) : RecentSearchesAction()
}

/** Actions of the categories block: search one category, or see them all. */
sealed class CategoriesAction {
    data class Select(val item: CategoryItem) : CategoriesAction()
    data object ShowAll : CategoriesAction()
}

/** A category as its block shows it. */
data class CategoryItem(val title: String, val category: Category?)

/** Actions of the promoted block. */
sealed class PromotedAction {
    data object Select : PromotedAction()
}

/** Actions of the fuel types block. */
sealed class FuelTypeAction {
    data class OpenNews(val news: VideoItem) : FuelTypeAction()
    data class OpenVideo(val video: String) : FuelTypeAction()
    data object SelectFuelType : FuelTypeAction()
}

/** Actions of the user menu of the home header. */
sealed class UserSectionAction {
    data object Logout : UserSectionAction()
    data object OpenHelp : UserSectionAction()
    data object EditProfile : UserSectionAction()
    data object OpenNotificationPreferences : UserSectionAction()
    data object Shown : UserSectionAction()
    data object OpenPrivacyPreferences : UserSectionAction()
    data object OpenConsents : UserSectionAction()
    data class OpenFavorites(val tab: FavoritesTab) : UserSectionAction()
    data object ShowDiscounts : UserSectionAction()
    data object OpenDiscountsPartner : UserSectionAction()
    data object CopyDiscountCode : UserSectionAction()
    data object ScrollToDiscounts : UserSectionAction()
}

/** Actions of the advices block: an article, a video, or all advices. */
sealed class AdvicesAction {
    data class OpenNews(val news: VideoItem) : AdvicesAction()
    data class OpenVideo(val video: String) : AdvicesAction()
    data object ShowAll : AdvicesAction()
}

/** Actions of the news block: an article, a video, or all news. */
sealed class NewsAction {
    data class OpenNews(val news: VideoItem) : NewsAction()
    data class OpenVideo(val video: String) : NewsAction()
    data object ShowAll : NewsAction()
}

/** Actions of the videos block. */
sealed class VideosAction {
    data class OpenVideo(val video: String) : VideosAction()
}

/** Actions of the models carousel: open a model's detail. */
sealed class ModelDetailAction {
    data class Open(val makeId: String, val modelId: String) : ModelDetailAction()
}

/** Actions of the seen-ads block. */
sealed class LastViewedAction {
    data object SignIn : LastViewedAction()
    data object Retry : LastViewedAction()
    data class OpenAd(val ad: MicroCardModel) : LastViewedAction()
}

/** Actions of the search block: apply its filter, open the filters (bikes or scooters) or the results. */
sealed class FiltersAction {
    data class SelectBikeFilter(val filter: SearchFilter) : FiltersAction()
    data object MoreBikeFilters : FiltersAction()
    data object MoreScooterFilters : FiltersAction()
    data object OpenMainFilters : FiltersAction()
}
