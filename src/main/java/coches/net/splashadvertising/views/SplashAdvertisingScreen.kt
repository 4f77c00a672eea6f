/*
 * Draws the splash screen as a full-screen white box. The campaign's image is added, cropped to
 * fill it, only when a campaign is given, and the campaign's id serves as its content description.
 */
package coches.net.splashadvertising.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import splashcampaign.SplashCampaign

/** The splash screen: blank until a campaign comes, then the campaign's image over the whole screen. */
@Composable
fun SplashAdvertisingScreen(campaign: SplashCampaign? = null) {
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        if (campaign != null) {
            // The image loads asynchronously from imageUrl, so the white background shows until it
            // arrives.
            AsyncImage(
                model = campaign.imageUrl,
                contentDescription = campaign.id,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
