/*
 * Runs a prepared RoomSQLiteQuery against one of two DAOs and maps the cursor either to one
 * UserModel or to a list of LastViewedDetailForBraze. kind picks both the database and the
 * mapping. A kind-0 run closes the cursor and releases the query inside call(), so that instance
 * serves one run. Other kinds close only the cursor and keep the query for further runs, and
 * finalize releases it when kind is 1.
 */
package app.conversation.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;

import app.search2.LastViewedDaoImpl;
import app.search2.LastViewedDetailForBraze;

import com.fenlelia.messaging.core.common.data.database.model.UserModel;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import conversion.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class MultiQueryCallable implements Callable<Object> {
  // 0: single user row from a ConversationDaoImpl, otherwise: last-viewed ads from a LastViewedDaoImpl
  public final int kind;
  /**
   * Cast in call() to ConversationDaoImpl or LastViewedDaoImpl according to kind; a type that does
   * not match kind throws ClassCastException.
   */
  public final Object owner;
  /**
   * Released inside call() for kind 0, and in finalize for kind 1.
   */
  public final RoomSQLiteQuery query;

  public MultiQueryCallable(Object owner, RoomSQLiteQuery query, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.query = query;
  }

  @Override
  @Nullable
  public final Object call() {
    // Any kind other than 0 takes the default branch, so 1 and, for example, 5 both produce the
    // list.
    switch (kind) {
      case 0: {
        // For kind 0, owner must be a ConversationDaoImpl.
        final Cursor cursor = DBUtil.query(((ConversationDaoImpl) owner).__db, query, false, null);
        try {
          // Column indices are looked up by name once before any row is read; a missing column
          // throws IllegalArgumentException and the finally still closes the cursor.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfReceiveEmail = CursorUtil.getColumnIndexOrThrow(cursor, "receiveEmail");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(cursor, "profilePictureUrl");
          final int _cursorIndexOfOldestPageHash = CursorUtil.getColumnIndexOrThrow(cursor, "oldestPageHash");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final UserModel _result;
          // Only the first row is mapped: further rows are ignored, and an empty result makes
          // call() return null.
          if (cursor.moveToFirst()) {
            _result = new UserModel();
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final Integer _tmpReceiveEmail;
            if (cursor.isNull(_cursorIndexOfReceiveEmail)) {
              _tmpReceiveEmail = null;
            } else {
              _tmpReceiveEmail = cursor.getInt(_cursorIndexOfReceiveEmail);
            }
            // receiveEmail is stored as an integer: NULL stays null, 0 becomes false, and any
            // other value, for example 1 or 2, becomes true.
            _result.setReceiveEmail(_tmpReceiveEmail == null ? null : _tmpReceiveEmail != 0);
            final String _tmpProfilePictureUrl;
            if (cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            _result.setProfilePictureUrl(_tmpProfilePictureUrl);
            final String _tmpOldestPageHash;
            if (cursor.isNull(_cursorIndexOfOldestPageHash)) {
              _tmpOldestPageHash = null;
            } else {
              _tmpOldestPageHash = cursor.getString(_cursorIndexOfOldestPageHash);
            }
            _result.setOldestPageHash(_tmpOldestPageHash);
            final long _tmpId;
            // id has no isNull check, unlike the other columns, and is always set on the model.
            _tmpId = cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both run even if mapping
          // throws, so this instance's query cannot be run again afterwards.
          cursor.close();
          query.release();
        }
      }
      default: {
        // The same DBUtil call is used, but against the LastViewedDaoImpl's database field.
        final Cursor cursor = DBUtil.query(((LastViewedDaoImpl) owner).database, query, false, null);
        try {
          final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
          final int _cursorIndexOfFinancedPrice = CursorUtil.getColumnIndexOrThrow(cursor, "financedPrice");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(cursor, "province");
          final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(cursor, "fuelType");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "year");
          final int _cursorIndexOfMainPhotoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "mainPhotoUrl");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
          final int _cursorIndexOfKm = CursorUtil.getColumnIndexOrThrow(cursor, "km");
          final int _cursorIndexOfWarranty = CursorUtil.getColumnIndexOrThrow(cursor, "warranty");
          final int _cursorIndexOfTaxes = CursorUtil.getColumnIndexOrThrow(cursor, "taxes");
          final int _cursorIndexOfAdUserId = CursorUtil.getColumnIndexOrThrow(cursor, "adUserId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
          // Presizing to getCount fits every row, so adding rows never grows the list.
          final ArrayList<LastViewedDetailForBraze> _result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            // Unlike the kind-0 branch, these columns are read without isNull checks.
            final String _tmpAdId = cursor.getString(_cursorIndexOfAdId);
            final String _tmpPrice = cursor.getString(_cursorIndexOfPrice);
            final String _tmpFinancedPrice = cursor.getString(_cursorIndexOfFinancedPrice);
            final String _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            final String _tmpProvince = cursor.getString(_cursorIndexOfProvince);
            final String _tmpFuelType = cursor.getString(_cursorIndexOfFuelType);
            final String _tmpYear = cursor.getString(_cursorIndexOfYear);
            final String _tmpMainPhotoUrl = cursor.getString(_cursorIndexOfMainPhotoUrl);
            final String _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            final String _tmpKm = cursor.getString(_cursorIndexOfKm);
            final String _tmpWarranty = cursor.getString(_cursorIndexOfWarranty);
            final String _tmpTaxes = cursor.getString(_cursorIndexOfTaxes);
            final String _tmpAdUserId = cursor.getString(_cursorIndexOfAdUserId);
            // A NULL date column is passed to Converters.toDate as null, not as 0.
            final Date _tmpDate = Converters.toDate(
                cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfDate)));
            // Whenever toDate yields null, the whole call throws, and no partial list is returned
            // even if earlier rows mapped cleanly.
            if (_tmpDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _result.add(new LastViewedDetailForBraze(_tmpAdId, _tmpPrice, _tmpFinancedPrice, _tmpTitle,
                _tmpProvince, _tmpFuelType, _tmpYear, _tmpMainPhotoUrl, _tmpUrl, _tmpKm, _tmpWarranty,
                _tmpTaxes, _tmpAdUserId, _tmpDate));
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query is left unreleased so later call() runs on
          // this instance can use it again.
          cursor.close();
        }
      }
    }
  }

  // The list query is not released after each call; it is released once this callable is collected.
  @Override
  public void finalize() throws Throwable {
    // Only kind 1 releases the query; kind 0 has already released it in call(), so it falls to the
    // default branch.
    switch (kind) {
      case 1:
        query.release();
        return;
      default:
        super.finalize();
        return;
    }
  }
}
