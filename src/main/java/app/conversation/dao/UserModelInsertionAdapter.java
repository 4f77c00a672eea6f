/*
 * Tells Room how to write a UserModel into the user table: createQuery supplies the SQL and bind
 * fills its five placeholders from the model's getters.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.fenlelia.messaging.core.common.data.database.model.UserModel;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserModelInsertionAdapter extends EntityInsertionAdapter<UserModel> {
  public UserModelInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // OR REPLACE means inserting a model whose key matches an existing row replaces that row
    // instead of failing; the column order here fixes bind indices 1 to 5.
    return "INSERT OR REPLACE INTO `user` (`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`,`id`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull UserModel value) {
    // Each nullable string is bound as SQL NULL when absent, rather than passed to bindString.
    if (value.getName() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getName());
    }

    // receiveEmail is stored as an integer: true gives 1, false gives 0, and null gives SQL NULL;
    // the Kind-0 reader in MultiQueryCallable turns it back to a Boolean.
    final Integer _tmp = value.getReceiveEmail() == null ? null : (value.getReceiveEmail() ? 1 : 0);
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, _tmp);
    }

    if (value.getProfilePictureUrl() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getProfilePictureUrl());
    }

    if (value.getOldestPageHash() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getOldestPageHash());
    }

    // id is read as a primitive long and always bound, never as NULL.
    statement.bindLong(5, value.getId());
  }
}
