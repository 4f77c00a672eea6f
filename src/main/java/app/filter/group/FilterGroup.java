/*
 * Sorts car filter attributes into nine fixed categories. Each category is a nested subclass with
 * one shared instance that carries an ordered list of CarAttribute values. Callers pick a group by
 * its instance and read attributes to learn which filters belong together. Inside each subclass,
 * equality depends only on the class and never on the list, and every hashCode is a constant.
 * Groups therefore behave as stable map keys or set members, even if built with another list.
 * toString gives a short label for each group.
 */
package app.filter.group;

import app.filter.actions.CarAttribute;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class FilterGroup {
    /**
     * Stored as given, with no copy, so callers see exactly the list passed to the constructor.
     * For the shared instances it is built once, when the nested class is initialised.
     */
    @NotNull
    public final List<CarAttribute> attributes;

    /**
     * Takes a raw List, so the element type is not checked here. Passing anything but CarAttribute
     * values only fails later, when an element is read as one.
     */
    public FilterGroup(List list) {
        this.attributes = list;
    }

    /**
     * Body attributes in this order: body type, doors, seats, trunk.
     */
    public static final class BodyTypeGroup extends FilterGroup {

        @NotNull
        public static final BodyTypeGroup instance = new BodyTypeGroup(CollectionsKt.listOf(new CarAttribute[]{CarAttribute.BodyType, CarAttribute.Doors, CarAttribute.Seats, CarAttribute.Trunk}));

        /**
         * True for any BodyTypeGroup, so two groups with different attribute lists still count as
         * equal. Every sibling below keeps the same class-only rule.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BodyTypeGroup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 249515601;
        }

        /**
         * The label BodyType is shorter than the class name, and the same holds for every
         * sibling's label.
         */
        @Override
        @NotNull
        public final String toString() {
            return "BodyType";
        }

        public BodyTypeGroup(List list) {
            super(list);
        }
    }

    /**
     * Two entries: BrandModel first, then Version.
     */
    public static final class BrandModelGroup extends FilterGroup {

        @NotNull
        public static final BrandModelGroup instance = new BrandModelGroup(CollectionsKt.listOf(new CarAttribute[]{CarAttribute.BrandModel, CarAttribute.Version}));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BrandModelGroup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 745229559;
        }

        @Override
        @NotNull
        public final String toString() {
            return "BrandModel";
        }

        public BrandModelGroup(List list) {
            super(list);
        }
    }

    /**
     * Holds a single Color attribute.
     */
    public static final class ColorGroup extends FilterGroup {

        @NotNull
        public static final ColorGroup instance = new ColorGroup(CollectionsKt.listOf(CarAttribute.Color));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ColorGroup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 753139973;
        }

        /**
         * The label is plural, Colors, while the attribute is Color, so code that matches on
         * toString must use this spelling.
         */
        @Override
        @NotNull
        public final String toString() {
            return "Colors";
        }

        public ColorGroup(List list) {
            super(list);
        }
    }

    /**
     * Engine-related attributes, six entries in order from ChangeType through Fuel, EnvLabel, CC
     * and HP to DriveWheels.
     */
    public static final class EngineGroup extends FilterGroup {

        @NotNull
        public static final EngineGroup instance = new EngineGroup(CollectionsKt.listOf(new CarAttribute[]{CarAttribute.ChangeType, CarAttribute.Fuel, CarAttribute.EnvLabel, CarAttribute.CC, CarAttribute.HP, CarAttribute.DriveWheels}));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EngineGroup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 809319895;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Engine";
        }

        public EngineGroup(List list) {
            super(list);
        }
    }

    /**
     * A single-attribute group. LocationGroup, PriceGroup and YearGroup below likewise each wrap
     * the one attribute of the same name.
     */
    public static final class KmsGroup extends FilterGroup {

        @NotNull
        public static final KmsGroup instance = new KmsGroup(CollectionsKt.listOf(CarAttribute.Kms));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof KmsGroup)) {
                return false;
            }
            return true;
        }

        /**
         * Returns a fixed value rather than hashing attributes, which matches the class-only
         * equals. Two KmsGroup objects built with different lists still hash alike.
         */
        @Override
        public final int hashCode() {
            return -965473316;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Kms";
        }

        public KmsGroup(List list) {
            super(list);
        }
    }

    public static final class LocationGroup extends FilterGroup {

        @NotNull
        public static final LocationGroup instance = new LocationGroup(CollectionsKt.listOf(CarAttribute.Location));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocationGroup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 447894026;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Location";
        }

        public LocationGroup(List list) {
            super(list);
        }
    }

    public static final class PriceGroup extends FilterGroup {

        @NotNull
        public static final PriceGroup instance = new PriceGroup(CollectionsKt.listOf(CarAttribute.Price));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PriceGroup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -102160620;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Price";
        }

        public PriceGroup(List list) {
            super(list);
        }
    }

    /**
     * The largest group, with six entries in this order: Seller, DealerRating, InStock, Warranty,
     * Certified, Photo.
     */
    public static final class SellerGroup extends FilterGroup {

        @NotNull
        public static final SellerGroup instance = new SellerGroup(CollectionsKt.listOf(new CarAttribute[]{CarAttribute.Seller, CarAttribute.DealerRating, CarAttribute.InStock, CarAttribute.Warranty, CarAttribute.Certified, CarAttribute.Photo}));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // An object of any other FilterGroup subclass fails here, so groups of different kinds
            // never compare equal, even with identical lists.
            if (!(obj instanceof SellerGroup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1201967892;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Seller";
        }

        public SellerGroup(List list) {
            super(list);
        }
    }

    /**
     * Its constructor is public like the others, so extra YearGroup objects can exist, and every
     * one of them equals instance.
     */
    public static final class YearGroup extends FilterGroup {

        @NotNull
        public static final YearGroup instance = new YearGroup(CollectionsKt.listOf(CarAttribute.Year));

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof YearGroup)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 135507218;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Year";
        }

        public YearGroup(List list) {
            super(list);
        }
    }
}
