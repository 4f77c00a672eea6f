/*
 * Pages through a list of ads and creates one AdDetailWithToolbarFragment per position. Each
 * fragment gets the ad's id, its mapped model, optional extra data, the position and the page
 * count. pages has no initial value and must be assigned before the pager asks for a count or an
 * item.
 */
package app.ui3;

import ad.detail.AdDetailWithToolbarFragment;

import adinfo.AdData;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.filter.state.Ad;

import java.util.List;

import mappers.AdModelMapper;

import org.jetbrains.annotations.NotNull;

import pager.AdPage;

public final class ItemPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Replacing the list changes getCount and the total that each newly created fragment receives.
     */
    @NotNull
    public List<AdPage> pages;

    public ItemPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // Saved page states are dropped so the state bundle stays small
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    @NotNull
    public final Fragment getItem(int position) {
        AdPage page = this.pages.get(position);
        Object payload = page.payload;
        // A null payload gives a null AdData; a non-null one must be a List or the cast fails.
        AdData adData = payload != null ? new AdData((List) payload) : null;
        AdDetailWithToolbarFragment.Companion companion = AdDetailWithToolbarFragment.Companion;
        Ad ad = page.ad;
        return AdDetailWithToolbarFragment.Companion.newInstance$default(companion, ad.id, AdModelMapper.toAdModel(ad), adData, position, this.pages.size(), null, null, false, false, null, null, 2016);
    }
}
