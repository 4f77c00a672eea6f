/*
 * Maps a professional seller to its phone, throwing IllegalArgumentException when phone is null.
 */
package dealer.phone

import model.DealerInfoResult
import reactive.ResultMapper

object DealerPhoneExtractor : ResultMapper<DealerInfoResult.ProfessionalSeller, String> {
    override fun apply(dealerInfo: DealerInfoResult.ProfessionalSeller): String = requireNotNull(dealerInfo.phone)
}
