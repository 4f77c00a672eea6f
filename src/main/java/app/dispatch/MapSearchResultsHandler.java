/*
 * Callback run with a list of station search results. It appends them to the view model's station
 * list and refreshes the screen state. When empty handling is enabled and the accumulated list is
 * still empty, it also emits a no-results effect and tracks an analytics event.
 */
package app.dispatch;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.fenlelia.motor.mobilityServices.ui.map.MapEffect;

import filters.RadiusFilter;
import pages.PageType;
import app.analytics.station.NoListResultPopupEvent;
import station.StationType;

public final class MapSearchResultsHandler implements Function1 {
    public final StationMapViewModel viewModel;
    public final boolean refresh;
    public final boolean showEmpty;

    public MapSearchResultsHandler(StationMapViewModel viewModel, boolean refresh, boolean showEmpty) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.showEmpty = showEmpty;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object results) {
        List stations = (List) results;
        StationMapViewModel viewModel = this.viewModel;
        // Results are appended rather than replacing the list, so each call adds to what earlier
        // calls stored.
        viewModel.stations.addAll((Collection) stations);
        boolean isEmpty = this.showEmpty;
        StationMapViewModel.updateScreenState(viewModel, stations, null, null, this.refresh, isEmpty, 93);
        // The emptiness check uses the accumulated list after appending. An empty result following
        // earlier non-empty ones therefore shows no popup.
        if (isEmpty && viewModel.stations.isEmpty()) {
            StationType stationType = StationType.valueOf(viewModel.selectedStationType.typeName);
            RadiusFilter radiusFilter = viewModel.getCurrentFilterUseCase.repository.current().value.radiusFilter;
            String radius;
            if (radiusFilter == null || (radius = radiusFilter.radius) == null) {
                // With no radius filter, or a filter whose radius is null, the effect reports the
                // radius as the string "10".
                radius = "10";
            }
            MapEffect.ShowNoResults effect = new MapEffect.ShowNoResults(stationType, radius);
            // The effect is sent before the tracking event. Both convert the selected type name
            // with StationType.valueOf, which throws IllegalArgumentException if the name matches
            // no constant.
            viewModel.eventChannel.send(effect);
            StationType selectedType = StationType.valueOf(viewModel.selectedStationType.typeName);
            PageType pageType = PageType.MAP;
            NoListResultPopupEvent event = new NoListResultPopupEvent(selectedType, pageType);
            viewModel.eventDispatcher.track(event);
        }
        return Unit.INSTANCE;
    }
}
