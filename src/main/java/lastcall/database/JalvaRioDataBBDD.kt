package lastcall.database

/**
 * The ads whose last call offer was seen, kept in the last-call-seen database.
 */
class JalvaRioDataBBDD(private val dao: JalvaRioDao) : JalvaRioDataSource {
    override suspend fun insert(adId: String): Any? = dao.insert(JalvaRio(adId))

    override suspend fun hasEverSeenThisLastCall(adId: String): Any? = dao.hasEverSeenThisLastCall(adId)
}
