package jalvario

import lastcall.database.JalvaRioDataSource

/** Remembers that the last call offer of an ad was shown, so it is not offered again. */
class SaveJalvaRioUseCase(private val dataSource: JalvaRioDataSource) {
    suspend operator fun invoke(adId: String) {
        dataSource.insert(adId)
    }
}
