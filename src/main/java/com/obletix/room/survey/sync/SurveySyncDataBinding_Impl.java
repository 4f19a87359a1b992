/*
 * Stores and reads survey sync entries in the `survey_sync` table of a Room database, with every
 * operation exposed as a suspendable call. Inserts and updates go through two adapters whose bind
 * methods flatten an entry into nine columns. The creation time is written as text by
 * OffsetDateTimeConverter, both enums are written as their constant names, and the nested status
 * is spread over four `status_` columns. The two get queries rebuild entries from the cursor using
 * the reverse mappings. Each call runs inside a transaction on the shared database, and both
 * upsert variants run the interface's default bodies inside one withTransaction block.
 */
package com.obletix.room.survey.sync;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obletix.room.converter.OffsetDateTimeConverter;
import com.obletix.room.survey.sync.status.EmbeddedSyncStatus;
import com.obletix.room.survey.sync.status.SyncStatusType;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** 自动生成的 Room DAO 实现，基于 SurveySyncDataBinding 接口 */
@SuppressWarnings("unchecked")
public final class SurveySyncDataBinding_Impl implements SurveySyncDataBinding {

    /**
     * Database shared by the adapters and queries below; every method begins and ends its
     * transaction on this instance.
     */
    private final RoomDatabase __db;

    /**
     * Writes new rows with the INSERT OR IGNORE statement below and reports the new row id.
     */
    private final EntityInsertionAdapter<SurveySyncRoomEntry> __insertionAdapterOfSurveySyncRoomEntry;
    /**
     * Rewrites an existing row, matched by uid, with all nine columns taken from the entry.
     */
    private final EntityDeletionOrUpdateAdapter<SurveySyncRoomEntry> __updateAdapterOfSurveySyncRoomEntry;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SurveySyncDataBinding_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSurveySyncRoomEntry = new EntityInsertionAdapter<SurveySyncRoomEntry>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that would break a table constraint be skipped silently
                // instead of raising an error.
                return "INSERT OR IGNORE INTO `survey_sync` (`uid`,`created`,`submission`,`type`,`value`,`status_type`,`status_current`,`status_total`,`status_retries`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Parameter positions 1 to 9 follow the column list in createQuery, so any change to
            // that list needs the same renumbering here and in the update adapter.
            @Override
            public void bind(SupportSQLiteStatement stmt, SurveySyncRoomEntry value) {
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
                // The creation time is stored as converter text. If the converter yields null,
                // NULL is stored, and any later get of that row throws.
                final String _tmp = OffsetDateTimeConverter.INSTANCE.convert(value.getCreated());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // The submission id is a primitive long, so it is always bound and is never NULL.
                stmt.bindLong(3, value.getSubmission());
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, __SurveySyncEntryType_enumToString(value.getType()));
                }
                if (value.getValue() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getValue());
                }
                // A missing status becomes four NULL columns. Reading such a row back yields an
                // EmbeddedSyncStatus whose fields are all null, not a null status.
                final EmbeddedSyncStatus _tmpStatus = value.getStatus();
                if (_tmpStatus != null) {
                    if (_tmpStatus.getType() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, __SyncStatusType_enumToString(_tmpStatus.getType()));
                    }
                    if (_tmpStatus.getCurrent() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindLong(7, _tmpStatus.getCurrent());
                    }
                    if (_tmpStatus.getTotal() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, _tmpStatus.getTotal());
                    }
                    if (_tmpStatus.getRetries() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, _tmpStatus.getRetries());
                    }
                } else {
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }
            }
        };
        this.__updateAdapterOfSurveySyncRoomEntry = new EntityDeletionOrUpdateAdapter<SurveySyncRoomEntry>(__db) {
            @Override
            public String createQuery() {
                // The `uid` column is set back to its own value, so the key never changes. OR
                // ABORT makes a constraint failure throw, and update then ends its transaction
                // without committing.
                return "UPDATE OR ABORT `survey_sync` SET `uid` = ?,`created` = ?,`submission` = ?,`type` = ?,`value` = ?,`status_type` = ?,`status_current` = ?,`status_total` = ?,`status_retries` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SurveySyncRoomEntry value) {
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
                final String _tmp = OffsetDateTimeConverter.INSTANCE.convert(value.getCreated());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getSubmission());
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, __SurveySyncEntryType_enumToString(value.getType()));
                }
                if (value.getValue() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getValue());
                }
                final EmbeddedSyncStatus _tmpStatus = value.getStatus();
                if (_tmpStatus != null) {
                    if (_tmpStatus.getType() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, __SyncStatusType_enumToString(_tmpStatus.getType()));
                    }
                    if (_tmpStatus.getCurrent() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindLong(7, _tmpStatus.getCurrent());
                    }
                    if (_tmpStatus.getTotal() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, _tmpStatus.getTotal());
                    }
                    if (_tmpStatus.getRetries() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, _tmpStatus.getRetries());
                    }
                } else {
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }
                // Parameter 10 feeds the WHERE clause. A null uid compares as `uid = NULL`, which
                // is never true, so the update silently touches no row.
                if (value.getUid() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUid());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM survey_sync WHERE submission = ?";
                return _query;
            }
        };
    }

    /**
     * Suspends until the row is written, then returns the id reported by insertAndReturnId.
     */
    @Override
    public Object insert(final SurveySyncRoomEntry value, final Continuation<? super Long> cont) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached; an exception from the adapter rolls the write back.
                __db.beginTransaction();
                try {
                    // Because of OR IGNORE, a skipped row yields -1 here rather than an exception.
                    final Long _result = __insertionAdapterOfSurveySyncRoomEntry.insertAndReturnId(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Suspends until the update runs. The count of changed rows that handle returns is dropped, so
     * callers cannot tell whether a row matched.
     */
    @Override
    public Object update(final SurveySyncRoomEntry value, final Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfSurveySyncRoomEntry.handle(value);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Runs the interface's default single-entry upsert body inside one Room transaction, passing
     * this DAO, so its work on this database commits or rolls back as a unit.
     */
    @Override
    public Object upsert(final SurveySyncRoomEntry value, final Continuation<? super Unit> cont) {
        return RoomDatabaseKt.withTransaction(__db, (kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>) (Continuation<? super Unit> txCont) -> {
            return SurveySyncDataBinding.DefaultImpls.upsert(this, value, (Continuation) txCont);
        }, cont);
    }

    /**
     * List form of upsert. It runs the interface's default body in one transaction and returns
     * that body's List<Long> result unchanged.
     */
    @Override
    public Object upsert(final List<SurveySyncRoomEntry> items, final Continuation<? super List<Long>> cont) {
        return RoomDatabaseKt.withTransaction(__db, (kotlin.jvm.functions.Function1<Continuation<? super List<Long>>, Object>) (Continuation<? super List<Long>> txCont) -> {
            return SurveySyncDataBinding.DefaultImpls.upsert(this, items, (Continuation) txCont);
        }, cont);
    }

    /**
     * Returns every row for one submission id, in whatever order SQLite yields, since the query
     * has no ORDER BY; an unknown id gives an empty list.
     */
    @Override
    public Object get(final long submission, final Continuation<? super List<SurveySyncRoomEntry>> cont) {
        final String _sql = "SELECT * FROM survey_sync WHERE submission = ?";
        // The query object comes from Room's shared pool and is bound here, on the calling thread.
        // It must be released exactly once, which the inner finally does after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, submission);
        // Lets cancelling the calling coroutine cancel the running SQLite query through this
        // signal.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SurveySyncRoomEntry>>() {
            @Override
            public List<SurveySyncRoomEntry> call() throws Exception {
                // The read runs in a transaction so that all rows come from one consistent state
                // of the table.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Columns are located by name, so a table missing any of these nine
                        // columns throws before any row is read.
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                        final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                        final int _cursorIndexOfStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "status_type");
                        final int _cursorIndexOfStatusCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "status_current");
                        final int _cursorIndexOfStatusTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "status_total");
                        final int _cursorIndexOfStatusRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "status_retries");
                        // Sized to the cursor's row count. With zero matches the loop never runs
                        // and the empty list is returned.
                        final List<SurveySyncRoomEntry> _result = new ArrayList<SurveySyncRoomEntry>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
                            // A NULL or unparsable creation time turns into an
                            // IllegalStateException, which aborts the whole read rather than
                            // skipping the row.
                            final OffsetDateTime _tmpCreated = OffsetDateTimeConverter.INSTANCE.parse(_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
                            if (_tmpCreated == null) {
                                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
                            }
                            final long _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
                            final SurveySyncEntryType _tmpType;
                            // A NULL `type` column maps to a null type, while stored text that is
                            // not one of the four names throws IllegalArgumentException.
                            _tmpType = __SurveySyncEntryType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                            final String _tmpValue;
                            if (_cursor.isNull(_cursorIndexOfValue)) {
                                _tmpValue = null;
                            } else {
                                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                            }
                            final SyncStatusType _tmpType_1;
                            // Status type uses the same rule: NULL gives null, and unknown text
                            // throws.
                            _tmpType_1 = __SyncStatusType_stringToEnum(_cursor.getString(_cursorIndexOfStatusType));
                            final Long _tmpCurrent;
                            if (_cursor.isNull(_cursorIndexOfStatusCurrent)) {
                                _tmpCurrent = null;
                            } else {
                                _tmpCurrent = _cursor.getLong(_cursorIndexOfStatusCurrent);
                            }
                            final Long _tmpTotal;
                            if (_cursor.isNull(_cursorIndexOfStatusTotal)) {
                                _tmpTotal = null;
                            } else {
                                _tmpTotal = _cursor.getLong(_cursorIndexOfStatusTotal);
                            }
                            final Integer _tmpRetries;
                            if (_cursor.isNull(_cursorIndexOfStatusRetries)) {
                                _tmpRetries = null;
                            } else {
                                // Retries are read as an int to fit the Integer field, unlike
                                // current and total, which are read as longs.
                                _tmpRetries = _cursor.getInt(_cursorIndexOfStatusRetries);
                            }
                            // A status object is always built, even when all four columns are
                            // NULL, so callers never receive a null status from these queries.
                            final EmbeddedSyncStatus _tmpStatus = new EmbeddedSyncStatus(_tmpType_1, _tmpCurrent, _tmpTotal, _tmpRetries);
                            final SurveySyncRoomEntry _item = new SurveySyncRoomEntry(_tmpUid, _tmpCreated, _tmpSubmission, _tmpStatus, _tmpType, _tmpValue);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Looks up one entry by its uid and returns it, or null when no row matches.
     */
    @Override
    public Object get(final String uid, final Continuation<? super SurveySyncRoomEntry> cont) {
        final String _sql = "SELECT * FROM survey_sync WHERE uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL makes the condition `uid = NULL`, which never matches, so a null uid always
        // returns null.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<SurveySyncRoomEntry>() {
            @Override
            public SurveySyncRoomEntry call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                        final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                        final int _cursorIndexOfStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "status_type");
                        final int _cursorIndexOfStatusCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "status_current");
                        final int _cursorIndexOfStatusTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "status_total");
                        final int _cursorIndexOfStatusRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "status_retries");
                        final SurveySyncRoomEntry _result;
                        // Only the first row is read; if several rows shared a uid, the rest would
                        // be ignored.
                        if (_cursor.moveToFirst()) {
                            final String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
                            final OffsetDateTime _tmpCreated = OffsetDateTimeConverter.INSTANCE.parse(_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
                            if (_tmpCreated == null) {
                                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
                            }
                            final long _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
                            final SurveySyncEntryType _tmpType;
                            _tmpType = __SurveySyncEntryType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                            final String _tmpValue;
                            if (_cursor.isNull(_cursorIndexOfValue)) {
                                _tmpValue = null;
                            } else {
                                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                            }
                            final SyncStatusType _tmpType_1;
                            _tmpType_1 = __SyncStatusType_stringToEnum(_cursor.getString(_cursorIndexOfStatusType));
                            final Long _tmpCurrent;
                            if (_cursor.isNull(_cursorIndexOfStatusCurrent)) {
                                _tmpCurrent = null;
                            } else {
                                _tmpCurrent = _cursor.getLong(_cursorIndexOfStatusCurrent);
                            }
                            final Long _tmpTotal;
                            if (_cursor.isNull(_cursorIndexOfStatusTotal)) {
                                _tmpTotal = null;
                            } else {
                                _tmpTotal = _cursor.getLong(_cursorIndexOfStatusTotal);
                            }
                            final Integer _tmpRetries;
                            if (_cursor.isNull(_cursorIndexOfStatusRetries)) {
                                _tmpRetries = null;
                            } else {
                                _tmpRetries = _cursor.getInt(_cursorIndexOfStatusRetries);
                            }
                            final EmbeddedSyncStatus _tmpStatus = new EmbeddedSyncStatus(_tmpType_1, _tmpCurrent, _tmpTotal, _tmpRetries);
                            _result = new SurveySyncRoomEntry(_tmpUid, _tmpCreated, _tmpSubmission, _tmpStatus, _tmpType, _tmpValue);
                        } else {
                            // No matching row gives null. The transaction is still marked
                            // successful, so an empty result is not treated as an error.
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Reports no converter classes to the database; the date converter used in this class is
     * reached directly through its INSTANCE.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Stores each entry type as the exact constant name, so the text in the `type` column must
     * stay in step with `__SurveySyncEntryType_stringToEnum`. The default branch is reached only
     * by a constant that has no case here.
     */
    private String __SurveySyncEntryType_enumToString(final SurveySyncEntryType _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case Answer:
                    return "Answer";
                case Media:
                    return "Media";
                case SubmissionStatus:
                    return "SubmissionStatus";
                case SubmissionCleanup:
                    return "SubmissionCleanup";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * Stores each status type as its exact constant name, such as InProgress giving "InProgress".
     * A constant without a case here throws instead of being written.
     */
    private String __SyncStatusType_enumToString(final SyncStatusType _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case New:
                    return "New";
                case InProgress:
                    return "InProgress";
                case Failed:
                    return "Failed";
                case Completed:
                    return "Completed";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * Reverse of the entry-type mapping; the switch matches case-sensitively. For example, "Media"
     * gives Media, while "media" throws and fails the whole get that reads it.
     */
    private SurveySyncEntryType __SurveySyncEntryType_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case "Answer":
                    return SurveySyncEntryType.Answer;
                case "Media":
                    return SurveySyncEntryType.Media;
                case "SubmissionStatus":
                    return SurveySyncEntryType.SubmissionStatus;
                case "SubmissionCleanup":
                    return SurveySyncEntryType.SubmissionCleanup;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    /**
     * Reverse of the status mapping. Null stays null, and any text other than the four exact names
     * throws IllegalArgumentException.
     */
    private SyncStatusType __SyncStatusType_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case "New":
                    return SyncStatusType.New;
                case "InProgress":
                    return SyncStatusType.InProgress;
                case "Failed":
                    return SyncStatusType.Failed;
                case "Completed":
                    return SyncStatusType.Completed;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }
}
