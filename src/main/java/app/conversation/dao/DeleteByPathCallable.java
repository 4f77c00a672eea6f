/*
 * Exposes the dao's __preparedStmtOfSavePartner as a Callable<Unit> for one key.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs its statement with key as parameter 1 in its own transaction; the row
 * count is dropped.
 */
public final class DeleteByPathCallable implements Callable<Unit> {
  public final ConversationDaoImpl dao;
  public final String key;

  public DeleteByPathCallable(ConversationDaoImpl dao, String key) {
    this.dao = dao;
    this.key = key;
  }

  @Override
  @NonNull
  public final Unit call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfSavePartner.acquire();
    int _argIndex = 1;
    // key is bound with bindString and has no null branch, so it must be non-null.
    _stmt.bindString(_argIndex, key);
    try {
      dao.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Success is marked only after execution returns, so endTransaction commits; a throw rolls
        // back instead.
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      // The statement goes back to the dao's holder whether the run succeeds or fails.
      dao.__preparedStmtOfSavePartner.release(_stmt);
    }
  }
}
