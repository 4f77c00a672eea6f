package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SqlStatement;

/**
 * Runs conversationItemUpdater's statement with four parameters, bound in field order, inside one
 * transaction; returns Unit.a and drops the row count.
 */
public final class UpdateByFourKeysCallable implements Callable<Unit> {
  public final MessagingDaoImpl dao;

  public final String firstKey;

  public final String secondKey;

  public final String thirdKey;

  public final String fourthKey;

  public UpdateByFourKeysCallable(MessagingDaoImpl dao, String firstKey, String secondKey, String thirdKey,
      String fourthKey) {
    this.dao = dao;
    this.firstKey = firstKey;
    this.secondKey = secondKey;
    this.thirdKey = thirdKey;
    this.fourthKey = fourthKey;
  }

  @Override
  @NonNull
  public final Unit call() {
    final SqlStatement _stmt = dao.conversationItemUpdater.acquire();
    // None of the four keys has a null branch, and swapping constructor arguments changes which
    // placeholder each fills.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, firstKey);
    _argIndex = 2;
    _stmt.bindString(_argIndex, secondKey);
    _argIndex = 3;
    _stmt.bindString(_argIndex, thirdKey);
    _argIndex = 4;
    _stmt.bindString(_argIndex, fourthKey);
    try {
      dao.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Reached only if execution did not throw; otherwise endTransaction closes the transaction
        // uncommitted.
        dao.database.setTransactionSuccessful();
        return Unit.a;
      } finally {
        dao.database.endTransaction();
      }
    } finally {
      dao.conversationItemUpdater.release(_stmt);
    }
  }
}
