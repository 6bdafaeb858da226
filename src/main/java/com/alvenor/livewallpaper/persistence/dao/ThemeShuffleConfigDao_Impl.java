/*
 * Stores, looks up and removes theme shuffle configurations in the theme_shuffle_config table
 * through Room, converting between ThemeShuffleConfig objects and six columns. The constructor
 * prepares three statements on the one database: an insert-or-replace adapter that binds every
 * field, a delete adapter that binds only the name, and a reusable delete-by-name statement. Every
 * write runs inside its own begin, set-successful and end transaction. The two readers build
 * objects column by column from a cursor and turn the stored integer flag back into a boolean.
 */
package com.alvenor.livewallpaper.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.alvenor.livewallpaper.persistence.entities.ThemeShuffleConfig;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThemeShuffleConfigDao_Impl implements ThemeShuffleConfigDao {
  // Database that every statement and query below runs against; it also owns the transaction that
  // each write opens and closes.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ThemeShuffleConfig> __insertionAdapterOfThemeShuffleConfig;

  // Deletes by the entity's name alone; the other five fields of the passed object play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<ThemeShuffleConfig> __deletionAdapterOfThemeShuffleConfig;

  // Delete-by-name statement that is acquired and released around each delete(String) call, so its
  // compiled form can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ThemeShuffleConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThemeShuffleConfig = new EntityInsertionAdapter<ThemeShuffleConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key constraint is replaced
        // instead of failing the insert; the six placeholders follow the column order bound below.
        return "INSERT OR REPLACE INTO `theme_shuffle_config` (`name`,`type`,`type_config`,`type_data`,`is_random`,`themes`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeShuffleConfig value) {
        // Each nullable string field binds SQL NULL when it is null, so a null field comes back as
        // null from the readers.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTypeConfig() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeConfig());
        }
        if (value.getTypeData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeData());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = value.isRandom() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getThemes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThemes());
        }
      }
    };
    this.__deletionAdapterOfThemeShuffleConfig = new EntityDeletionOrUpdateAdapter<ThemeShuffleConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `theme_shuffle_config` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeShuffleConfig value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM theme_shuffle_config WHERE name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertThemeShuffle(final ThemeShuffleConfig themeShuffle) {
    // Rejects calls made inside a suspending transaction; the insert is committed only if it
    // reaches setTransactionSuccessful, otherwise endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeShuffleConfig.insert(themeShuffle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ThemeShuffleConfig themeShuffle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the name, so any object with a matching name removes that row; a null
      // name gives the test `name` = NULL, which matches nothing.
      __deletionAdapterOfThemeShuffleConfig.handle(themeShuffle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String name) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after endTransaction
    // in the finally block, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binding NULL makes the WHERE test name = NULL, which is never true in SQL, so delete(null)
    // removes no rows.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ThemeShuffleConfig> getAll() {
    // Rows come back sorted by name; an empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM theme_shuffle_config ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal; the cursor and
    // the pooled statement are both released in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so nothing depends on the order SELECT *
      // returns; a missing column throws instead of reading the wrong value.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "type_config");
      final int _cursorIndexOfTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "type_data");
      final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_random");
      final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final List<ThemeShuffleConfig> _result = new ArrayList<ThemeShuffleConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThemeShuffleConfig _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTypeConfig;
        if (_cursor.isNull(_cursorIndexOfTypeConfig)) {
          _tmpTypeConfig = null;
        } else {
          _tmpTypeConfig = _cursor.getString(_cursorIndexOfTypeConfig);
        }
        final String _tmpTypeData;
        if (_cursor.isNull(_cursorIndexOfTypeData)) {
          _tmpTypeData = null;
        } else {
          _tmpTypeData = _cursor.getString(_cursorIndexOfTypeData);
        }
        final boolean _tmpIsRandom;
        final int _tmp;
        // is_random is read with no null check; any non-zero value counts as true, so a stored 1
        // gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsRandom);
        _tmpIsRandom = _tmp != 0;
        final String _tmpThemes;
        if (_cursor.isNull(_cursorIndexOfThemes)) {
          _tmpThemes = null;
        } else {
          _tmpThemes = _cursor.getString(_cursorIndexOfThemes);
        }
        _item = new ThemeShuffleConfig(_tmpName,_tmpType,_tmpTypeConfig,_tmpTypeData,_tmpIsRandom,_tmpThemes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ThemeShuffleConfig getThemeShuffle(final String name) {
    final String _sql = "SELECT * FROM theme_shuffle_config WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "type_config");
      final int _cursorIndexOfTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "type_data");
      final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_random");
      final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final ThemeShuffleConfig _result;
      // Only the first matching row is read; when nothing matches, including a null name, the
      // method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTypeConfig;
        if (_cursor.isNull(_cursorIndexOfTypeConfig)) {
          _tmpTypeConfig = null;
        } else {
          _tmpTypeConfig = _cursor.getString(_cursorIndexOfTypeConfig);
        }
        final String _tmpTypeData;
        if (_cursor.isNull(_cursorIndexOfTypeData)) {
          _tmpTypeData = null;
        } else {
          _tmpTypeData = _cursor.getString(_cursorIndexOfTypeData);
        }
        final boolean _tmpIsRandom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRandom);
        _tmpIsRandom = _tmp != 0;
        final String _tmpThemes;
        if (_cursor.isNull(_cursorIndexOfThemes)) {
          _tmpThemes = null;
        } else {
          _tmpThemes = _cursor.getString(_cursorIndexOfThemes);
        }
        _result = new ThemeShuffleConfig(_tmpName,_tmpType,_tmpTypeConfig,_tmpTypeData,_tmpIsRandom,_tmpThemes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a String or the integer flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
