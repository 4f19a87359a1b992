/*
 * Reads submissions either as bare rows or as SubmissionResult bundles of a row plus its answer
 * and media rows, and reads and writes chart rows. results runs one submission query and then two
 * child queries per row, and result narrows that to one id. The coroutine methods, through
 * observe, execute and writeLater, and the RxJava ones, through Flowable, Maybe and Single, run
 * over the same queries and row readers.
 */
package com.obletix.database.room.submission;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.answer.AnswerDataBinding_Impl;
import com.obletix.database.room.submission.entry.SubmissionChartRoomEntry;
import com.obletix.database.room.submission.entry.SubmissionResult;
import com.obletix.database.room.submission.entry.SubmissionRoomEntry;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SubmissionDataBinding over the submission table; a SubmissionResult
 * joins the submission_answer and submission_media rows of its submission, and the charts lie in
 * submission_chart.
 */
public final class SubmissionDataBinding_Impl extends EntityDataBinding_Impl<SubmissionRoomEntry> implements SubmissionDataBinding {
  /**
   * Given to observe and flowable because a result reads all three tables, so a change to answers
   * or media, not only to the submission row, is watched as well.
   */
  private static final String[] TABLES = {"submission", "submission_answer", "submission_media"};

  public SubmissionDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "submission", new String[]{"id", "status", "message", "sync_state", "sync_timestamp",
        "sync_retry_count", "sync_progress"}, new String[]{"id"});
  }

  @Override
  protected Object[] values(final SubmissionRoomEntry value) {
    // Keep this in the order of the seven columns given to super; a new column has to be added to
    // super, values and read alike.
    return new Object[]{value.getId(), value.getStatus(), value.getMessage(), value.getSync_state(),
        value.getSync_timestamp(), value.getSync_retry_count(), value.getSync_progress()};
  }

  @Override
  protected Object[] keys(final SubmissionRoomEntry value) {
    return new Object[]{value.getId()};
  }

  public static SubmissionRoomEntry read(final Cursor cursor) {
    return new SubmissionRoomEntry(number(cursor, "id"), text(cursor, "status"),
        text(cursor, "message"), text(cursor, "sync_state"), number(cursor, "sync_timestamp"),
        integer(cursor, "sync_retry_count"), real(cursor, "sync_progress"));
  }

  private static SubmissionChartRoomEntry readChart(final Cursor cursor) {
    return new SubmissionChartRoomEntry(number(cursor, "submission"), number(cursor, "question"),
        text(cursor, "url"), integer(cursor, "width"), integer(cursor, "height"));
  }

  /**
   * Costs one query for the submissions plus two per row: three submissions mean seven queries,
   * each child list selected by that submission's id.
   */
  private List<SubmissionResult> results(final String sql, final Object... args) {
    final List<SubmissionResult> _result = new ArrayList<SubmissionResult>();
    for (SubmissionRoomEntry _entry : rows(SubmissionDataBinding_Impl::read, sql, args)) {
      _result.add(new SubmissionResult(_entry,
          rows(AnswerDataBinding_Impl::read, "SELECT * FROM submission_answer WHERE submission = ?", _entry.getId()),
          rows(SubmissionMediaDataBinding_Impl::read, "SELECT * FROM submission_media WHERE submission = ?", _entry.getId())));
    }
    return _result;
  }

  private SubmissionResult result(final long id) {
    final List<SubmissionResult> _results = results("SELECT * FROM submission WHERE id = ?", id);
    // Null when no submission has this id; id is the sole key column, so at most one row comes
    // back.
    return _results.isEmpty() ? null : _results.get(0);
  }

  @Override
  public Flowable<List<SubmissionResult>> changes() {
    return flowable(TABLES, () -> results("SELECT * FROM submission"));
  }

  @Override
  public Flow<SubmissionResult> changes(final long id) {
    return observe(TABLES, () -> result(id));
  }

  @Override
  public Object get(final long id, final Continuation<? super SubmissionResult> continuation) {
    return execute(() -> result(id), continuation);
  }

  @Override
  public Object delete(final long id, final Continuation<? super Unit> continuation) {
    return writeLater(continuation, "DELETE FROM submission WHERE id = ?", id);
  }

  @Override
  public Maybe<SubmissionRoomEntry> getSubmission(final long id) {
    // Maybe.fromCallable completes without a value when the callable returns null, which is how a
    // missing submission shows up here.
    return Maybe.fromCallable(() -> row(SubmissionDataBinding_Impl::read, "SELECT * FROM submission WHERE id = ?", id));
  }

  @Override
  public Single<List<SubmissionRoomEntry>> getSubmissionList() {
    // The query runs on each subscription, on the subscribing thread unless a scheduler is set,
    // not when this method is called.
    return Single.fromCallable(() -> rows(SubmissionDataBinding_Impl::read, "SELECT * FROM submission"));
  }

  @Override
  public Maybe<SubmissionChartRoomEntry> getSubmissionChart(final long submission, final long question) {
    return Maybe.fromCallable(() -> row(SubmissionDataBinding_Impl::readChart, "SELECT * FROM submission_chart WHERE submission = ? AND question = ?", submission, question));
  }

  @Override
  public long setSubmissionChart(final SubmissionChartRoomEntry entry) {
    // Runs on the calling thread and blocks it, unlike the suspend and RxJava methods above.
    // INSERT OR REPLACE swaps in the new row on a unique-key conflict instead of failing.
    return __db.runInTransaction(() -> {
      final androidx.sqlite.db.SupportSQLiteStatement _stmt = __db.compileStatement("INSERT OR REPLACE INTO `submission_chart` (`submission`,`question`,`url`,`width`,`height`) VALUES (?,?,?,?,?)");
      try {
        androidx.sqlite.db.SimpleSQLiteQuery.bind(_stmt, new Object[]{entry.getSubmission(), entry.getQuestion(), entry.getUrl(), entry.getWidth(), entry.getHeight()});
        // executeInsert returns the new row id, or -1 if the insert failed.
        return _stmt.executeInsert();
      } finally {
        // Closing in finally releases the statement even when binding or inserting throws.
        _stmt.close();
      }
    });
  }
}
