package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SqlStatement;

/**
 * Runs userUpdater's statement with key as parameter 1 in its own transaction; the affected-row
 * count is dropped and Unit.a returned.
 */
public final class DeleteByKeyCallable implements Callable<Unit> {
  public final MessagingDaoImpl dao;
  public final String key;

  public DeleteByKeyCallable(MessagingDaoImpl dao, String key) {
    this.dao = dao;
    this.key = key;
  }

  @Override
  @NonNull
  public final Unit call() {
    final SqlStatement _stmt = dao.userUpdater.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, key);
    try {
      dao.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        dao.database.setTransactionSuccessful();
        return Unit.a;
      } finally {
        // If execution throws, the success mark is skipped and the transaction ends without
        // committing.
        dao.database.endTransaction();
      }
    } finally {
      dao.userUpdater.release(_stmt);
    }
  }
}
