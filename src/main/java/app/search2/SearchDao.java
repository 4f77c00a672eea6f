package app.search2;

import fs.Y_2;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public interface SearchDao {
    @NotNull
    or.f_2 clearAll();

    /**
     * insertHistory is the only member that returns no value; it takes the history row together
     * with a list.
     */
    void insertHistory(@NotNull HistorySearch historySearch, @NotNull ArrayList arrayList);

    @NotNull
    sr.u_2 observeCount();

    @NotNull
    tr.b_2 observeLastViewed(@NotNull Date date);

    @NotNull
    Y_2 observeSummaries();

    @NotNull
    sr.u_2 observeSearches();

    @NotNull
    or.f_2 deleteHistory();

    @NotNull
    tr.b_2 observeSearchesSince(@NotNull Date date);

    @NotNull
    tr.m_2 searchByQuery(@NotNull SearchQuery searchQuery);
}
