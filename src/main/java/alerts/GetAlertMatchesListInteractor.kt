package alerts

import app.adlist.AdItemMapper
import app.adlist.model.AdItem
import app.alerts.matches.AlertMatchesRepository
import app.alerts.matches.TitledDetailTarget
import app.favorites.FavoritesRepository
import app.filter.state.Deferred
import app.filter.state.mapSuccess
import contact.ContactOrigin

/**
 * Lists the ads that matched an alert, as list rows: each knows whether it is a favourite, the
 * alert it came from, and that a contact from it starts at an alert match.
 */
class GetAlertMatchesListInteractor(
    private val alertMatchesRepository: AlertMatchesRepository,
    private val favoritesRepository: FavoritesRepository,
) {
    suspend operator fun invoke(alertId: String): Deferred<List<AdItem>, TitledDetailTarget> =
        alertMatchesRepository.fetchMatches(alertId).mapSuccess { page ->
            val ads = page.listings.map { it.ad }
            val favorites = ads.map { it.id }.filter { favoritesRepository.isFavorite(it) }
            AdItemMapper.toAdItems(ads, favorites, emptyList()).map { item ->
                item.copy(alertId = alertId.toIntOrNull() ?: 0, origin = ContactOrigin.AlertMatch(null))
            }
        }
}
