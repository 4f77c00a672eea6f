/*
 * One row of the `purchases` table: a null id is filled in by the database on insert, four text
 * fields are required, order id and token may be null, and the status is kept in the state column.
 */
package purchases

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchases")
data class PurchaseEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    @ColumnInfo(name = "ad_id")
    val adId: String,
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "sku")
    val storeProductId: String,
    @ColumnInfo(name = "product_id")
    val productId: String,
    @ColumnInfo(name = "order_id")
    val orderId: String?,
    @ColumnInfo(name = "token")
    val token: String?,
    @ColumnInfo(name = "state")
    val status: PurchaseStatus
)
