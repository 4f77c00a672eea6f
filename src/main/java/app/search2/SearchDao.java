/*
 * Contract for saved searches and related history, model and province records. The inserts return
 * plain values, while the clears and reads return Rx types or a coroutine Flow.
 */
package app.search2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SearchDao {
    @NotNull
    Completable clearAll();

    /** Stores a search and gives the id it got. */
    long insertSearch(@NotNull Search search);

    /**
     * Takes the history entry together with its vehicle list in a single call.
     */
    void insertHistory(@NotNull HistorySearch historySearch, @NotNull ArrayList<VehicleSearch> arrayList);

    @NotNull
    Flowable<Integer> observeCount();

    /**
     * A Single emits one list per subscription rather than a stream of updates.
     */
    @NotNull
    Single<List<ModelSearch>> observeLastViewed(@NotNull Date date);

    /**
     * A Flow for coroutine collectors. observeSearches gives the same element type as a Flowable.
     */
    @NotNull
    Flow<List<SearchWithVehicles>> observeSummaries();

    @NotNull
    Flowable<List<SearchWithVehicles>> observeSearches();

    @NotNull
    Completable deleteHistory();

    @NotNull
    Single<List<ProvinceSearch>> observeSearchesSince(@NotNull Date date);

    @NotNull
    Single<List<SearchWithVehicles>> searchByQuery(@NotNull SearchQuery searchQuery);
}
