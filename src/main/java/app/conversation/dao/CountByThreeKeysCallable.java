/*
 * Exposes the dao's __preparedStmtOfUpdateConversationFields as a Callable<Integer>. It binds
 * three values by position, runs them in one transaction and hands the statement back to the dao's
 * holder afterwards.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Executes its statement with three string parameters in one transaction and returns
 * how many rows it changed.
 */
public final class CountByThreeKeysCallable implements Callable<Integer> {
  public final ConversationDaoImpl dao;
  public final String firstKey;
  public final String secondKey;
  public final String thirdKey;

  public CountByThreeKeysCallable(ConversationDaoImpl dao, String firstKey, String secondKey, String thirdKey) {
    this.dao = dao;
    this.firstKey = firstKey;
    this.secondKey = secondKey;
    this.thirdKey = thirdKey;
  }

  @Override
  @NonNull
  public final Integer call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpdateConversationFields.acquire();
    // Binding follows field order, firstKey to 1, secondKey to 2 and thirdKey to 3, so swapping
    // constructor arguments changes which placeholder each value fills.
    int _argIndex = 1;
    // Each parameter gets the same null check: null becomes SQL NULL, so any of the three may be
    // null.
    if (firstKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firstKey);
    }

    _argIndex = 2;
    if (secondKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, secondKey);
    }

    _argIndex = 3;
    if (thirdKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thirdKey);
    }

    try {
      dao.__db.beginTransaction();
      try {
        // The boxed int is never null; a run that changes nothing returns 0.
        Integer _result = _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      dao.__preparedStmtOfUpdateConversationFields.release(_stmt);
    }
  }
}
