/*
 * Renders the dealer information block of an ad detail screen with its contact actions, laid out
 * by window width class. DealerInfoSection receives an action slot lambda. On non-compact widths
 * that slot draws solid and outlined buttons inside the section. On compact widths it draws
 * nothing, and a raised card beneath the section holds full-width flat buttons instead. In both
 * layouts the phone, address and web actions appear only when state.phone, state.address or
 * state.hasWeb allow it, and each button just forwards its click to the matching callback.
 */
package ad.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.state.Delivery
import app.ui.button.ButtonComposables
import app.ui.button.ButtonSize
import app.ui.modifier.alignHorizontally
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.uikit.R as UiKitR
import dealer.DealerInfoState
import motor.theme.MotorTheme

private val sampleDealer = Dealer(
  badges = emptyList(),
  name = "Autos Ejemplo",
  province = "Madrid",
  web = "",
  phone = "",
  delivery = Delivery.Standard
)

/**
 * Dealer Information section with actions
 */
@Composable
internal fun DealerInfoContent(
  state: DealerInfoState,
  hasMoreVehicles: Boolean,
  widthSizeClass: WindowWidthSizeClass,
  onMoreVehiclesClicked: () -> Unit,
  onAddressClicked: () -> Unit,
  onPhoneClicked: () -> Unit,
  onWebClicked: () -> Unit,
  onVideoClicked: () -> Unit,
  onRatingClicked: () -> Unit
) {
  // On compact widths the actions go into a card below the section instead of inside it
  val isCompact = widthSizeClass == WindowWidthSizeClass.Compact
  // Stacks the section and, on compact widths, the action card, so the card's negative offset can
  // pull it up over the section's lower edge.
  Column {

    // The lambda is the section's action slot. hasMoreVehicles, onVideoClicked and onRatingClicked
    // are only forwarded, so their effect is decided inside DealerInfoSection.
    DealerInfoSection(
      state,
      hasMoreVehicles,
      {
        // The wide order is more vehicles, phone, address, web, while the compact card uses more
        // vehicles, address, phone, web, so a change in order must be made in both branches.
        if (!isCompact) {
          ButtonComposables.solidButton(
            onClick = onMoreVehiclesClicked,
            text = stringResource(R.string.ad_detail_more_vehicles_from_seller_title),
            colors = ButtonComposables.SolidStyle(
              backgroundColor = MotorTheme.colors.primary,
              contentColor = MotorTheme.colors.onPrimary,
              rippleColor = MotorTheme.colors.solidRipple,
              disabledBackgroundColor = MotorTheme.colors.disabledBackground,
              disabledContentColor = MotorTheme.colors.disabledContent
            ),
            size = ButtonComposables.Sizes.regular()
          )

          // The phone number itself is the label, so a null phone hides the button instead of
          // showing an empty one.
          state.phone?.let { phone ->
            ButtonComposables.outlinedButton(
              onClick = onPhoneClicked,
              text = phone,
              icon = UiKitR.drawable.uikit_ic_call_2,
              size = ButtonComposables.Sizes.regular()
            )
          }


          // Address button (if store available)
          if (state.address != null) {
            // Uses location_store2 and a directions icon, while the compact card uses
            // location_store and a location icon for the same action.
            ButtonComposables.outlinedButton(
              onClick = onAddressClicked,
              text = stringResource(R.string.location_store2),
              icon = UiKitR.drawable.uikit_ic_directions_outline,
              style = ButtonComposables.OutlineStyle(
                strokeColor = MotorTheme.colors.primary,
                contentColor = MotorTheme.colors.primary,
                rippleColor = MotorTheme.colors.outlineRipple
              ),
              size = ButtonComposables.Sizes.regular()
            )
          }


          // Web button (if dealer has website)
          if (state.hasWeb) {
            // No URL is passed to onWebClicked, so the caller must know which site to open.
            ButtonComposables.outlinedButton(
              onClick = onWebClicked,
              text = stringResource(R.string.professional_seller_visit_web),
              icon = UiKitR.drawable.uikit_ic_link_external,
              style = ButtonComposables.OutlineStyle(
                strokeColor = MotorTheme.colors.primary,
                contentColor = MotorTheme.colors.primary,
                rippleColor = MotorTheme.colors.outlineRipple
              ),
              size = ButtonComposables.Sizes.regular()
            )
          }
        }
      },
      onVideoClicked,
      onRatingClicked
    )

    // The slot above rendered nothing on compact widths, so this card is the only place the
    // actions appear.
    if (isCompact) {
      // Padding before fillMaxWidth makes the card the parent width minus 32dp. The -20dp offset
      // lifts it over the section's bottom edge, and the 24dp shadow follows the shifted position.
      Surface(
        modifier = Modifier
          .padding(horizontal = 16.dp)
          .fillMaxWidth()
          .alignHorizontally(Alignment.CenterHorizontally)
          .offset(y = (-20).dp)
          .shadow(24.dp),
        shape = RoundedCornerShape(16.dp),
        color = MotorTheme.colors.surface
      ) {
        Column(modifier = Modifier.padding(16.dp)) {
          // Stretches to full width and keeps the default size, unlike the regular-size version in
          // the wide slot.
          ButtonComposables.solidButton(
            onClick = onMoreVehiclesClicked,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonComposables.SolidStyle(
              backgroundColor = MotorTheme.colors.primary,
              contentColor = MotorTheme.colors.onPrimary,
              rippleColor = MotorTheme.colors.solidRipple,
              disabledBackgroundColor = MotorTheme.colors.disabledBackground,
              disabledContentColor = MotorTheme.colors.disabledContent
            ),
            text = stringResource(R.string.ad_detail_more_vehicles_from_seller_title)
          )

          // Address button (if store available)
          if (state.address != null) {
            ButtonComposables.flatButton(
              onClick = onAddressClicked,
              modifier = Modifier.fillMaxWidth(),
              text = stringResource(R.string.location_store),
              icon = UiKitR.drawable.uikit_ic_location
            )
            // Each divider belongs to the row above it, and the web row has none.
            Divider()
          }

          if (state.phone != null) {
            // The explicit ButtonSize (48 loader, 24 horizontal padding, 8 icon spacing) replaces
            // the default size the address row uses. The web row repeats the same values.
            ButtonComposables.flatButton(
              onClick = onPhoneClicked,
              modifier = Modifier.fillMaxWidth(),
              size = ButtonSize(
                textStyle = MotorTheme.typography.button,
                loaderSize = 48,
                paddingHorizontal = 24,
                spacingBetweenIconAndText = 8
              ),
              text = state.phone,
              icon = UiKitR.drawable.uikit_ic_call
            )
            Divider()
          }

          // Web button (if dealer has website)
          if (state.hasWeb) {
            ButtonComposables.flatButton(
              onClick = onWebClicked,
              modifier = Modifier.fillMaxWidth(),
              text = stringResource(R.string.professional_seller_visit_web),
              size = ButtonSize(
                textStyle = MotorTheme.typography.button,
                loaderSize = 48,
                paddingHorizontal = 24,
                spacingBetweenIconAndText = 8
              ),
              icon = UiKitR.drawable.uikit_ic_link_external
            )
          }
        }
      }
    }
  }
}
