package app.search2;

import org.jetbrains.annotations.NotNull;

/**
 * Both calls return wrapper objects rather than rows or counts.
 */
public interface LastContactedAdDao {
    @NotNull
    or.f_2 insert(@NotNull LastContactedAd lastContactedAd);

    @NotNull
    tr.b_2 findAll();
}
