package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import sqlite.SqlStatement;

/**
 * Executes partnerDeleteAll's parameterless statement in a transaction and returns the
 * affected-row count from executeUpdateDelete.
 */
public final class CountAllCallable implements Callable<Integer> {
  public final MessagingDaoImpl dao;

  public CountAllCallable(MessagingDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  @NonNull
  public final Integer call() {
    final SqlStatement _stmt = dao.partnerDeleteAll.acquire();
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
      dao.partnerDeleteAll.release(_stmt);
    }
  }
}
