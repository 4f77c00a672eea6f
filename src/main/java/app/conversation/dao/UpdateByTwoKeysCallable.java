package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SqlStatement;

/**
 * Runs userDeleteAll's statement with two parameters in one transaction; the affected-row count is
 * dropped.
 */
public final class UpdateByTwoKeysCallable implements Callable<Unit> {
  public final MessagingDaoImpl dao;

  public final String firstKey;

  public final String secondKey;

  public UpdateByTwoKeysCallable(MessagingDaoImpl dao, String firstKey, String secondKey) {
    this.dao = dao;
    this.firstKey = firstKey;
    this.secondKey = secondKey;
  }

  @Override
  @NonNull
  public final Unit call() {
    final SqlStatement _stmt = dao.userDeleteAll.acquire();
    int _argIndex = 1;
    // Both keys use bindString directly with no null branch; firstKey fills parameter 1 and
    // secondKey parameter 2.
    _stmt.bindString(_argIndex, firstKey);
    _argIndex = 2;
    _stmt.bindString(_argIndex, secondKey);
    try {
      dao.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        dao.database.setTransactionSuccessful();
        return Unit.a;
      } finally {
        dao.database.endTransaction();
      }
    } finally {
      dao.userDeleteAll.release(_stmt);
    }
  }
}
