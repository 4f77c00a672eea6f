package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import sqlite.SqlStatement;

/**
 * Executes conversationInsertion's parameterless statement in a transaction and returns the number
 * of rows it changed, as reported by executeUpdateDelete.
 */
public final class CountRowsCallable implements Callable<Integer> {
  public final MessagingDaoImpl dao;

  public CountRowsCallable(MessagingDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  @NonNull
  public final Integer call() {
    final SqlStatement _stmt = dao.conversationInsertion.acquire();
    try {
      dao.database.beginTransaction();
      try {
        Integer _result = _stmt.executeUpdateDelete();
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        dao.database.endTransaction();
      }
    } finally {
      dao.conversationInsertion.release(_stmt);
    }
  }
}
