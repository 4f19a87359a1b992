/*
 * Reads and writes media rows identified by a pair of submission and question. The constructor's
 * twelve columns, values and read follow one order, and keys names the two key columns. get, all
 * and delete run their SQL as suspend calls through execute.
 */
package com.obletix.database.room.submission;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of SubmissionMediaDataBinding over the submission_media table, one row per
 * submission and question.
 */
public final class SubmissionMediaDataBinding_Impl extends EntityDataBinding_Impl<SubmissionMediaRoomEntry> implements SubmissionMediaDataBinding {
  public SubmissionMediaDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "submission_media", new String[]{"submission", "question", "created_at", "uri",
        "path", "type", "quality", "state", "sync_state", "sync_timestamp", "sync_retry_count",
        "sync_progress"}, new String[]{"submission", "question"});
  }

  @Override
  protected Object[] values(final SubmissionMediaRoomEntry value) {
    // Keep this in the order of the twelve names given to super; adding a column means changing
    // super, values and read together.
    return new Object[]{value.getSubmission(), value.getQuestion(), value.getCreated_at(),
        value.getUri(), value.getPath(), value.getType(), value.getQuality(), value.getState(),
        value.getSync_state(), value.getSync_timestamp(), value.getSync_retry_count(),
        value.getSync_progress()};
  }

  @Override
  protected Object[] keys(final SubmissionMediaRoomEntry value) {
    return new Object[]{value.getSubmission(), value.getQuestion()};
  }

  /**
   * SubmissionDataBinding_Impl also calls this to build each SubmissionResult, so a change here
   * changes those results too. type, state and sync_retry_count are read as integers; submission,
   * question and sync_timestamp are read through number; sync_progress is read as a real, and the
   * rest as text.
   */
  public static SubmissionMediaRoomEntry read(final Cursor cursor) {
    return new SubmissionMediaRoomEntry(number(cursor, "submission"), number(cursor, "question"),
        text(cursor, "created_at"), text(cursor, "uri"), text(cursor, "path"),
        integer(cursor, "type"), text(cursor, "quality"), integer(cursor, "state"),
        text(cursor, "sync_state"), number(cursor, "sync_timestamp"),
        integer(cursor, "sync_retry_count"), real(cursor, "sync_progress"));
  }

  @Override
  public Object get(final long submission, final long question,
      final Continuation<? super SubmissionMediaRoomEntry> continuation) {
    return execute(() -> row(SubmissionMediaDataBinding_Impl::read, "SELECT * FROM submission_media WHERE submission = ? AND question = ?", submission, question), continuation);
  }

  @Override
  public Object all(final long submission,
      final Continuation<? super List<SubmissionMediaRoomEntry>> continuation) {
    // Gives every media row of one submission, at most one per question.
    return execute(() -> rows(SubmissionMediaDataBinding_Impl::read, "SELECT * FROM submission_media WHERE submission = ?", submission), continuation);
  }

  @Override
  public Object delete(final long submission, final long question,
      final Continuation<? super Integer> continuation) {
    // Unlike the Unit-returning deletes of the other bindings, this one passes write's result back
    // to the caller as an Integer.
    return execute(() -> write("DELETE FROM submission_media WHERE submission = ? AND question = ?", submission, question), continuation);
  }
}
