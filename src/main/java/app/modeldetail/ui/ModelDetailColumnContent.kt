/*
 * Builds the model detail page as lazy-list items in a fixed order. It starts with an item from
 * the make and model names, then the tracking details, the gallery and the header. Optional
 * sections for price and offers, competitors, and best offer follow, and an empty item closes the
 * list. Each section's composable is captured in a lambda and runs only when the list composes
 * that item, using the values passed to the constructor.
 */
package app.modeldetail.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.filter.FilterState
import app.modeldetail.vc.FinanceInfo
import app.modeldetail.vc.HeaderInfo
import app.modeldetail.vc.OfferInfo
import app.modeldetail.vc.PriceInfo
import app.modeldetail.vc.TrackingDetailTarget

class ModelDetailColumnContent(
    private val makeName: String,
    private val modelName: String,
    private val priceText: String,
    private val yearText: String,
    private val mileageText: String,
    private val fuelText: String,
    private val gearboxText: String,
    private val bodyText: String,
    private val colorText: String,
    private val isNew: Boolean,
    private val galleryImages: List<String>,
    private val focusedImageId: String,
    private val onGalleryMoved: (Int) -> Unit,
    private val onGalleryFullscreen: () -> Unit,
    private val headerInfo: HeaderInfo,
    private val primaryOffers: List<OfferInfo>,
    private val secondaryOffers: List<OfferInfo>,
    private val priceInfo: PriceInfo?,
    private val financeInfo: FinanceInfo,
    private val onFinanceClick: (FinanceInfo) -> Unit,
    private val onFinanceInfoClick: () -> Unit,
    private val competitors: List<CompetitorItem>,
    private val competitorsState: FilterState,
    private val onCompetitorClick: (String, String) -> Unit,
    private val hideBestOffer: Boolean,
    private val bestOffer: OfferInfo?,
    private val guarantoAlternativeOffer: OfferInfo?,
    private val onBestOfferInteraction: (OfferInfo) -> Unit,
    private val onBestOfferOpenWebsite: () -> Unit,
    private val onGuarantoAlternativeOfferClick: () -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        p1.item(key = null) {
            AdDetailReducer(
                makeName,
                modelName,
            )
        }
        // Built once per invoke and captured by the item lambda below.
        val detailTarget = TrackingDetailTarget(
            priceText = priceText, yearText = yearText, mileageText = mileageText, fuelText = fuelText, isNew = isNew, gearboxText = gearboxText, bodyText = bodyText, colorText = colorText
        )
        p1.item {
            OnConfirmCallback(detailTarget)
        }
        p1.item {
            OnShareCallback(
                galleryImages, focusedImageId, onGalleryFullscreen, onGalleryMoved
            )
        }
        // Make and model are joined with one space, so "A" and "B" give "A B".
        val joinedName = "$makeName $modelName"
        p1.item {
            ScreenContent(joinedName, headerInfo)
        }
        // && binds tighter than ||, so this section shows when both offer lists are non-empty, or
        // whenever priceInfo is non-null. For example, one empty list with a null priceInfo hides
        // it.
        if (primaryOffers.isNotEmpty() && secondaryOffers.isNotEmpty() || priceInfo != null) {
            p1.item {
                OnPhotoCallback(
                    priceInfo, onFinanceClick, financeInfo, primaryOffers, secondaryOffers, onFinanceInfoClick
                )
            }
        }
        if (competitors.isNotEmpty()) {
            // Competitors and best offer get stable keys from InsertionResult; the other items are
            // keyed by position.
            p1.item(key = InsertionResult.COMPETITORS) {
                CompetitorsContent(makeName, modelName, competitorsState, competitors, onCompetitorClick)
            }
        }
        // hideBestOffer overrides both offers; otherwise at least one of them must be non-null.
        if (!hideBestOffer) {
            if (bestOffer != null || guarantoAlternativeOffer != null) {
                p1.item(key = InsertionResult.BEST_OFFER) {
                    BestOfferContent(
                        bestOffer, guarantoAlternativeOffer, onBestOfferInteraction, onGuarantoAlternativeOfferClick, onBestOfferOpenWebsite
                    )
                }
            }
        }
        p1.item(key = null) { }
    }
}
