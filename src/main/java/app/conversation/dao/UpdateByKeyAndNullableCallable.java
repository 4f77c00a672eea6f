package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SqlStatement;

/**
 * Runs conversationPartnerUpdater's statement inside a transaction with key as parameter 1 and
 * secondKey as parameter 2.
 */
public final class UpdateByKeyAndNullableCallable implements Callable<Unit> {
  public final MessagingDaoImpl dao;

  public final String key;

  public final String secondKey;

  public UpdateByKeyAndNullableCallable(MessagingDaoImpl dao, String key, String secondKey) {
    this.dao = dao;
    this.key = key;
    this.secondKey = secondKey;
  }

  @Override
  @NonNull
  public final Unit call() {
    final SqlStatement _stmt = dao.conversationPartnerUpdater.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, key);
    _argIndex = 2;
    // Only secondKey may be null, in which case SQL NULL is bound; key has no such branch.
    if (secondKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, secondKey);
    }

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
      dao.conversationPartnerUpdater.release(_stmt);
    }
  }
}
