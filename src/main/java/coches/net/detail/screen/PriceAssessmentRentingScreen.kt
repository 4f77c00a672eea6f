/*
 * Hosts the renting price assessment section in an Android view, fed by the professional
 * assessment item passed to updateComponent.
 */
package coches.net.detail.screen

import ad.detail.AdDetailItem
import addetailui.RentingPriceAssessmentSection
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import org.koin.core.component.KoinComponent

class PriceAssessmentRentingScreen(context: Context) : AbstractComposeView(context), KoinComponent {
    /**
     * Null until updateComponent runs, so Content draws nothing before then. Each update replaces
     * the item and redraws the section, which receives only its assessment.
     */
    private var state by mutableStateOf<AdDetailItem.ProfessionalAssessment?>(null)
    @Composable
    override fun Content() {
        val state = this.state ?: return
        RentingPriceAssessmentSection(Modifier.padding(16.dp), state.assessment)
    }
    fun updateComponent(component: AdDetailItem.ProfessionalAssessment) {
        state = component
    }
}
