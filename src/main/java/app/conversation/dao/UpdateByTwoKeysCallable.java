/*
 * Runs a ConversationAlertsUpdater statement with two string values in one transaction and returns
 * Unit.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs its statement with two parameters in one transaction; the affected-row count is
 * dropped.
 */
public final class UpdateByTwoKeysCallable implements Callable<Unit> {
  public final ConversationDaoImpl dao;

  public final String firstKey;

  public final String secondKey;

  public UpdateByTwoKeysCallable(ConversationDaoImpl dao, String firstKey, String secondKey) {
    this.dao = dao;
    this.firstKey = firstKey;
    this.secondKey = secondKey;
  }

  @Override
  @NonNull
  public final Unit call() {
    // Each call builds its own ConversationAlertsUpdater over dao.__db rather than using a dao
    // field; the statement is acquired from and released to that same instance.
    final ConversationAlertsUpdater statement = new ConversationAlertsUpdater(dao.__db);
    final SupportSQLiteStatement _stmt = statement.acquire();
    int _argIndex = 1;
    // Both values are bound with bindString and have no null branch, so firstKey and secondKey
    // must be non-null.
    _stmt.bindString(_argIndex, firstKey);
    _argIndex = 2;
    _stmt.bindString(_argIndex, secondKey);
    try {
      dao.__db.beginTransaction();
      try {
        // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the change
        // back.
        _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }
}
