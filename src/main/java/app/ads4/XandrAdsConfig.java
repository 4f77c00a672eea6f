/*
 * Exposes one shared consent vendor whose consent categories are read from the Xandr entry of
 * ConsentDestinations on each call.
 */
package app.ads4;

import java.util.List;

import consent.ConsentAwareVendor;
import consent.ConsentCategory;

import consent.vendors.ConsentDestinations;

import org.jetbrains.annotations.NotNull;

public final class XandrAdsConfig implements ConsentAwareVendor {
    @NotNull
    public static final XandrAdsConfig INSTANCE = new XandrAdsConfig();

    @Override
    @NotNull
    public final List<ConsentCategory> getCategories() {
        return ConsentDestinations.Xandr.categories;
    }
}
