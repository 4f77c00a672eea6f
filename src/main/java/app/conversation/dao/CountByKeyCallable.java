package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import sqlite.SqlStatement;

/**
 * Executes partnerInsertion's statement with key as parameter 1 in a transaction and returns the
 * affected-row count.
 */
public final class CountByKeyCallable implements Callable<Integer> {
  public final MessagingDaoImpl dao;
  public final String key;

  public CountByKeyCallable(MessagingDaoImpl dao, String key) {
    this.dao = dao;
    this.key = key;
  }

  @Override
  @NonNull
  public final Integer call() {
    final SqlStatement _stmt = dao.partnerInsertion.acquire();
    int _argIndex = 1;
    // A null key is accepted and binds SQL NULL instead.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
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
      dao.partnerInsertion.release(_stmt);
    }
  }
}
