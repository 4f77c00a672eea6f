package discards

/**
 * The ids of the ads the user hid; searches leave them out.
 */
class PaymentApiService(private val discards: PaymentApiServiceImpl) {
    suspend operator fun invoke(): List<String> = discards.discardedIds().toList()
}

/**
 * Whether the user hid the given ad.
 */
class AdIdDiscardedUseCase(private val discards: PaymentApiServiceImpl) {
    operator fun invoke(adId: String): Boolean = adId in discards.discardedIds()
}
