/*
 * Declares the purchases database and the DAO it exposes.
 */
package com.fenlelia.motor.products.persistance

import androidx.room.RoomDatabase
import purchases.PurchaseDao

abstract class PaymentsDatabase : RoomDatabase() {

    abstract fun getPurchaseDao(): PurchaseDao

}
