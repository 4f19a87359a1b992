package com.obletix.database.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.rx2.RxConvertKt;

/**
 * The part that every Room implementation of an {@link EntityDataBinding} shares: insert with
 * OR IGNORE (-1 for a row that exists), update by primary key, each in one transaction, and the
 * queries that the bindings run. Every value is bound as a parameter.
 */
@SuppressWarnings("unchecked")
public abstract class EntityDataBinding_Impl<T> implements EntityDataBinding<T> {
  protected final RoomDatabase __db;

  private final EntityInsertionAdapter<T> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<T> __updateAdapter;

  /**
   * @param table the entity's table; its primary key columns are listed in key
   * @param columns every column, in the order that values returns them
   */
  protected EntityDataBinding_Impl(final RoomDatabase __db, final String table, final String[] columns,
      final String[] key) {
    this.__db = __db;
    final String _names = "`" + String.join("`,`", columns) + "`";
    final String _insert = "INSERT OR IGNORE INTO `" + table + "` (" + _names + ") VALUES ("
        + placeholders(columns.length) + ")";
    final String _update = "UPDATE OR ABORT `" + table + "` SET `" + String.join("` = ?,`", columns)
        + "` = ? WHERE `" + String.join("` = ? AND `", key) + "` = ?";
    this.__insertionAdapter = new EntityInsertionAdapter<T>(__db) {
      @Override
      public String createQuery() {
        return _insert;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T value) {
        SimpleSQLiteQuery.bind(stmt, values(value));
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<T>(__db) {
      @Override
      public String createQuery() {
        return _update;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T value) {
        final Object[] _values = values(value);
        final Object[] _keys = keys(value);
        final Object[] _args = new Object[_values.length + _keys.length];
        System.arraycopy(_values, 0, _args, 0, _values.length);
        System.arraycopy(_keys, 0, _args, _values.length, _keys.length);
        SimpleSQLiteQuery.bind(stmt, _args);
      }
    };
  }

  /** The column values of one row, in the order of the constructor's columns. */
  protected abstract Object[] values(T value);

  /** The primary key values of one row, in the order of the constructor's key. */
  protected abstract Object[] keys(T value);

  @Override
  public Object insert(final T value, final Continuation<? super Long> continuation) {
    return execute(() -> __insertionAdapter.insertAndReturnId(value), continuation);
  }

  @Override
  public Object insert(final List<? extends T> values,
      final Continuation<? super List<Long>> continuation) {
    return execute(() -> __insertionAdapter.insertAndReturnIdsList(values), continuation);
  }

  @Override
  public Object update(final T value, final Continuation<? super Unit> continuation) {
    return execute(() -> {
      __updateAdapter.handle(value);
      return Unit.INSTANCE;
    }, continuation);
  }

  /** Runs the callable off the main thread, inside one transaction. */
  protected <R> Object execute(final Callable<R> callable, final Continuation<? super R> continuation) {
    return CoroutinesRoom.execute(__db, true, () -> __db.runInTransaction(callable), continuation);
  }

  /** Runs an INSERT, UPDATE or DELETE statement in a transaction and returns the rows it changed. */
  protected int write(final String sql, final Object... args) {
    return __db.runInTransaction(() -> {
      try (SupportSQLiteStatement _stmt = __db.compileStatement(sql)) {
        SimpleSQLiteQuery.bind(_stmt, args);
        return _stmt.executeUpdateDelete();
      }
    });
  }

  /** Same as {@link #write}, from a suspend function. */
  protected Object writeLater(final Continuation<? super Unit> continuation, final String sql,
      final Object... args) {
    return execute(() -> {
      write(sql, args);
      return Unit.INSTANCE;
    }, continuation);
  }

  /** Each row of the query, read by read. */
  protected <R> List<R> rows(final Function1<Cursor, R> read, final String sql, final Object... args) {
    try (Cursor _cursor = __db.query(new SimpleSQLiteQuery(sql, args), null)) {
      final List<R> _result = new ArrayList<R>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read.invoke(_cursor));
      }
      return _result;
    }
  }

  /** The first row of the query, or null when there is none. */
  protected <R> R row(final Function1<Cursor, R> read, final String sql, final Object... args) {
    final List<R> _rows = rows(read, sql, args);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  /** Reruns the callable in a transaction each time one of the tables changes. */
  protected <R> Flow<R> observe(final String[] tables, final Callable<R> callable) {
    return CoroutinesRoom.createFlow(__db, true, tables, callable);
  }

  /** Same as {@link #observe}, for RxJava; a null result (no row) emits nothing. */
  protected <R> Flowable<R> flowable(final String[] tables, final Callable<R> callable) {
    return RxConvertKt.asFlowable(FlowKt.filterNotNull(observe(tables, callable)),
        EmptyCoroutineContext.INSTANCE);
  }

  /** "?,?,?" for three values. */
  public static String placeholders(final int count) {
    final StringBuilder _builder = StringUtil.newStringBuilder();
    StringUtil.appendPlaceholders(_builder, count);
    return _builder.toString();
  }

  public static Object[] array(final Collection<?> values) {
    return values.toArray();
  }

  public static String text(final Cursor cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  public static Long number(final Cursor cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getLong(_index);
  }

  public static int integer(final Cursor cursor, final String column) {
    return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  public static float real(final Cursor cursor, final String column) {
    return cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }
}
