package data.stations;

import app.account.compose.FilterValue;
import app.account.compose.SegmentModel;
import app.account.compose.SegmentedPickerModel;

import app.filter.ui2.PickerField2;
import app.filter.ui2.PickerFieldMultiSelection;
import app.filter.ui2.SegmentField;

import com.fenlelia.motor.mobilityServices.R;

import java.util.ArrayList;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

import station.StationFilter;

/**
 * Source of the default StationFilter that FilterStateHolder starts from.
 */
public final class FilterDefaults {

    /**
     * Every call constructs a new StationFilter with new field objects; nothing is cached between
     * calls.
     */
    @NotNull
    public static final StationFilter buildDefaultFilters() {
        // Radius options start from IntRange(1, 200, 1), the integers 1 to 200 inclusive, passed
        // through kotlin.ranges.d_2.l with 1.
        kotlin.ranges.c_2 radiusRange = kotlin.ranges.d_2.l(1, new IntRange(1, 200, 1));
        // The capacity argument only affects allocation; the loop below alone decides the
        // contents.
        ArrayList radiusValues = new ArrayList<>(kotlin.collections.t_2.q(radiusRange, 10));
        Yr.e_2 iterator = radiusRange.iterator();
        while (iterator.c) {
            int radius = iterator.nextInt();
            // Label and value are both the decimal text of the radius, e.g. 25 gives
            // FilterValue("25", "25", null, false, 60), the same trailing null, false and 60 as
            // the other single-choice options.
            radiusValues.add(new FilterValue(String.valueOf(radius), String.valueOf(radius), null, false, 60));
        }
        // Loads the enum classes
        FuelType[] fuelTypes = FuelType.$VALUES;
        GasStationType[] gasStationTypes = GasStationType.$VALUES;
        return new StationFilter(
                new PickerField2(
                        new FilterValue("10", "10", null, false, 60),
                        "radio",
                        radiusValues
                ),
                new PickerField2(
                        null,
                        "fuelType",
                        kotlin.collections.s_2.j(
                                new FilterValue("Todos", "", null, false, 60),
                                new FilterValue("Gasolina 95", "GAS95", null, false, 60),
                                new FilterValue("Gasolina 98", "GAS98", null, false, 60),
                                new FilterValue("Diesel estándar", "DIESEL", null, false, 60),
                                new FilterValue("Diesel premium", "DIESEL+", null, false, 60),
                                new FilterValue("GNC (Gas Natural Comprimido)", "CNG", null, false, 60),
                                new FilterValue("GLP (Gas Licuado de Petróleo)", "GLP", null, false, 60)
                        )
                ),
                new SegmentField(
                        "gasStationType",
                        kotlin.collections.s_2.j(
                                new SegmentModel("Todos", ""),
                                new SegmentModel("Low cost", "low cost"),
                                new SegmentModel("Estándar", "estandar")
                        ),
                        new SegmentModel("Todos", "")
                ),
                new SegmentedPickerModel("Gasolinera", R.drawable.ic_fuel, "FUEL_STATION"),
                new PickerField2(
                        new FilterValue("3 kW", "3", null, false, 60),
                        "minPower",
                        kotlin.collections.s_2.j(
                                new FilterValue("3 kW", "3", null, false, 60),
                                new FilterValue("11 kW", "11", null, false, 60),
                                new FilterValue("22 kW", "22", null, false, 60),
                                new FilterValue("50 kW", "50", null, false, 60),
                                new FilterValue("100 kW", "100", null, false, 60),
                                new FilterValue("200 kW", "200", null, false, 60)
                        )
                ),
                new PickerField2(
                        new FilterValue("1", "1", null, false, 60),
                        "minChargers",
                        kotlin.collections.s_2.j(
                                new FilterValue("1", "1", null, false, 60),
                                new FilterValue("2", "2", null, false, 60),
                                new FilterValue("3", "3", null, false, 60),
                                new FilterValue("4", "4", null, false, 60),
                                new FilterValue("5", "5", null, false, 60),
                                new FilterValue("6", "6", null, false, 60)
                        )
                ),
                new PickerFieldMultiSelection(
                        "locationTypes",
                        kotlin.collections.s_2.j(
                                new FilterValue(
                                        "Todos los tipos de localización",
                                        "",
                                        null,
                                        true,
                                        48
                                ),
                                new FilterValue(
                                        "Via pública",
                                        "ON_STREET",
                                        LocationType.ON_STREET.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Parking privado",
                                        "PARKING",
                                        LocationType.PARKING.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Aeropuerto",
                                        "AIRPORT",
                                        LocationType.AIRPORT.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Camping",
                                        "CAMPING",
                                        LocationType.CAMPING.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Hotel",
                                        "HOTEL",
                                        LocationType.HOTEL.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Compañía privada",
                                        "PRIVATE_COMPANY",
                                        LocationType.PRIVATE_COMPANY.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Restaurante",
                                        "RESTAURANT",
                                        LocationType.RESTAURANT.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Tienda",
                                        "SHOP",
                                        LocationType.SHOP.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Taller",
                                        "WORKSHOP",
                                        LocationType.WORKSHOP.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Gasolinera",
                                        "FUEL_STATION",
                                        LocationType.FUEL_STATION.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Concesionario",
                                        "CAR_DEALER",
                                        LocationType.CAR_DEALER.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Centro comercial",
                                        "MALL",
                                        LocationType.MALL.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Propietario privado",
                                        "PRIVATE_OWNER",
                                        LocationType.PRIVATE_OWNER.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Estación de taxi",
                                        "TAXI",
                                        LocationType.TAXI.icon,
                                        false,
                                        56
                                )
                        ),
                        kotlin.collections.r_2.c(
                                new FilterValue(
                                        "Todos los tipos de localización",
                                        "",
                                        null,
                                        false,
                                        56
                                )
                        )
                ),
                new PickerFieldMultiSelection(
                        "typeConnectors",
                        kotlin.collections.s_2.j(
                                new FilterValue(
                                        "Todos los conectores",
                                        "",
                                        null,
                                        true,
                                        48
                                ),
                                new FilterValue(
                                        "Avcon",
                                        "AVCON",
                                        NumericRange.AVCON.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Chademo",
                                        "CHADEMO",
                                        NumericRange.CHADEMO.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Type E",
                                        "DOMESTIC_E",
                                        NumericRange.DOMESTIC_E.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Schuko",
                                        "DOMESTIC_F",
                                        NumericRange.DOMESTIC_F.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Type G",
                                        "DOMESTIC_G",
                                        NumericRange.DOMESTIC_G.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Type I",
                                        "DOMESTIC_I",
                                        NumericRange.DOMESTIC_I.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "GB/T DC",
                                        "GBT_AC",
                                        NumericRange.GBT_AC.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "single phase",
                                        "IEC_60309_2_single_phase",
                                        NumericRange.IEC_60309_2_single_phase.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "CEE 3P+N+E",
                                        "IEC_60309_2_three_phase",
                                        NumericRange.IEC_60309_2_three_phase.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "TYPE 1",
                                        "IEC_62196_T1",
                                        NumericRange.IEC_62196_T1.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "CCS1",
                                        "IEC_62196_T1_COMBO",
                                        NumericRange.IEC_62196_T1_COMBO.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Type 2",
                                        "IEC_62196_T2",
                                        NumericRange.IEC_62196_T2.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "CCS2",
                                        "IEC_62196_T2_COMBO",
                                        NumericRange.IEC_62196_T2_COMBO.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Type 3C",
                                        "IEC_62196_T3C",
                                        NumericRange.IEC_62196_T3C.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Small paddle inductive",
                                        "SMALL_PADDLE_INDUCT",
                                        NumericRange.SMALL_PADDLE_INDUCT.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Tesla Destination Charger",
                                        "TESLA_DEST",
                                        NumericRange.TESLA_DEST.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Tesla Roadster",
                                        "TESLA_R",
                                        NumericRange.TESLA_R.icon,
                                        false,
                                        56
                                ),
                                new FilterValue(
                                        "Tesla Supercharger",
                                        "TESLA_S",
                                        NumericRange.TESLA_S.icon,
                                        false,
                                        56
                                )
                        ),
                        kotlin.collections.r_2.c(
                                new FilterValue(
                                        "Todos los conectores",
                                        "",
                                        null,
                                        false,
                                        56
                                )
                        )
                )
        );
    }
}
