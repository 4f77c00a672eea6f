/*
 * Defines ten preset search categories. Each is a final nested subclass that holds one INSTANCE,
 * built in its static initializer from a name string, a drawable icon id, a string title id and a
 * SearchFilter given as 32 positional arguments. The presets differ only in a few of those
 * arguments; the rest repeat the same nulls, empty lists, "0" strings and false flags. Each
 * subclass's equals and hashCode treat every object of that subclass as one value, and toString
 * returns a fixed label rather than the name field. A subclass's INSTANCE exists only once that
 * subclass is first initialized, after FilterCategory's own static block has run.
 */
package app.filter2;

import app.form.model.VehicleType;
import app.form.model.TrunkRange;
import app.form.model.RangeFilter;
import app.form.model.SearchFilter;
import app.form.model.FilterEntry;

import com.fenlelia.motor.uikit.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class FilterCategory {
  /**
   * Key string passed by each preset, such as "para_familias"; toString does not use it.
   */
  @NotNull
  public final String name;

  /**
   * Drawable id from the uikit R class; EcologicalCategory and PracticalCategory both pass
   * uikit_ic_car.
   */
  public final int iconRes;

  public final int titleRes;

  /**
   * Search criteria for the preset, stored as passed by the constructor.
   */
  @NotNull
  public final SearchFilter filter;

  static {
    // Reading SearchFilter.DEFAULT forces SearchFilter's class initialization whenever
    // FilterCategory initializes.
    SearchFilter searchFilter = SearchFilter.DEFAULT;
  }

  /**
   * Assigns the four values without any checks. Because each subclass constructor is public,
   * objects other than INSTANCE can be built with other values, yet they still compare equal to
   * INSTANCE.
   */
  public FilterCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
    // Reading VehicleType.Companion initializes VehicleType if it has not been initialized
    // already.
    VehicleType.Companion companion = VehicleType.Companion;

    this.name = name;
    this.iconRes = iconRes;
    this.titleRes = titleRes;
    this.filter = filter;
  }

  /**
   * Preset with three ranges and no lists set.
   */
  public static final class AffordableCategory extends FilterCategory {
    @NotNull
    public static final AffordableCategory INSTANCE;

    static {
      int uikit_ic_car_sparks_outline = R.drawable.uikit_ic_car_sparks_outline;
      int home_concept_filter_affordable_title = coches.net.R.string.home_concept_filter_affordable_title;
      RangeFilter priceRange = new RangeFilter(0, 14000);
      RangeFilter kmRange = new RangeFilter(0, 100000);
      RangeFilter yearRange = new RangeFilter(2019, 0);
      // Sets priceRange (0, 14000) as the 1st argument, yearRange (2019, 0) as the 4th and kmRange
      // (0, 100000) as the 5th; every other slot holds the shared null, empty list, "0" or false.
      SearchFilter filter = new SearchFilter(priceRange, null, null, yearRange, kmRange, null, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, CollectionsKt.emptyList(), "0", CollectionsKt.emptyList(), "0", "0", null, null, CollectionsKt.emptyList(), false, false, false, false, false, null, null, CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      INSTANCE = new AffordableCategory("economicos", uikit_ic_car_sparks_outline, home_concept_filter_affordable_title, filter);
    }

    /**
     * Checks identity first, then only the type: any AffordableCategory equals any other, even one
     * built with a different name or filter.
     */
    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof AffordableCategory)) {
        return false;
      }
      return true;
    }

    /**
     * A constant, so every AffordableCategory hashes alike, as equals requires.
     */
    public final int hashCode() {
      return -582971107;
    }

    /**
     * Returns a fixed label, not the name field "economicos".
     */
    @NotNull
    public final String toString() {
      return "Affordable";
    }

    public AffordableCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * The only preset that sets no range at all.
   */
  public static final class EcologicalCategory extends FilterCategory {
    @NotNull
    public static final EcologicalCategory INSTANCE;

    static {
      int uikit_ic_car = R.drawable.uikit_ic_car;
      int home_concept_filter_eco_title = coches.net.R.string.home_concept_filter_eco_title;
      // Every range slot is null; the only non-default argument is the list ["3", "5"] in the 30th
      // position, a slot that LowMaintenanceCategory also fills.
      SearchFilter filter = new SearchFilter(null, null, null, null, null, null, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, CollectionsKt.emptyList(), "0", CollectionsKt.emptyList(), "0", "0", null, null, CollectionsKt.emptyList(), false, false, false, false, false, null, null, CollectionsKt.emptyList(), null, CollectionsKt.listOf(new String[] { "3", "5" }), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      INSTANCE = new EcologicalCategory("ecologicos", uikit_ic_car, home_concept_filter_eco_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof EcologicalCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return -186626885;
    }

    @NotNull
    public final String toString() {
      return "Ecological";
    }

    public EcologicalCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * Its SearchFilter arguments match SpaciousCategory's one for one, but the two never compare
   * equal because each equals tests its own subclass.
   */
  public static final class FamiliarCategory extends FilterCategory {
    @NotNull
    public static final FamiliarCategory INSTANCE;

    static {
      int uikit_ic_user_group = R.drawable.uikit_ic_user_group;
      int home_concept_filter_famility_title = coches.net.R.string.home_concept_filter_famility_title;
      List values = CollectionsKt.listOf(new String[] { "4", "5", "6" });
      RangeFilter seatsRange = new RangeFilter(5, 0);
      RangeFilter yearRange = new RangeFilter(2018, 0);
      RangeFilter trunkRange = TrunkRange.INSTANCE.getHighRange();
      // Sets yearRange (2018, 0) 4th, TrunkRange's high range 7th, ["4", "5", "6"] 13th and
      // seatsRange (5, 0) 18th.
      SearchFilter filter = new SearchFilter(null, null, null, yearRange, null, null, trunkRange, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, values, "0", CollectionsKt.emptyList(), "0", "0", seatsRange, null, CollectionsKt.emptyList(), false, false, false, false, false, null, null, CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      INSTANCE = new FamiliarCategory("para_familias", uikit_ic_user_group, home_concept_filter_famility_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof FamiliarCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return 412519592;
    }

    @NotNull
    public final String toString() {
      return "Familiar";
    }

    public FamiliarCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * Preset with the lowest price cap and the earliest start year among the presets.
   */
  public static final class FirstCarCategory extends FilterCategory {
    @NotNull
    public static final FirstCarCategory INSTANCE;

    static {
      int uikit_ic_user_card = R.drawable.uikit_ic_user_card;
      int home_concept_filter_first_car_title = coches.net.R.string.home_concept_filter_first_car_title;
      // values and values1 are separate lists with the same content: values1 goes to the 13th
      // argument and values to the 20th.
      List values = CollectionsKt.listOf("1");
      List values1 = CollectionsKt.listOf("1");
      RangeFilter priceRange = new RangeFilter(0, 10000);
      RangeFilter yearRange = new RangeFilter(2006, 0);
      // Sets priceRange (0, 10000) 1st and yearRange (2006, 0) 4th, plus the two ["1"] lists.
      SearchFilter filter = new SearchFilter(priceRange, null, null, yearRange, null, null, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, values1, "0", CollectionsKt.emptyList(), "0", "0", null, null, values, false, false, false, false, false, null, null, CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      INSTANCE = new FirstCarCategory("tu_primer_coche", uikit_ic_user_card, home_concept_filter_first_car_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof FirstCarCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return -924802777;
    }

    @NotNull
    public final String toString() {
      return "FirstCar";
    }

    public FirstCarCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * The only preset that passes true to any boolean argument, in the 21st position.
   */
  public static final class LowMaintenanceCategory extends FilterCategory {
    @NotNull
    public static final LowMaintenanceCategory INSTANCE;

    static {
      int uikit_ic_car_breakdown_strike = R.drawable.uikit_ic_car_breakdown_strike;
      int home_concept_filter_low_maintenance_title = coches.net.R.string.home_concept_filter_low_maintenance_title;
      List values = CollectionsKt.listOf(new String[]{"2", "3"});
      List values1 = CollectionsKt.listOf(new String[]{"2", "3", "4", "5"});
      RangeFilter kmRange = new RangeFilter(0, 10000);
      // Sets kmRange (0, 10000) 5th, values ["2", "3"] 20th and values1 ["2", "3", "4", "5"] 30th.
      SearchFilter filter = new SearchFilter(null, null, null, null, kmRange, null, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, CollectionsKt.emptyList(), "0", CollectionsKt.emptyList(), "0", "0", null, null, values, true, false, false, false, false, null, null, CollectionsKt.emptyList(), null, values1, null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      // Unlike most names here, this one contains a space, so any code matching on name must use
      // it exactly as written.
      INSTANCE = new LowMaintenanceCategory("menor mantenimiento", uikit_ic_car_breakdown_strike, home_concept_filter_low_maintenance_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof LowMaintenanceCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return -1383620862;
    }

    @NotNull
    public final String toString() {
      return "LowMaintenance";
    }

    public LowMaintenanceCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * Preset that puts an upper bound on seats, where FamiliarCategory and SpaciousCategory use a
   * lower bound.
   */
  public static final class PracticalCategory extends FilterCategory {
    @NotNull
    public static final PracticalCategory INSTANCE;

    static {
      // The same drawable as EcologicalCategory, so iconRes alone cannot tell the two presets
      // apart.
      int uikit_ic_car = R.drawable.uikit_ic_car;
      int home_concept_filter_practical_title = coches.net.R.string.home_concept_filter_practical_title;
      List values = CollectionsKt.listOf("1");
      RangeFilter yearRange = new RangeFilter(2015, 0);
      RangeFilter lowRange = TrunkRange.INSTANCE.getLowRange();
      RangeFilter seatsRange = new RangeFilter(0      , 4);
      // Sets yearRange (2015, 0) 4th, TrunkRange's low range 7th, ["1"] 13th and seatsRange (0, 4)
      // 18th.
      SearchFilter filter = new SearchFilter(null, null, null, yearRange, null, null, lowRange, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, values, "0", CollectionsKt.emptyList(), "0", "0", seatsRange, null, CollectionsKt.emptyList(), false, false, false, false, false, null, null, CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      INSTANCE = new PracticalCategory("practicos", uikit_ic_car, home_concept_filter_practical_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof PracticalCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return 642007122;
    }

    @NotNull
    public final String toString() {
      return "Practical";
    }

    public PracticalCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * The only preset that fills the 9th argument, with a list of FilterEntry rather than String.
   */
  public static final class ReliableCategory extends FilterCategory {
    @NotNull
    public static final ReliableCategory INSTANCE;

    static {
      int uikit_ic_certified_outline = R.drawable.uikit_ic_certified_outline;
      int home_concept_filter_reliable_title = coches.net.R.string.home_concept_filter_reliable_title;
      // Eight FilterEntry values: brands only, with any model and version.
      List values = CollectionsKt.listOf(new FilterEntry[] {
          new FilterEntry("25", "0", ""), 
          new FilterEntry("44", "0", ""), 
          new FilterEntry("43", "0", ""),
          new FilterEntry("46", "0", ""),
          new FilterEntry("1400", "0", ""),
          new FilterEntry("22", "0", ""),
          new FilterEntry("41", "0", ""),
          new FilterEntry("69", "0", ""),
      });
      RangeFilter yearRange = new RangeFilter(2018, 0);
      // Besides that list, only yearRange (2018, 0) is set, in the 4th position.
      SearchFilter filter = new SearchFilter(null, null, null, yearRange, null, null, null, null, values, CollectionsKt.emptyList(), "0", false, CollectionsKt.emptyList(), "0", CollectionsKt.emptyList(), "0", "0", null, null, CollectionsKt.emptyList(), false, false, false, false, false, null, null, CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      INSTANCE = new ReliableCategory("fiables", uikit_ic_certified_outline, home_concept_filter_reliable_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof ReliableCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return -922508691;
    }

    @NotNull
    public final String toString() {
      return "Reliable";
    }

    public ReliableCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * Builds the same filter as FamiliarCategory, only with its locals declared in a different
   * order; name, icon and title are the sole differences.
   */
  public static final class SpaciousCategory extends FilterCategory {
    @NotNull
    public static final SpaciousCategory INSTANCE;

    static {
      int uikit_ic_car_monovolumen = R.drawable.uikit_ic_car_monovolumen;
      int home_concept_filter_spacious_title = coches.net.R.string.home_concept_filter_spacious_title;
      List values = CollectionsKt.listOf(new String[]{"4", "5", "6"});
      RangeFilter seatsRange = new RangeFilter(5, 0);
      RangeFilter trunkRange = TrunkRange.INSTANCE.getHighRange();
      RangeFilter yearRange = new RangeFilter(2018, 0);
      SearchFilter filter = new SearchFilter(null, null, null, yearRange, null, null, trunkRange, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, values, "0", CollectionsKt.emptyList(), "0", "0", seatsRange, null, CollectionsKt.emptyList(), false, false, false, false, false, null, null, CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      // Like "menor mantenimiento", this name contains a space.
      INSTANCE = new SpaciousCategory("mucho espacio", uikit_ic_car_monovolumen, home_concept_filter_spacious_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof SpaciousCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return 1672696870;
    }

    @NotNull
    public final String toString() {
      return "Spacious";
    }

    public SpaciousCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * The only preset that fills the 6th argument.
   */
  public static final class ThrillingCategory extends FilterCategory {
    @NotNull
    public static final ThrillingCategory INSTANCE;

    static {
      int uikit_ic_acceleration = R.drawable.uikit_ic_acceleration;
      int home_concept_filter_thrilling_title = coches.net.R.string.home_concept_filter_thrilling_title;
      List values = CollectionsKt.listOf(new String[] { "2", "3" });
      RangeFilter powerRange = new RangeFilter(200, 0);
      RangeFilter priceRange = new RangeFilter(0, 50000);
      RangeFilter yearRange = new RangeFilter(2018, 0);
      // Sets priceRange (0, 50000) 1st, yearRange (2018, 0) 4th, powerRange (200, 0) 6th and ["2",
      // "3"] 13th.
      SearchFilter filter = new SearchFilter(priceRange, null, null, yearRange, null, powerRange, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, values, "0", CollectionsKt.emptyList(), "0", "0", null, null, CollectionsKt.emptyList(), false, false, false, false, false, null, null, CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      INSTANCE = new ThrillingCategory("emocionantes", uikit_ic_acceleration, home_concept_filter_thrilling_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof ThrillingCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return -173934636;
    }

    @NotNull
    public final String toString() {
      return "Thrilling";
    }

    public ThrillingCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }

  /**
   * Shares PracticalCategory's ["1"] 13th argument and TrunkRange's low range 7th, and adds a
   * price cap plus a list no other preset sets.
   */
  public static final class UrbanCategory extends FilterCategory {
    @NotNull
    public static final UrbanCategory INSTANCE;

    static {
      int uikit_ic_urbano = R.drawable.uikit_ic_urbano;
      int home_concept_filter_city_title = coches.net.R.string.home_concept_filter_city_title;
      List values = CollectionsKt.listOf("1");
      List values1 = CollectionsKt.listOf(new String[]{"ECO", "0", "C"});
      RangeFilter yearRange = new RangeFilter(2018, 0);
      RangeFilter lowRange = TrunkRange.INSTANCE.getLowRange();
      // Price up to 20000, together with years from 2018 and trunk bounds from
      // TrunkRange.INSTANCE.getLowRange().
      RangeFilter priceRange = new RangeFilter(0, 20000);
      // values1 ["ECO", "0", "C"] goes to the 28th position, which every other preset leaves as an
      // empty list.
      SearchFilter filter = new SearchFilter(priceRange, null, null, yearRange, null, null, lowRange, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "0", false, values, "0", CollectionsKt.emptyList(), "0", "0", null, null, CollectionsKt.emptyList(), false, false, false, false, false, null, null, values1, null, CollectionsKt.emptyList(), null, false);
      VehicleType.Companion vehicleTypeCompanion = VehicleType.Companion;

      INSTANCE = new UrbanCategory("para_la_ciudad", uikit_ic_urbano, home_concept_filter_city_title, filter);
    }

    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (!(object instanceof UrbanCategory)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return 883707151;
    }

    @NotNull
    public final String toString() {
      // Returns "Urban"; code that needs the stored key must read name ("para_la_ciudad") instead.
      return "Urban";
    }

    public UrbanCategory(String name, int iconRes, int titleRes, SearchFilter filter) {
      super(name, iconRes, titleRes, filter);
    }
  }
}
