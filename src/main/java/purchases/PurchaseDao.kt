package purchases

/**
 * The Play purchases the app has recorded, until the backend has confirmed them.
 */
interface PurchaseDao {
    fun insert(purchase: PurchaseEntity)

    fun delete(purchase: PurchaseEntity)

    fun getPurchasesByState(status: PurchaseStatus): List<PurchaseEntity>

    fun getPendingPurchasesBySku(sku: String?): List<PurchaseEntity>
}
