package addetailui

import ad.detail.ui.PriceAssessmentSection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.PriceRankInfoSection
import model.PriceAssessment

/** The price assessment of a dealer's ad offered for reservation or renting: its rank only. */
@Composable
fun RentingPriceAssessmentSection(modifier: Modifier, assessment: PriceAssessment) {
    PriceRankInfoSection(modifier, assessment.rank)
}

/** The price assessment of a new vehicle, sold by a dealer. */
@Composable
fun NewVehiclePriceAssessmentSection(modifier: Modifier, assessment: PriceAssessment, price: Int) {
    PriceAssessmentSection(modifier, assessment, price, true, isNewVehicle = true)
}
