/*
 * Stores and reads app_metadata rows keyed by a string, converting the two Timestamp fields to and
 * from text through DataConverters. Each write runs its adapter inside its own transaction and
 * marks it successful only after the statement returns. The transaction is ended in finally, so an
 * exception rolls the write back. When a Sentry span is active, every public DAO method wraps its
 * work in a child span that is finished in finally. The converter instance is fetched lazily from
 * the database and then shared by both adapters and the read.
 */
package com.belvenia.arctiscompanion.services.database.appMetadata;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvenia.arctiscompanion.util.DataConverters;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppMetadataDao_Impl implements AppMetadataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppMetadata> __insertionAdapterOfAppMetadata;

  private final EntityDeletionOrUpdateAdapter<AppMetadata> __updateAdapterOfAppMetadata;

  // Set on first use by __dataConverters() and read only through that method.
  private DataConverters __dataConverters;

  public AppMetadataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppMetadata = new EntityInsertionAdapter<AppMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE, as the DAO declares: inserting a key that already exists replaces its row.
        return "INSERT OR REPLACE INTO `app_metadata` (`key`,`value`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, AppMetadata entity) {
        // Bind indexes follow the INSERT column order: key, value, created_at, updated_at. Both
        // timestamps are stored as the text DataConverters produces.
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getValue());
        statement.bindString(3, __dataConverters().fromTimestamp(entity.getCreatedAt()));
        statement.bindString(4, __dataConverters().fromTimestamp(entity.getUpdatedAt()));
      }
    };
    // The WHERE key is the same one written into the key column, so an update can never rename a
    // row. An entity whose key has no row changes nothing and raises no error. A constraint
    // failure aborts the statement with an exception.
    this.__updateAdapterOfAppMetadata = new EntityDeletionOrUpdateAdapter<AppMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `app_metadata` SET `key` = ?,`value` = ?,`created_at` = ?,`updated_at` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, AppMetadata entity) {
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getValue());
        statement.bindString(3, __dataConverters().fromTimestamp(entity.getCreatedAt()));
        statement.bindString(4, __dataConverters().fromTimestamp(entity.getUpdatedAt()));
        statement.bindString(5, entity.getKey());
      }
    };
  }

  @Override
  public long insertAppMetadata(final AppMetadata appMetadata) {
    // Sentry.getSpan() returns null when no span is active. In that case no child span is made and
    // every later span call is skipped.
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataDao") : null;
    // Room checks that the caller is not inside a suspending transaction before this blocking one
    // is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id SQLite reports for the written row.
      final long _result = __insertionAdapterOfAppMetadata.insertAndReturnId(appMetadata);
      // Marking success before the finally block is what lets endTransaction commit. If the insert
      // throws, this step is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
      if (_sentry_span != null) _sentry_span.setStatus(SpanStatus.OK);
      return _result;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) _sentry_span.finish();
    }
  }

  @Override
  public void updateAppMetadata(final AppMetadata appMetadata) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, but the count is dropped here, so a key with no
      // row still returns normally.
      __updateAdapterOfAppMetadata.handle(appMetadata);
      __db.setTransactionSuccessful();
      if (_sentry_span != null) _sentry_span.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) _sentry_span.finish();
    }
  }

  @Override
  @Nullable
  public AppMetadata getAppMetadata(final String key) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataDao") : null;
    // Matching is an exact comparison on the key. Only the first matching row is read, and null is
    // returned when no row matches.
    final String _sql = "SELECT * FROM app_metadata WHERE `key` = ?";
    // The statement comes from Room's shared pool. The finally block releases it only after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the code works whatever order SELECT * returns them in. A
      // column that is absent makes this throw.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final AppMetadata _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final Timestamp _tmpCreatedAt;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        // Timestamps come back as text and are turned into Timestamp values by the same converter
        // the adapters write with.
        _tmpCreatedAt = __dataConverters().toTimestamp(_tmp);
        final Timestamp _tmpUpdatedAt;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dataConverters().toTimestamp(_tmp_1);
        _result = new AppMetadata(_tmpKey,_tmpValue,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Read methods finish the span without setting a status; only the two write methods mark it
      // OK.
      if (_sentry_span != null) _sentry_span.finish();
      _statement.release();
    }
  }

  // Lists the converter classes this DAO needs the database to supply through getTypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(DataConverters.class);
  }

  // The method is synchronized, so threads that call it at the same time on first use all see one
  // fetched instance. Later calls return the cached field.
  private synchronized DataConverters __dataConverters() {
    if (__dataConverters == null) {
      __dataConverters = __db.getTypeConverter(DataConverters.class);
    }
    return __dataConverters;
  }
}
