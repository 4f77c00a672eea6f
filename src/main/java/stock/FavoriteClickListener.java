/*
 * Forwards a click on an ad row to the adapter's current fragment as onItemClicked for that ad,
 * the same action that ActionFunction kind 0 runs.
 */
package stock;

import android.view.View;

import app.adlist.model.AdItem;
import app.schedule.ProfessionalStockFragment;

public final class FavoriteClickListener implements View.OnClickListener {
    public final StockAdapter adapter;
    public final AdItem item;

    public FavoriteClickListener(StockAdapter adapter, AdItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is looked up again on each click, so a click while none is attached is
        // ignored.
        ProfessionalStockFragment fragment = this.adapter.getFragment();
        if (fragment != null) {
            fragment.onItemClicked(this.item);
        }
    }
}
