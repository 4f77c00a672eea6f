/*
 * Reusable Room update that rewrites the item fields of every conversation with a given itemId and
 * sets isAvailable back to 1. Nine values are bound in placeholder order, with itemId bound tenth.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateItemDetailsQuery extends SharedSQLiteStatement {
    @NonNull
    @Override
    public final String createQuery() {
        return "update conversations set itemType = ?, itemPrice = ? , itemImage = ? , itemName = ? , itemIntegration = ? , itemCategoryIds = ? , itemOwnerId = ? , itemOwnerType =? ,  itemCustomParameters =?, isAvailable = 1 where itemId == ?";
    }

    public UpdateItemDetailsQuery(final RoomDatabase database) {
        super(database);
    }
}
