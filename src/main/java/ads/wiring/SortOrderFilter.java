/*
 * Mutable holder for a sort order, starting as OrderValue.RELEVANCE.
 */
package ads.wiring;

import app.form.model.OrderValue;

import org.jetbrains.annotations.NotNull;

public final class SortOrderFilter {

    @NotNull
    public OrderValue sortOrder = OrderValue.RELEVANCE;
}
