package data.stations;

import app.account.compose.FilterValue;
import app.account.compose.SegmentModel;
import app.account.compose.SegmentedPickerModel;

import app.filter.ui2.PickerField;
import app.filter.ui2.PickerFieldMultiSelection;
import app.filter.ui2.SegmentField;

import com.fenlelia.motor.mobilityServices.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

import station.StationFilter;

/**
 * Stateless; its only member is static, so it is never instantiated for use.
 */
public final class FilterDefaults {

    /**
     * StationFilter takes its parts by position in this order: radius, fuel type, station type,
     * segmented model, power, chargers, location types, connectors. Reordering arguments of the
     * same type would compile but swap fields. Each option is a FilterValue of label, value, icon
     * and flag. The label is shown text and the value is the code, as in "Diesel premium" with
     * "DIESEL+" or "50 kW" with "50". In both multi-select lists, each entry after the first uses
     * a value equal to the enum constant whose icon it takes, as in "CHADEMO" with
     * ConnectorType.CHADEMO.icon. Adding a type means keeping the value and the enum name in step.
     */
    @NotNull
    public static final StationFilter buildDefaultFilters() {
        // IntRange(1, 200) includes both ends, and step 1 keeps every integer, so the range yields
        // 200 radii.
        IntProgression radiusRange = RangesKt.step(new IntRange(1, 200), 1);
        // An IntProgression is not a Collection, so collectionSizeOrDefault returns the fallback
        // 10. The list starts with capacity 10 and grows as the 200 values are added.
        ArrayList radiusValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(radiusRange, 10));
        // An IntIterator, so nextInt returns a primitive int without boxing.
        IntIterator iterator = radiusRange.iterator();
        // Values are added in ascending order, so index 0 holds "1", index 199 holds "200", and
        // the default "10" matches the entry at index 9.
        while (iterator.hasNext()) {
            // Each pass yields the next radius, from 1 up to 200 inclusive.
            int radius = iterator.nextInt();
            // Label and value are both the decimal text of the radius, e.g. 25 gives
            // FilterValue("25", "25", null, false), the same trailing null, false and 60 as
            // the other single-choice options.
            radiusValues.add(new FilterValue(String.valueOf(radius), String.valueOf(radius), null, false));
        }
        // Option counts: fuel type 7, station type 3, power 6, chargers 6, location types 15 and
        // connectors 19, each list counting its catch-all first entry. The fuel picker gets null
        // as its default. The power default "3 kW" and the charger default "1" match each list's
        // first entry. The segmented model "Gasolinera" uses the same value, "FUEL_STATION", as
        // the matching location-type option. Each multi-select default is a one-item list holding
        // a separately built FilterValue with the catch-all entry's label and value.
        return new StationFilter(
                new PickerField(
                        "radio",
                        radiusValues,
                        new FilterValue("10", "10", null, false)
                ),
                new PickerField(
                        "fuelType",
                        CollectionsKt.listOf(
                                new FilterValue("Todos", "", null, false),
                                new FilterValue("Gasolina 95", "GAS95", null, false),
                                new FilterValue("Gasolina 98", "GAS98", null, false),
                                new FilterValue("Diesel estándar", "DIESEL", null, false),
                                new FilterValue("Diesel premium", "DIESEL+", null, false),
                                new FilterValue("GNC (Gas Natural Comprimido)", "CNG", null, false),
                                new FilterValue("GLP (Gas Licuado de Petróleo)", "GLP", null, false)
                        ),
                        null
                ),
                new SegmentField(
                        "gasStationType",
                        CollectionsKt.listOf(
                                new SegmentModel("Todos", ""),
                                new SegmentModel("Low cost", "low cost"),
                                new SegmentModel("Estándar", "estandar")
                        ),
                        new SegmentModel("Todos", "")
                ),
                new SegmentedPickerModel("Gasolinera", "FUEL_STATION", R.drawable.ic_fuel),
                new PickerField(
                        "minPower",
                        CollectionsKt.listOf(
                                new FilterValue("3 kW", "3", null, false),
                                new FilterValue("11 kW", "11", null, false),
                                new FilterValue("22 kW", "22", null, false),
                                new FilterValue("50 kW", "50", null, false),
                                new FilterValue("100 kW", "100", null, false),
                                new FilterValue("200 kW", "200", null, false)
                        ),
                        new FilterValue("3 kW", "3", null, false)
                ),
                new PickerField(
                        "minChargers",
                        CollectionsKt.listOf(
                                new FilterValue("1", "1", null, false),
                                new FilterValue("2", "2", null, false),
                                new FilterValue("3", "3", null, false),
                                new FilterValue("4", "4", null, false),
                                new FilterValue("5", "5", null, false),
                                new FilterValue("6", "6", null, false)
                        ),
                        new FilterValue("1", "1", null, false)
                ),
                new PickerFieldMultiSelection(
                        "locationTypes",
                        CollectionsKt.listOf(
                                new FilterValue(
                                        "Todos los tipos de localización",
                                        "",
                                        null,
                                        true
                                ),
                                new FilterValue(
                                        "Via pública",
                                        "ON_STREET",
                                        LocationType.ON_STREET.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Parking privado",
                                        "PARKING",
                                        LocationType.PARKING.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Aeropuerto",
                                        "AIRPORT",
                                        LocationType.AIRPORT.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Camping",
                                        "CAMPING",
                                        LocationType.CAMPING.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Hotel",
                                        "HOTEL",
                                        LocationType.HOTEL.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Compañía privada",
                                        "PRIVATE_COMPANY",
                                        LocationType.PRIVATE_COMPANY.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Restaurante",
                                        "RESTAURANT",
                                        LocationType.RESTAURANT.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Tienda",
                                        "SHOP",
                                        LocationType.SHOP.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Taller",
                                        "WORKSHOP",
                                        LocationType.WORKSHOP.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Gasolinera",
                                        "FUEL_STATION",
                                        LocationType.FUEL_STATION.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Concesionario",
                                        "CAR_DEALER",
                                        LocationType.CAR_DEALER.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Centro comercial",
                                        "MALL",
                                        LocationType.MALL.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Propietario privado",
                                        "PRIVATE_OWNER",
                                        LocationType.PRIVATE_OWNER.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Estación de taxi",
                                        "TAXI",
                                        LocationType.TAXI.icon,
                                        false
                                )
                        ),
                        CollectionsKt.listOf(
                                new FilterValue(
                                        "Todos los tipos de localización",
                                        "",
                                        null,
                                        false
                                )
                        )
                ),
                new PickerFieldMultiSelection(
                        "typeConnectors",
                        CollectionsKt.listOf(
                                new FilterValue(
                                        "Todos los conectores",
                                        "",
                                        null,
                                        true
                                ),
                                new FilterValue(
                                        "Avcon",
                                        "AVCON",
                                        ConnectorType.AVCON.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Chademo",
                                        "CHADEMO",
                                        ConnectorType.CHADEMO.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Type E",
                                        "DOMESTIC_E",
                                        ConnectorType.DOMESTIC_E.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Schuko",
                                        "DOMESTIC_F",
                                        ConnectorType.DOMESTIC_F.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Type G",
                                        "DOMESTIC_G",
                                        ConnectorType.DOMESTIC_G.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Type I",
                                        "DOMESTIC_I",
                                        ConnectorType.DOMESTIC_I.icon,
                                        false
                                ),
                                new FilterValue(
                                        "GB/T AC",
                                        "GBT_AC",
                                        ConnectorType.GBT_AC.icon,
                                        false
                                ),
                                new FilterValue(
                                        "single phase",
                                        "IEC_60309_2_single_phase",
                                        ConnectorType.IEC_60309_2_single_phase.icon,
                                        false
                                ),
                                new FilterValue(
                                        "CEE 3P+N+E",
                                        "IEC_60309_2_three_phase",
                                        ConnectorType.IEC_60309_2_three_phase.icon,
                                        false
                                ),
                                new FilterValue(
                                        "TYPE 1",
                                        "IEC_62196_T1",
                                        ConnectorType.IEC_62196_T1.icon,
                                        false
                                ),
                                new FilterValue(
                                        "CCS1",
                                        "IEC_62196_T1_COMBO",
                                        ConnectorType.IEC_62196_T1_COMBO.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Type 2",
                                        "IEC_62196_T2",
                                        ConnectorType.IEC_62196_T2.icon,
                                        false
                                ),
                                new FilterValue(
                                        "CCS2",
                                        "IEC_62196_T2_COMBO",
                                        ConnectorType.IEC_62196_T2_COMBO.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Type 3C",
                                        "IEC_62196_T3C",
                                        ConnectorType.IEC_62196_T3C.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Small paddle inductive",
                                        "SMALL_PADDLE_INDUCT",
                                        ConnectorType.SMALL_PADDLE_INDUCT.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Tesla Destination Charger",
                                        "TESLA_DEST",
                                        ConnectorType.TESLA_DEST.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Tesla Roadster",
                                        "TESLA_R",
                                        ConnectorType.TESLA_R.icon,
                                        false
                                ),
                                new FilterValue(
                                        "Tesla Supercharger",
                                        "TESLA_S",
                                        ConnectorType.TESLA_S.icon,
                                        false
                                )
                        ),
                        CollectionsKt.listOf(
                                new FilterValue(
                                        "Todos los conectores",
                                        "",
                                        null,
                                        false
                                )
                        )
                )
        );
    }
}
