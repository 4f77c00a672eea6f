/*
 * Bundles five unrelated callbacks into one function object that takes a single argument and
 * chooses its behaviour from the integer kind fixed at construction. Each branch casts the two
 * captured values, first and second, and the argument p1 to the types it needs, so a caller must
 * pair each kind with matching values or the cast throws ClassCastException when invoked. Kinds 0
 * and 4 return Unit after emitting UI or causing side effects. Kind 1 pushes a recomputed ad
 * detail state to a view, and kinds 2 and 3 return new values built from the captured data.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.domain.models.AdModel
import ad.detail.AdDetailPresenter
import model.AdDetail
import home.presenters.HomeAction
import home.presenters.HomeViewModel
import home.presenters.toSearchModel
import home.updates.FilterValueLambda
import app.filter.actions.FilterKind
import app.form.model.SearchFilter
import search.home.SearchHomeState
import app.account.compose.FilterValue
import app.common.ResultState
import app.favorites.FavoriteItem
import app.flags.FilterFlag
import app.navigation.Navigator
import tagged.CarPhotoResult
import app.listing.ServiceItem
import motor.theme.AppThemeLocals
import kotlinx.coroutines.launch

/**
 * Kinds 0 to 3 have their own branches; any other value, not just 4, falls through to the
 * brand-selection branch.
 */
class DispatchLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Any? {

    /**
     * The branch result is returned as is: Unit for the UI and side-effect branches, a ResultState
     * or SearchFilter for kinds 2 and 3.
     */
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // contenido de LazyRow: una tarjeta pulsable por cada servicio
            val receiver = p1 as LazyListScope
            val serviceList = first as ArrayList<ServiceItem>
            // The same handler goes to every card and receives no item, so a tap does not say
            // which service was pressed.
            val onClick = second as () -> Unit
            receiver.items(serviceList) { item ->
                Card(
                    onClick = onClick,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(93.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(8.dp),
                    elevation = 6.dp
                ) {
                    // The column is as wide as the card, and its start alignment is overridden per
                    // child with align, so the icon and title are centred.
                    Column(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .width(93.dp)
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Icon(
                            painter = painterResource(id = item.icon),
                            contentDescription = item.title,
                            modifier = Modifier
                                .size(36.dp)
                                .align(alignment = Alignment.CenterHorizontally),
                            tint = AppThemeLocals.colors.current.icon,

                            )
                        // Setting both minLines and maxLines to 2 gives every card the same
                        // height; a one-word title still takes two lines, and a longer one ends in
                        // an ellipsis.
                        Text(
                            text = item.title,
                            color = AppThemeLocals.colors.current.text,
                            style = AppThemeLocals.typography.current.caption(),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            minLines = 2,
                            modifier = Modifier
                                .padding(vertical = 16.dp, horizontal = 8.dp)
                                .align(alignment = Alignment.CenterHorizontally)
                        )
                    }
                }
            }
            // items only registers the lazy content here, and the branch itself yields Unit.
            Unit
        }
        1 -> {
            // nuevo modelo del anuncio: se recalcula el estado de la vista
            val domain = p1 as AdModel
            // second must be the current AdDetail; only its model is replaced by the incoming
            // AdModel before reducing.
            val presenter = first as AdDetailPresenter
            // The user is read from the logged-user state at call time and is null when that state
            // holds no value.
            presenter.view.postEvent(
                presenter.reducer.reduce(
                    (second as AdDetail).copy(model = domain),
                    presenter.loggedUserAgent.userState()
                        .value
                        ?.user,
                    presenter.extraInfo,
                    presenter.listenerDetailFinancing,
                    presenter.listenerSaveSearch,
                    presenter.listenerSimilarAds,
                    presenter.listenerMoreVehiclesFromSeller
                )
            )
            // The offer is loaded only when showOffer is set, in a coroutine started after the new
            // state is posted; the branch returns Unit without waiting for it.
            if (presenter.showOffer) presenter.viewModelScope.launch { presenter.loadOffer() }; Unit
        }
        2 -> {
            // se descartan los elementos marcados como ocultos
            p1 as ResultState<*>
            // p1 is only type-checked and its content is ignored; for example, three captured
            // favourites with one hidden give a success holding two.
            val visibleList = (first as List<FavoriteItem>).filterNot { it.hidden }
            ResultState.Success(
                CarPhotoResult(visibleList, (second as FilterFlag).enabled),
                null
            )
        }
        3 -> {
            // añade la marca al filtro capturado
            p1 as SearchFilter
            val filter = first as SearchFilter
            // The brand is appended to the captured filter, not to p1, so repeated calls all start
            // from the same captured brands.
            filter.copy(brands = filter.brands + (second as String))
        }
        else -> {
            // marca seleccionada: actualiza el filtro de búsqueda y vuelve atrás
            val value = p1 as FilterValue
            val home = first as HomeViewModel
            // The steps run in order: set the brand, update the store, read its state back into a
            // search model, dispatch ApplyFilter, then navigate.
            home.setFilter(FilterKind.BRAND, value.value)
            val store = home.searchStore
            store.update(FilterValueLambda(value, 1))
            // The cast throws if the store state is not a SearchHomeState.
            val search = toSearchModel(store.state.value as SearchHomeState)
            store.dispatch(HomeAction.ApplyFilter(search.filter))
            (second as Navigator).navigateBack()
            Unit
        }
    }

}
