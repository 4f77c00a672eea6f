/*
 * Draws map marker content for a station cluster item in Compose: either a compact marker with a
 * round brand icon, or a wider one that also shows a price. Both composables take the background
 * drawable from markerIconFor, the circle colour from stationColor and the icon from
 * stationIconRes, so those three functions decide every visual variant. The station type travels
 * as a String. markerIconFor and stationColor accept any string, but the icon lookup converts it
 * with StationType.valueOf, which throws for a string that names no entry.
 */
package app.dispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.mobilityServices.R
import station.StationPrice
import station.StationType
import station.StationBrand
import motor.theme.AppColors
import motor.theme.AppThemeLocals
import java.util.Locale

@Composable
fun StationCard(item: ClusterItem) {
    // active only switches the marker between coloured and grey drawables; the inner circle colour
    // does not depend on it.
    val active = item.active
    val type   = item.type

    // exp = false picks the compact drawable, matching the 32 by 40 dp box below.
    val markerRes = markerIconFor(stationType = type, active = active, exp = false)

    Box(
        modifier = Modifier
            .width(32.dp)
            .height(40.dp)
            .paint(
                painter = painterResource(markerRes),
                contentScale = ContentScale.None,
            ),
    ) {
        Row(
            modifier = Modifier.padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 2.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(stationColor(item.brand, type)),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter            = painterResource(stationIconRes(variant = item.variant, stationType = StationType.valueOf(type))),
                    contentDescription = null,       // decorative
                    modifier           = Modifier.width(16.dp).height(16.dp),
                )
            }
        }
    }
}

@Composable
fun PriceStationCard(item: ClusterItem, showPrice: StationPrice) {
    val active = item.active
    val type   = item.type

    // exp = true picks the expanded drawable, sized for the 70 by 36 dp box that also holds the
    // price.
    val markerRes = markerIconFor(stationType = type, active = active, exp = true)

    Box(
        modifier = Modifier
            .width(70.dp)
            .height(36.dp)
            .paint(
                painter = painterResource(markerRes),
                contentScale = ContentScale.None,
            ),
    ) {
        Row(
            modifier = Modifier.padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(stationColor(item.brand, type)),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter            = painterResource(stationIconRes(variant = item.variant, stationType = StationType.valueOf(type))),
                    contentDescription = null,  // decorative
                    modifier           = Modifier.width(16.dp).height(16.dp),
                )
            }
            Text(
                text = showPrice.price.formatTwoDecimals() + "€",
                modifier   = Modifier.padding(start = 4.dp).wrapContentWidth(),
                color = AppThemeLocals.LocalColors.current.textPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = AppThemeLocals.LocalTypography.current.body,
            )
        }
    }
}

val SPAIN_LOCALE = Locale("es", "ES")
/**
 * Uses the Spanish locale, so the decimal separator is a comma regardless of the device locale.
 */
private fun Double.formatTwoDecimals(): String = "%.2f".format(SPAIN_LOCALE, this)


// Marker background: expanded (with price) or compact, coloured by station type and active state.
fun markerIconFor(stationType: String, active: Boolean, exp: Boolean): Int = when {
    // The expanded fuel case must come before the plain fuel case, which would otherwise catch
    // expanded fuel markers as compact.
    stationType == StationType.FUEL_STATION.name && exp -> when {
        active -> R.drawable.marker_exp_red
        else -> R.drawable.marker_exp_grey
    }

    stationType == StationType.FUEL_STATION.name -> when {
        active -> R.drawable.marker_comp_red
        else -> R.drawable.marker_comp_grey
    }

    stationType == StationType.ELECTRIC_STATION.name && exp -> when {
        active -> R.drawable.marker_exp_green
        else -> R.drawable.marker_exp_grey
    }

    else -> when {
        // This else also covers compact electric markers and any unrecognised type string, even
        // with exp true. For example, type "X", active and expanded gives marker_comp_green.
        active -> R.drawable.marker_comp_green
        else -> R.drawable.marker_comp_grey
    }
}

/**
 * A fuel station gets the branded colour only when name exactly equals some StationBrand's
 * toString(), case included. Every non-fuel type string, unknown ones too, gets the electric
 * colour.
 */
fun stationColor(name: String, stationType: String): Color = when (stationType) {
    StationType.FUEL_STATION.name -> when {
        StationBrand.entries.any { it.toString() == name } -> AppColors.BrandedFuelStation
        else -> AppColors.FuelStation
    }
    else -> AppColors.ElectricStation
}

// Brand icon for fuel stations, falling back to the generic pump icon.
fun stationIconRes(variant: StationBrand?, stationType: StationType): Int =
    when (stationType) {
        StationType.FUEL_STATION -> variant?.iconRes ?: R.drawable.ic_fuel_station
        // The when has no else, so it must list every StationType entry; the electric icon ignores
        // variant.
        StationType.ELECTRIC_STATION -> R.drawable.ic_electrik_station
    }
