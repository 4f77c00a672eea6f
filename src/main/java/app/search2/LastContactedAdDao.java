/*
 * Contract for storing one contacted-ad record and reading all of them back as reactive results.
 */
package app.search2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LastContactedAdDao {
    @NotNull
    Completable insert(@NotNull LastContactedAd lastContactedAd);

    @NotNull
    Single<List<LastContactedAd>> findAll();
}
