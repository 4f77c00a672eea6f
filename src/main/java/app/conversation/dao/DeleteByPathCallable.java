package app.conversation.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SqlStatement;

/**
 * Runs conversationDeleteAll's statement with key as parameter 1 in its own transaction; the row
 * count is dropped.
 */
public final class DeleteByPathCallable implements Callable<Unit> {
  public final MessagingDaoImpl dao;
  public final String key;

  public DeleteByPathCallable(MessagingDaoImpl dao, String key) {
    this.dao = dao;
    this.key = key;
  }

  @Override
  @NonNull
  public final Unit call() {
    final SqlStatement _stmt = dao.conversationDeleteAll.acquire();
    int _argIndex = 1;
    // Unlike the nullable binds elsewhere, key goes straight to bindString with no null branch.
    _stmt.bindString(_argIndex, key);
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
      dao.conversationDeleteAll.release(_stmt);
    }
  }
}
