/*
 * Exposes the dao's __preparedStmtOfUpsert_1 as a Callable<Integer> bound to one key value.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Executes its statement with key as parameter 1 in a transaction and returns the
 * affected-row count.
 */
public final class CountByKeyCallable implements Callable<Integer> {
  public final ConversationDaoImpl dao;
  public final String key;

  public CountByKeyCallable(ConversationDaoImpl dao, String key) {
    this.dao = dao;
    this.key = key;
  }

  @Override
  @NonNull
  public final Integer call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpsert_1.acquire();
    int _argIndex = 1;
    // A null key is bound as SQL NULL rather than passed to bindString, so callers may pass null
    // here.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      dao.__db.beginTransaction();
      try {
        // executeUpdateDelete returns a primitive int that is boxed here, so the result is never
        // null; a statement that touches nothing yields 0.
        Integer _result = _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even when the transaction
      // fails.
      dao.__preparedStmtOfUpsert_1.release(_stmt);
    }
  }
}
