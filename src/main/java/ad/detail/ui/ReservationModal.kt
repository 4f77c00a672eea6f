/*
 * Builds the reservation panel for an ad detail screen as a Compose layout, in one of two variants
 * chosen by a boolean. ReservationScreen wraps the chosen variant in a full-width PaddedContainer
 * and passes both callbacks to it unchanged. Each variant is a single Column with a caption, a
 * title, four icon-and-text rows, a full-width solid button that calls onReservationClick, a link
 * line whose "CONDITIONS" tag calls onSeeConditionsClick, and a centred footer of caption text
 * plus a logo image. Nothing here holds state; every value comes from string, drawable and theme
 * resources.
 */
package ad.detail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.AnnotatedLinkText
import app.ui.button.ButtonComposables
import app.ui.button.ButtonSize
import app.ui.button.PaddedContainer
import app.ui.compose2.htmlStringResource
import com.fenlelia.motor.features.addetail.R
import motor.theme.ThemeProvider

/**
 * Entry point that picks the panel variant: isEnabled true renders NewFlowReservationModal, false
 * renders ReservationModal. Callers supply the callbacks once and both variants receive the same
 * two lambdas.
 */
@Composable
fun ReservationScreen(
    onReservationClick: () -> Unit,
    onSeeConditionsClick: () -> Unit,
    isEnabled: Boolean
) {
    // wrapContentHeight lets the container's height follow the Column inside it, so the panel is
    // only as tall as its texts, rows, button and footer need.
    PaddedContainer(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    ) {
        // The flag selects which variant of the reservation modal is shown
        if (isEnabled) {
            NewFlowReservationModal(
                onReservationClick = onReservationClick,
                onSeeConditionsClick = onSeeConditionsClick
            )
        } else {
            ReservationModal(
                onReservationClick = onReservationClick,
                onSeeConditionsClick = onSeeConditionsClick
            )
        }
    }
}

/**
 * Older variant of the panel. Vertical rhythm comes only from per-child padding: caption 8dp top,
 * title 8dp top and 32dp bottom, rows 24dp apart, then 32dp before the button (16dp row bottom
 * plus 16dp button top), 20dp to the link, and 28dp from link to footer (12dp plus 16dp).
 */
@Composable
fun ReservationModal(
    onReservationClick: () -> Unit,
    onSeeConditionsClick: () -> Unit
) {
    // RectangleShape keeps the surface background square-cornered; the Column adds no horizontal
    // padding of its own.
    Column(
        modifier = Modifier
            .background(ThemeProvider.colors.surface, shape = RectangleShape)
    ) {
        // align(Start) places the text by layout direction while TextAlign.Left fixes the
        // alignment inside the text box, so in a right-to-left locale the block moves to the right
        // but its lines stay left-aligned.
        Text(
            text = stringResource(id = R.string.reservation_modal_caption),
            color = ThemeProvider.colors.textSecondary,
            style = ThemeProvider.typography.captionStyle(),
            textAlign = TextAlign.Left,
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.Start)
        )
        Text(
            text = stringResource(id = R.string.reservation_modal_title),
            color = ThemeProvider.colors.textPrimary,
            style = ThemeProvider.typography.titleStyle(),
            textAlign = TextAlign.Left,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 32.dp)
                .align(Alignment.Start)
        )
        // The first row has no top padding because the title's 32dp bottom padding already
        // separates them.
        Row(
            modifier = Modifier
        ) {
            // Each icon is pinned to the top of its row so it stays beside the first line when the
            // description wraps onto several lines.
            Image(
                painter = painterResource(R.drawable.ic_circle_check),
                contentDescription = "Reserva",
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(20.dp)
                    .width(20.dp)
            )
            // The four descriptions are read through htmlStringResource, while caption and title
            // use stringResource, so markup inside these string resources is interpreted only in
            // the rows.
            Text(
                text = htmlStringResource(id = R.string.reservation_modal_desc_1),
                color = ThemeProvider.colors.textPrimary,
                style = ThemeProvider.typography.bodyStyle(),
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .padding(start = 16.dp)
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_payment_eur),
                contentDescription = "Importe",
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(20.dp)
                    .width(20.dp)
            )
            Text(
                text = htmlStringResource(id = R.string.reservation_modal_desc_2),
                color = ThemeProvider.colors.textPrimary,
                style = ThemeProvider.typography.bodyStyle(),
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .padding(start = 16.dp)
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_calendar),
                contentDescription = "Contacto",
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(20.dp)
                    .width(20.dp)
            )
            Text(
                text = htmlStringResource(id = R.string.reservation_modal_desc_3),
                color = ThemeProvider.colors.textPrimary,
                style = ThemeProvider.typography.bodyStyle(),
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .padding(start = 16.dp)
            )
        }
        // Bottom padding of 16dp here combines with the button's 16dp top padding to give a 32dp
        // gap before the button.
        Row(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 16.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_safe_lock),
                contentDescription = "Contacto",
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(20.dp)
                    .width(20.dp)
            )
            Text(
                text = htmlStringResource(id = R.string.reservation_modal_desc_4),
                color = ThemeProvider.colors.textPrimary,
                style = ThemeProvider.typography.bodyStyle(),
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .padding(start = 16.dp)
            )
        }
        // Positional arguments are the click handler, modifier and label. This variant passes an
        // explicit SolidStyle built from the theme's primary colour set, whereas
        // NewFlowReservationModal leaves style to the function's default.
        ButtonComposables.solidButton(
            onReservationClick,
            Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            stringResource(id = R.string.reservation_title_button),
            style = ButtonComposables.SolidStyle(
                ThemeProvider.colors.primary,
                ThemeProvider.colors.onPrimary,
                ThemeProvider.colors.primaryPressed,
                ThemeProvider.colors.primaryDisabled,
                ThemeProvider.colors.onPrimary
            ),
            size = ButtonSize(
                textStyle = ThemeProvider.typography.buttonStyle(),
                height = 48.dp
            ),
        )
        // The links map uses the whole fullText string as its key, so the entire line is one
        // clickable span tagged "CONDITIONS". Clicks deliver that tag to onLinkClick.
        AnnotatedLinkText(
            fullText = stringResource(id = R.string.reservation_modal_link),
            modifier = Modifier
                .padding(top = 20.dp, bottom = 12.dp)
                .align(Alignment.CenterHorizontally),
            style = ThemeProvider.typography.bodyStyle(),
            links = mapOf(pair = Pair(first = stringResource(id = R.string.reservation_modal_link), second = "CONDITIONS")),
            onLinkClick = remember<(String) -> Unit>(onSeeConditionsClick) {
                {
                    // Only the exact "CONDITIONS" tag triggers the callback; any other tag falls
                    // through and does nothing. Adding a link means adding both a map entry and a
                    // branch here with the same tag string.
                    when(it) {
                        "CONDITIONS" -> onSeeConditionsClick()
                    }
                }
            }
        )
        // fillMaxWidth plus Arrangement.Center centres the text-and-logo pair as one group across
        // the full width.
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp)
        ) {
            // The 8dp end padding is the only gap between the footer text and the 60x15dp logo.
            Text(
                text = stringResource(id = R.string.reservation_desc_detail_modal),
                color = ThemeProvider.colors.textTertiary,
                textAlign = TextAlign.Center,
                style = ThemeProvider.typography.captionStyle(),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp)
            )
            Image(
                painter = painterResource(R.drawable.ic_santander),
                contentDescription = "Reserva",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(15.dp)
                    .width(60.dp)
            )
        }
    }
}

/**
 * Newer variant of the panel, laid out like ReservationModal with the same caption, link and
 * footer text. It differs in its title, row texts and button label (the _new_flow resources), in
 * its row icons (24dp instead of 20dp), in using the default button style and in showing a wider
 * footer logo.
 */
@Composable
fun NewFlowReservationModal(
    onReservationClick: () -> Unit,
    onSeeConditionsClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(ThemeProvider.colors.surface, shape = RectangleShape)
    ) {
        Text(
            text = stringResource(id = R.string.reservation_modal_caption),
            color = ThemeProvider.colors.textSecondary,
            style = ThemeProvider.typography.captionStyle(),
            textAlign = TextAlign.Left,
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.Start)
        )
        Text(
            text = stringResource(id = R.string.reservation_modal_title_new_flow),
            color = ThemeProvider.colors.textPrimary,
            style = ThemeProvider.typography.titleStyle(),
            textAlign = TextAlign.Left,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 32.dp)
                .align(Alignment.Start)
        )

        // Icons here are 24dp, so each row is at least 24dp tall before its text is measured.
        Row(
            modifier = Modifier
        ) {
            Image(
                painter = painterResource(R.drawable.ic_lock_reservation),
                contentDescription = "Reserva",
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(24.dp)
                    .width(24.dp)
            )
            Text(
                text = htmlStringResource(id = R.string.reservation_modal_desc_1_new_flow),
                color = ThemeProvider.colors.textPrimary,
                style = ThemeProvider.typography.bodyStyle(),
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .padding(start = 16.dp)
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_calendarcar),
                contentDescription = "Importe",
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(24.dp)
                    .width(24.dp)
            )
            Text(
                text = htmlStringResource(id = R.string.reservation_modal_desc_2_new_flow),
                color = ThemeProvider.colors.textPrimary,
                style = ThemeProvider.typography.bodyStyle(),
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .padding(start = 16.dp)
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_circlecheck),
                contentDescription = "Contacto",
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(24.dp)
                    .width(24.dp)
            )
            // Only this row's text is centred vertically against its icon; the other rows keep
            // their text at the row's top edge beside a top-aligned icon.
            Text(
                text = htmlStringResource(id = R.string.reservation_modal_desc_3_new_flow),
                color = ThemeProvider.colors.textPrimary,
                style = ThemeProvider.typography.bodyStyle(),
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 16.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_refund),
                contentDescription = "Contacto",
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(24.dp)
                    .width(24.dp)
            )
            Text(
                text = htmlStringResource(id = R.string.reservation_modal_desc_4_new_flow),
                color = ThemeProvider.colors.textPrimary,
                style = ThemeProvider.typography.bodyStyle(),
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .padding(start = 16.dp)
            )
        }
        // No style argument is passed, so the button's colours come from solidButton's default
        // rather than the theme's explicit primary SolidStyle used in the other variant.
        ButtonComposables.solidButton(
            onReservationClick,
            Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            stringResource(id = R.string.reservation_title_button_new_flow),
            size = ButtonSize(
                textStyle = ThemeProvider.typography.buttonStyle(),
                height = 48.dp
            ),
        )
        // Same single-span "CONDITIONS" link as in ReservationModal; the remember key and the tag
        // handling behave identically.
        AnnotatedLinkText(
            fullText = stringResource(id = R.string.reservation_modal_link),
            modifier = Modifier
                .padding(top = 20.dp, bottom = 12.dp)
                .align(Alignment.CenterHorizontally),
            style = ThemeProvider.typography.bodyStyle(),
            links = mapOf(pair = Pair(first = stringResource(id = R.string.reservation_modal_link), second = "CONDITIONS")),
            onLinkClick = remember<(String) -> Unit>(onSeeConditionsClick) {
                {
                    when(it) {
                        "CONDITIONS" -> onSeeConditionsClick()
                    }
                }
            }
        )
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp)
        ) {
            // Unlike the other footer, this text has no end padding, so the caption text sits
            // directly against the 135x16dp logo inside the centred row.
            Text(
                text = stringResource(id = R.string.reservation_desc_detail_modal),
                color = ThemeProvider.colors.textTertiary,
                textAlign = TextAlign.Center,
                style = ThemeProvider.typography.captionStyle(),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
            Image(
                painter = painterResource(R.drawable.ic_rapidpay),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(16.dp)
                    .width(135.dp)
            )
        }
    }
}
