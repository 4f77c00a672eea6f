/*
 * Renders one station as a clickable card. stationCard picks the border and elevation, then stacks
 * four things in order: stationRow (icon, distance chip, navigation button), the optional name and
 * address, openingHours and fuelPrices, and at the bottom recommendedBadge. The helpers branch on
 * plain strings from the station model: stationType, opening status, fuel type and price unit are
 * each compared against literal values. Clicks leave through two callbacks: tapping anywhere on
 * the card reports the station, and the navigation icon reports its point. Colors and text styles
 * come from the LocalAppTheme and LocalAppTypography composition locals.
 */
package app.filter.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.button.baseButton as Button
import com.fenlelia.motor.mobilityServices.R
import motor.theme.AppColors
import motor.theme.LocalAppTheme
import motor.theme.LocalAppTypography
import station.FuelPrice
import station.GeoPoint
import station.OpeningHours
import station.Station
import station.StationBrand
import station.StationType
import app.dispatch.SPAIN_LOCALE
import app.dispatch.stationIconRes as stationIcon
import java.text.DecimalFormat
import kotlin.math.roundToInt

@Composable
fun stationCard(
    station: Station,
    showNavigation: Boolean,
    showDistance: Boolean,
    showName: Boolean,
    isCompact: Boolean,
    priceMain: FuelPrice?,
    priceSecondary: FuelPrice?,
    onNavigationClicked: (GeoPoint) -> Unit,
    onStationClicked: (Station) -> Unit,
) {
    // The clickable sits on the outer Box, so the 8dp padding around the card also responds to
    // taps.
    Box(
      modifier =
        Modifier
          .fillMaxWidth()
          .padding(8.dp)
          .clickable { onStationClicked(station)
        },
      contentAlignment = Alignment.Center
    ) {
      // Recommended stations get a highlighted border, non-compact cards a thin one
      val border = if (station.isRecommended) {
        BorderStroke(2.dp, LocalAppTheme.current.primary)
      } else if (!isCompact) {
        BorderStroke(1.dp, LocalAppTheme.current.cardBorder)
      } else {
        null
      }
      // Compact cards get 4dp elevation and a border only when recommended. Other cards lie flat
      // with a border.
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .align(Alignment.BottomCenter),
        shape = RoundedCornerShape(8.dp),
        border = border,
        elevation = if (isCompact) 4.dp else 0.dp
      ) {
        Column {
          // Only this inner column is padded by 16dp. The recommended badge sits outside it, so it
          // spans the full card width.
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .padding(16.dp),
          ) {
              stationRow(
                  station,
                showNavigation,
                showDistance,
                onNavigationClicked
              )

              // The name is kept to one line and ends in an ellipsis when too long.
              if(showName) {
                Text(
                  text = station.name,
                  modifier = Modifier.padding(top = 16.dp),
                  color = LocalAppTheme.current.primary,
                  fontWeight = FontWeight.Bold,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1,
                  style = LocalAppTypography.current.subtitle
                )
              }
              val address = station.address
              // Joins street, postal code and city, e.g. "Main St 1, 12345 Town".
              Text(
                text = "${address.street}, ${address.postalCode} ${address.city}",
                modifier = Modifier.padding(vertical = 8.dp),
                color = LocalAppTheme.current.primary,
                style = LocalAppTypography.current.body
              )
              openingHours(station.openingHours)
              fuelPrices(priceMain, priceSecondary)
          }
          recommendedBadge(station.isRecommended)
        }
      }
  }
}


@Composable
fun stationTypeIcon(stationType: StationType){
  Box(
    modifier = Modifier
      .size(48.dp)
      .clip(CircleShape)
      .background(
        if (stationType == StationType.FUEL_STATION) AppColors.fuelStationBackground else AppColors.electricStationBackground
      ),
    contentAlignment = Alignment.Center
  ) {
    // Any type other than FUEL_STATION gets the electric icon, matching the background chosen
    // above.
    val icon = if(stationType == StationType.FUEL_STATION) R.drawable.ic_fuel_station else R.drawable.ic_electrik_station
    Image(
      painter = painterResource(icon),
      contentDescription = null,
      modifier = Modifier.size(24.dp)
    )
  }
}

@Composable
fun stationRow(
    station: Station,
    showNavigation: Boolean,
    showDistance: Boolean,
    onNavigationClicked: (GeoPoint) -> Unit
){
  Row(
    modifier =  Modifier
      .fillMaxWidth(),
    verticalAlignment = Alignment.Top
  ){
    // stationType is a string here. An electric station always gets the generic electric icon,
    // whatever its brand.
    if(station.stationType == "ELECTRIC_STATION"){
      stationTypeIcon(StationType.ELECTRIC_STATION)
    } else{
      // Known brands get their own icon, any other station the generic fuel one
      if (StationBrand.entries.any { it.toString() == station.brand.toString() }){
        // StationType.valueOf throws IllegalArgumentException if stationType names no enum
        // constant. So only brand matching is checked before this call, not the type string.
        Image(
          painter = painterResource(stationIcon(station.brand, StationType.valueOf(station.stationType))),
          contentDescription = null,
          modifier = Modifier.size(48.dp)
        )
      }else{
        stationTypeIcon(StationType.FUEL_STATION)
      }
    }

    // The weighted spacer takes all free width, pushing the distance chip and navigation icon to
    // the right edge.
    Spacer(modifier = Modifier.weight(1f))

    if(showDistance) {
      val decimalFormat = DecimalFormat("#.##")
      val distance = station.distance.let {
        // The distance is treated as kilometres. 1.234 gives "1.23km" (separator from the default
        // locale), exactly 1 gives "1km", and 0.4567 becomes 456.7 and rounds to "457m".
        if (it >= 1f) decimalFormat.format(it) + "km" else (it * 1000).roundToInt().toString() + "m"
      }
      // The button has an empty onClick and serves only as a styled label.
      Button(
        text = distance,
        backgroundColor = LocalAppTheme.current.background,
        textColor = LocalAppTheme.current.distanceText,
        onClick = {}
      )

    }
    if(showNavigation) {
      // The 16dp start padding is inside the 48dp size, so the drawn icon is narrower than 48dp.
      // Only this image reports the station point.
      Image(
        modifier = Modifier
          .size(48.dp)
          .padding(start = 16.dp)
          .clickable { onNavigationClicked(station.point) },
        painter = painterResource(R.drawable.ic_directions),
        contentDescription = null
      )
    }
  }
}

@Composable
fun fuelPrices(priceMain: FuelPrice?, priceSecondary: FuelPrice?){
  // When both prices are null the whole row, including its top padding, is skipped.
  if(priceMain != null || priceSecondary != null){
    Row(
      modifier = Modifier.padding(top = 19.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      priceMain?.let { fuelPrice ->
        Image(painter = fuelResources(fuelPrice.fuelType), contentDescription = null)

        // Only the exact unit "LITRES" is shortened to its first letter. With price 1.659, %.2f in
        // SPAIN_LOCALE gives 1.66 in that locale's notation, followed by "€/L". Any other unit
        // string is shown verbatim.
        val unit = if (fuelPrice.unit == "LITRES") fuelPrice.unit[0].toString() else fuelPrice.unit
        Text(
          text = String.format(
            SPAIN_LOCALE,
            "%.2f",
            fuelPrice.price
          ) + "€" + "/$unit",
          modifier = Modifier.padding(horizontal = 4.dp),
          color = LocalAppTheme.current.priceText,
          style = LocalAppTypography.current.subtitle
        )

      }
      // The secondary price repeats the main one's formatting, with 26dp start padding on its icon
      // to set it apart.
      priceSecondary?.let { fuelPrice ->
        Image(painter = fuelResources(fuelPrice.fuelType), contentDescription = null, modifier = Modifier.padding(start = 26.dp) )
        val unit = if (fuelPrice.unit == "LITRES") fuelPrice.unit[0].toString() else fuelPrice.unit
        Text(
          text = String.format(
            SPAIN_LOCALE,
            "%.2f",
            fuelPrice.price
          ) + "€" + "/$unit",
          modifier = Modifier.padding(horizontal = 4.dp),
          color = LocalAppTheme.current.priceText,
          style = LocalAppTypography.current.subtitle
        )
      }
    }
  }
}

@Composable
fun recommendedBadge(isRecommended: Boolean){
  // Nothing is drawn for non-recommended stations. Otherwise a full-width strip in the primary
  // color centers the app icon and label.
  if(isRecommended) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(LocalAppTheme.current.primary),
      horizontalArrangement = Arrangement.Center
    ) {
        Image(
          modifier = Modifier
              .padding(vertical = 13.dp)
              .size(16.dp),
          painter = painterResource(R.drawable.ic_app),
          contentDescription = null,
        )

      Text(
        modifier = Modifier
          .padding(horizontal = 6.dp, vertical = 13.dp),
        text = stringResource(R.string.recommended_for_app),
        color = LocalAppTheme.current.onPrimary,
        fontWeight = FontWeight.Bold,
        style = LocalAppTypography.current.caption,
        )

    }
  }
}

@Composable
fun openingHours(hours: OpeningHours?) {
  if (hours != null) {
    Row {
      Image(
        modifier = Modifier
          .size(16.dp),
        painter = painterResource(R.drawable.ic_clock),
        contentDescription = null,
        colorFilter = ColorFilter.tint(statusColor(hours.status))
      )

      // An unrecognised status yields empty text, but the clock icon is still drawn and tinted by
      // statusColor.
      val statusText = when (hours.status) {
        "OPEN24H" -> stringResource(R.string.open_24h)
        "OPEN" -> stringResource(R.string.open)
        "CLOSE" -> stringResource(R.string.closed)
        else -> ""
      }
      Text(
        modifier = Modifier.padding(horizontal = 4.dp),
        text = statusText,
        style = LocalAppTypography.current.body,
        color = statusColor(hours.status)
      )

      // A non-null detail is appended after a middle dot in the detail text color.
      hours.detail?.let { detail ->
        Text(
          modifier = Modifier.padding(horizontal = 4.dp),
          text = "· $detail",
          style = LocalAppTypography.current.body,
          color = LocalAppTheme.current.detailText
        )
      }

    }
  }
}

/**
 * DIESEL and DIESEL+ share the diesel icon. Every other value, including unknown ones, falls back
 * to the gasoline icon.
 */
@Composable
fun fuelResources(fuelType: String): Painter =
  when (fuelType) {
    "CNG" -> painterResource(id = R.drawable.ic_cng)
    "GLP" -> painterResource(id = R.drawable.ic_glp)
    "DIESEL" -> painterResource(id = R.drawable.ic_diesel)
    "DIESEL+" -> painterResource(id = R.drawable.ic_diesel)
    else -> painterResource(id = R.drawable.ic_gasoline)
  }

/**
 * Only the exact string "CLOSE" gets the closed color. Every other status, including unknown or
 * empty ones, is colored as open.
 */
@Composable
fun statusColor(status: String): Color =
  if (status == "CLOSE")
    LocalAppTheme.current.statusClosed else
    LocalAppTheme.current.statusOpen
