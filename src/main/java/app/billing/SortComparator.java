/*
 * Orders w00 values by passing both to pe0.a, whose result decides the order.
 */
package app.billing;

import bo.app.pe0;
import bo.app.w00;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast first, so mixing in any other type throws ClassCastException.
        return pe0.a((w00) obj, (w00) obj2);
    }
}
