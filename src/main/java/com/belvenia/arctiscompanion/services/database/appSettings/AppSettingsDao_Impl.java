/*
 * Stores and reads app_settings rows of key, value and update time, converting the Timestamp to
 * and from text through DataConverters. Inserts and updates each run in their own transaction,
 * which commits only when the statement completes; an exception rolls it back. Reads use a pooled
 * query that is released after the cursor closes. When a Sentry span is active, every public DAO
 * method records a child span that is finished in finally.
 */
package com.belvenia.arctiscompanion.services.database.appSettings;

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
public final class AppSettingsDao_Impl implements AppSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppSetting> __insertionAdapterOfAppSetting;

  private final EntityDeletionOrUpdateAdapter<AppSetting> __updateAdapterOfAppSetting;

  // Set on first use by __dataConverters() and read only through that method.
  private DataConverters __dataConverters;

  public AppSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppSetting = new EntityInsertionAdapter<AppSetting>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If the new row breaks a table constraint, OR IGNORE skips it without an error, and the
        // stored row keeps its old value. A setting's value is changed through updateAppSettings
        // instead.
        return "INSERT OR IGNORE INTO `app_settings` (`key`,`value`,`updated_at`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, AppSetting entity) {
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getValue());
        // updated_at is the only timestamp in this table. It is bound as the text the converter
        // produces.
        statement.bindString(3, __dataConverters().fromTimestamp(entity.getUpdatedAt()));
      }
    };
    this.__updateAdapterOfAppSetting = new EntityDeletionOrUpdateAdapter<AppSetting>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE key is the same one written into the key column, so an update never renames a
        // row. A key with no row updates nothing and raises no error. A constraint failure aborts
        // the statement with an exception.
        return "UPDATE OR ABORT `app_settings` SET `key` = ?,`value` = ?,`updated_at` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, AppSetting entity) {
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getValue());
        statement.bindString(3, __dataConverters().fromTimestamp(entity.getUpdatedAt()));
        statement.bindString(4, entity.getKey());
      }
    };
  }

  @Override
  public long insertAppSettings(final AppSetting appSetting) {
    // Sentry.getSpan() returns null when no span is active. In that case no child span is made and
    // every later span call is skipped.
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsDao") : null;
    // Room checks that the caller is not inside a suspending transaction before this blocking one
    // is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When OR IGNORE skips the row, no row is inserted and the id returned is -1. Callers can
      // use this to tell an ignored insert from a stored one.
      final long _result = __insertionAdapterOfAppSetting.insertAndReturnId(appSetting);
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
  public void updateAppSettings(final AppSetting appSetting) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is dropped here, so updating a missing key
      // returns normally.
      __updateAdapterOfAppSetting.handle(appSetting);
      __db.setTransactionSuccessful();
      if (_sentry_span != null) _sentry_span.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) _sentry_span.finish();
    }
  }

  @Override
  @Nullable
  public AppSetting getAppSettingsByKey(final String key) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsDao") : null;
    // The key is matched exactly, as the update path's WHERE clause does; when none match,
    // null is returned.
    final String _sql = "SELECT * FROM app_settings WHERE `key` = ?";
    // The statement comes from Room's shared pool. It is released in finally, after the cursor has
    // been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order from SELECT * does not matter. A column
      // that is absent throws.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final AppSetting _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final Timestamp _tmpUpdatedAt;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
        // The stored text is turned back into a Timestamp by the same converter the adapters write
        // with.
        _tmpUpdatedAt = __dataConverters().toTimestamp(_tmp);
        _result = new AppSetting(_tmpKey,_tmpValue,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The span is finished here without a status being set; only the write methods mark it OK.
      if (_sentry_span != null) _sentry_span.finish();
      _statement.release();
    }
  }

  // Lists the converter classes this DAO needs the database to supply through getTypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(DataConverters.class);
  }

  // The method is synchronized, so threads that call it at the same time on first use share one
  // fetched instance. After that, the cached field is returned.
  private synchronized DataConverters __dataConverters() {
    if (__dataConverters == null) {
      __dataConverters = __db.getTypeConverter(DataConverters.class);
    }
    return __dataConverters;
  }
}
