/*
 * Exposes the dao's __preparedStmtOfUpdateConversationFields_1 as a Callable<Unit> that applies
 * one update of four string values. The four values are bound by position before the transaction
 * opens.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs its statement with four parameters, bound in field order, inside one
 * transaction; returns Unit and drops the row count.
 */
public final class UpdateByFourKeysCallable implements Callable<Unit> {
  public final ConversationDaoImpl dao;

  public final String firstKey;

  public final String secondKey;

  public final String thirdKey;

  public final String fourthKey;

  public UpdateByFourKeysCallable(ConversationDaoImpl dao, String firstKey, String secondKey, String thirdKey,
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
    // The statement is borrowed from the dao's shared holder and returned in the outer finally.
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpdateConversationFields_1.acquire();
    int _argIndex = 1;
    // None of the four bindings has a null branch, so every key must be non-null; their order
    // fixes which placeholder, 1 to 4, each value fills.
    _stmt.bindString(_argIndex, firstKey);
    _argIndex = 2;
    _stmt.bindString(_argIndex, secondKey);
    _argIndex = 3;
    _stmt.bindString(_argIndex, thirdKey);
    _argIndex = 4;
    _stmt.bindString(_argIndex, fourthKey);
    try {
      dao.__db.beginTransaction();
      try {
        // The row count is discarded; an exception here skips setTransactionSuccessful, and
        // endTransaction then rolls back.
        _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      dao.__preparedStmtOfUpdateConversationFields_1.release(_stmt);
    }
  }
}
