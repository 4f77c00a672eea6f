/*
 * Immutable value holding an optional seller type and a flag for good ratings only, compared and
 * hashed field by field. The no-argument constructor gives a null seller type with the flag false.
 */
package app.filter.compose;

import model.SellerType;

import org.jetbrains.annotations.NotNull;

public final class SellerFilterState {
    public final SellerType sellerType;
    public final boolean onlyGoodRatings;

    public SellerFilterState() {
        this(0);
    }

    public SellerFilterState(int mask) {
        this(null, false);
    }

    public SellerFilterState(SellerType sellerType, boolean onlyGoodRatings) {
        this.sellerType = sellerType;
        this.onlyGoodRatings = onlyGoodRatings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SellerFilterState)) {
            return false;
        } else {
            SellerFilterState state = (SellerFilterState) other;
            // sellerType is compared with !=, by reference, so two states match only when they
            // hold the same SellerType object or both hold null, and their flags are equal.
            return this.sellerType != state.sellerType ? false : this.onlyGoodRatings == state.onlyGoodRatings;
        }
    }

    @Override
    public final int hashCode() {
        // A null seller type hashes as 0; for example, null with true gives 0 * 31 +
        // Boolean.hashCode(true), which is 1231.
        int typeHash = this.sellerType == null ? 0 : this.sellerType.hashCode();
        return typeHash * 31 + Boolean.hashCode(this.onlyGoodRatings);
    }

    @Override
    @NotNull
    public final String toString() {
        return "SellerFilterState(sellerType=" + this.sellerType + ", onlyGoodRatings=" + this.onlyGoodRatings + ")";
    }
}
