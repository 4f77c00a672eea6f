package app.search2;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public interface LastViewedDao {
    @NotNull
    or.f_2 insert(@NotNull LastViewedAd lastViewedAd);

    @NotNull
    tr.b_2 findAll();

    @NotNull
    or.f_2 insertBrazeDetail(@NotNull LastViewedDetailForBraze lastViewedDetailForBraze);

    /**
     * deleteBefore removes last-viewed ads dated strictly earlier than the given date; equal dates
     * stay.
     */
    @NotNull
    or.f_2 deleteBefore(@NotNull Date date);

    @NotNull
    tr.b_2 observeBrazeDetails();
}
