/*
 * Contract for last-viewed ads and their detail records. Inserts and a date-based delete return
 * Completable, and reads return Single.
 */
package app.search2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LastViewedDao {
    @NotNull
    Completable insert(@NotNull LastViewedAd lastViewedAd);

    @NotNull
    Single<List<LastViewedAd>> findAll();

    @NotNull
    Completable insertBrazeDetail(@NotNull LastViewedDetailForBraze lastViewedDetailForBraze);

    /**
     * Removes ads whose stored date is strictly before the given date.
     */
    @NotNull
    Completable deleteBefore(@NotNull Date date);

    @NotNull
    Single<List<LastViewedDetailForBraze>> observeBrazeDetails();
}
