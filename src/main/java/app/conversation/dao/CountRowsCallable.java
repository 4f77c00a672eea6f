package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Executes its parameterless statement in a transaction and returns the number
 * of rows it changed, as reported by executeUpdateDelete.
 */
public final class CountRowsCallable implements Callable<Integer> {
  public final ConversationDaoImpl dao;

  public CountRowsCallable(ConversationDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  @NonNull
  public final Integer call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpsert.acquire();
    try {
      dao.__db.beginTransaction();
      try {
        Integer _result = _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      dao.__preparedStmtOfUpsert.release(_stmt);
    }
  }
}
