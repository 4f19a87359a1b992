/*
 * Maps submission_answer rows to and from AnswerRoomEntry and loads all answers of one submission.
 * The constructor gives the base class the table, its fourteen columns and the key pair submission
 * and question. values and keys return the entry's fields in those same orders, and read rebuilds
 * an entry from a cursor by column name. read is public and static so other bindings can reuse it,
 * as the feed survey join does.
 */
package com.obletix.database.room.answer;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.answer.entry.AnswerRoomEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of AnswerDataBinding over the submission_answer table, one row per
 * submission and question.
 */
public final class AnswerDataBinding_Impl extends EntityDataBinding_Impl<AnswerRoomEntry> implements AnswerDataBinding {
  public AnswerDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "submission_answer", new String[]{"submission", "question", "created_at", "format",
        "value", "values", "image", "image_url", "video", "video_url", "sync_state", "sync_timestamp",
        "sync_retry_count", "sync_progress"}, new String[]{"submission", "question"});
  }

  @Override
  protected Object[] values(final AnswerRoomEntry value) {
    return new Object[]{value.getSubmission(), value.getQuestion(), value.getCreated_at(),
        value.getFormat(), value.getValue(), value.getValues(), value.getImage(),
        value.getImage_url(), value.getVideo(), value.getVideo_url(), value.getSync_state(),
        value.getSync_timestamp(), value.getSync_retry_count(), value.getSync_progress()};
  }

  @Override
  protected Object[] keys(final AnswerRoomEntry value) {
    // Submission comes before question, matching the order of the key columns given to the
    // constructor.
    return new Object[]{value.getSubmission(), value.getQuestion()};
  }

  public static AnswerRoomEntry read(final Cursor cursor) {
    // Each helper matches the field's type: number for the Long ids and timestamp, integer for the
    // Int retry count, real for the Float progress and text for the strings.
    return new AnswerRoomEntry(number(cursor, "submission"), number(cursor, "question"),
        text(cursor, "created_at"), text(cursor, "format"), text(cursor, "value"),
        text(cursor, "values"), text(cursor, "image"), text(cursor, "image_url"),
        text(cursor, "video"), text(cursor, "video_url"), text(cursor, "sync_state"),
        number(cursor, "sync_timestamp"), integer(cursor, "sync_retry_count"),
        real(cursor, "sync_progress"));
  }

  @Override
  public Object all(final long submission, final Continuation<? super List<AnswerRoomEntry>> continuation) {
    // Selects every answer of the given submission and runs the query through execute for the
    // suspend call.
    return execute(() -> rows(AnswerDataBinding_Impl::read, "SELECT * FROM submission_answer WHERE submission = ?", submission), continuation);
  }
}
