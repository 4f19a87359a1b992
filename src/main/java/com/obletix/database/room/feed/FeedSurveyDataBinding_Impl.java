/*
 * Stores survey feed cards in feed_survey and streams each card joined with its survey, its
 * submission, and that submission's answers and media. Cards are keyed on id_cos. values, keys and
 * read follow the column order id_cos, created, surveyId, submissionId. The joins reuse the public
 * read methods of the survey, submission, answer and media bindings. prune, delete and a
 * transactional upsert manage the card rows themselves.
 */
package com.obletix.database.room.feed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.answer.AnswerDataBinding_Impl;
import com.obletix.database.room.feed.entry.FeedSurveyCardResult;
import com.obletix.database.room.feed.entry.FeedSurveyCardRoomEntry;
import com.obletix.database.room.submission.SubmissionDataBinding_Impl;
import com.obletix.database.room.submission.SubmissionMediaDataBinding_Impl;
import com.obletix.database.room.survey.SurveyDataBinding_Impl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FeedSurveyDataBinding over the feed_survey table; each card is joined
 * with its survey, its submission and that submission's answers and media.
 */
public final class FeedSurveyDataBinding_Impl extends EntityDataBinding_Impl<FeedSurveyCardRoomEntry> implements FeedSurveyDataBinding {
  public FeedSurveyDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "feed_survey", new String[]{"id_cos", "created", "surveyId", "submissionId"}, new String[]{"id_cos"});
  }

  @Override
  protected Object[] values(final FeedSurveyCardRoomEntry value) {
    return new Object[]{value.getId(), value.getCreated(), value.getSurveyId(), value.getSubmissionId()};
  }

  @Override
  protected Object[] keys(final FeedSurveyCardRoomEntry value) {
    return new Object[]{value.getId()};
  }

  private static FeedSurveyCardRoomEntry read(final Cursor cursor) {
    return new FeedSurveyCardRoomEntry(text(cursor, "id_cos"), text(cursor, "created"),
        number(cursor, "surveyId"), number(cursor, "submissionId"));
  }

  @Override
  public Flowable<List<FeedSurveyCardResult>> changes() {
    // Lists all five tables the callable reads, so edits to surveys, submissions, answers or media
    // count as changes, not only edits to cards.
    return flowable(new String[]{"feed_survey", "survey", "submission", "submission_answer", "submission_media"}, () -> {
      final List<FeedSurveyCardResult> _result = new ArrayList<FeedSurveyCardResult>();
      // Runs one card query, then four lookups per card, so three cards mean 1 + 4 × 3 = 13
      // queries.
      for (FeedSurveyCardRoomEntry _entry : rows(FeedSurveyDataBinding_Impl::read, "SELECT * FROM feed_survey")) {
        // submissionId is nullable. The same value feeds the submission, answer and media lookups,
        // and the card is added whether or not those lookups find rows.
        final Long _submission = _entry.getSubmissionId();
        _result.add(new FeedSurveyCardResult(_entry,
            rows(SurveyDataBinding_Impl::read, "SELECT * FROM survey WHERE id = ?", _entry.getSurveyId()),
            rows(SubmissionDataBinding_Impl::read, "SELECT * FROM submission WHERE id = ?", _submission),
            rows(AnswerDataBinding_Impl::read, "SELECT * FROM submission_answer WHERE submission = ?", _submission),
            rows(SubmissionMediaDataBinding_Impl::read, "SELECT * FROM submission_media WHERE submission = ?", _submission)));
      }
      return _result;
    });
  }

  @Override
  public Object prune(final List<String> ids, final Continuation<? super Unit> continuation) {
    // Removes every feed_survey row whose id_cos is not among ids. The joined survey, submission,
    // answer and media tables are not touched by this statement.
    return writeLater(continuation, "DELETE FROM feed_survey WHERE id_cos NOT IN (" + placeholders(ids.size()) + ")", array(ids));
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> continuation) {
    return writeLater(continuation, "DELETE FROM feed_survey WHERE id_cos = ?", id);
  }

  @Override
  public Object upsert(final List<FeedSurveyCardRoomEntry> list,
      final Continuation<? super Unit> continuation) {
    // The default upsert runs inside withTransaction, which commits on success and rolls back on
    // an exception.
    return RoomDatabaseKt.withTransaction(__db, __cont -> FeedSurveyDataBinding.DefaultImpls.upsert(this, list, __cont), continuation);
  }
}
