/*
 * Exposes the dao's __preparedStmtOfSaveConversation as a Callable<Unit> for one key, for callers
 * that need completion and not a count.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs its statement with key as parameter 1 in its own transaction; the affected-row
 * count is dropped and Unit returned.
 */
public final class DeleteByKeyCallable implements Callable<Unit> {
  public final ConversationDaoImpl dao;
  public final String key;

  public DeleteByKeyCallable(ConversationDaoImpl dao, String key) {
    this.dao = dao;
    this.key = key;
  }

  @Override
  @NonNull
  public final Unit call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfSaveConversation.acquire();
    int _argIndex = 1;
    // There is no null branch here, unlike CountByKeyCallable, so key must be non-null when call()
    // runs.
    _stmt.bindString(_argIndex, key);
    try {
      dao.__db.beginTransaction();
      try {
        // The count is ignored, but an exception still skips setTransactionSuccessful, so the
        // change rolls back.
        _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      dao.__preparedStmtOfSaveConversation.release(_stmt);
    }
  }
}
