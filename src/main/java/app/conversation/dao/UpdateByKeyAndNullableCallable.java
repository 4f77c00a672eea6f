/*
 * Exposes the dao's __preparedStmtOfUpdateConversationStatus as a Callable<Unit>, binding one
 * required and one optional string value.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs its statement inside a transaction with key as parameter 1 and
 * secondKey as parameter 2.
 */
public final class UpdateByKeyAndNullableCallable implements Callable<Unit> {
  public final ConversationDaoImpl dao;

  public final String key;

  public final String secondKey;

  public UpdateByKeyAndNullableCallable(ConversationDaoImpl dao, String key, String secondKey) {
    this.dao = dao;
    this.key = key;
    this.secondKey = secondKey;
  }

  @Override
  @NonNull
  public final Unit call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpdateConversationStatus.acquire();
    int _argIndex = 1;
    // key goes straight to bindString with no null branch, so it must be non-null.
    _stmt.bindString(_argIndex, key);
    _argIndex = 2;
    // Only secondKey may be null; in that case it is bound as SQL NULL in position 2.
    if (secondKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, secondKey);
    }

    try {
      dao.__db.beginTransaction();
      try {
        // The row count is dropped, so callers cannot tell whether any row changed.
        _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      // The statement returns to the dao's holder even if the transaction throws.
      dao.__preparedStmtOfUpdateConversationStatus.release(_stmt);
    }
  }
}
