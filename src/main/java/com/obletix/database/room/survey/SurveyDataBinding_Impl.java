/*
 * Reads and writes survey rows keyed by id. Entries go in through values in the constructor's
 * sixteen-column order and come back through read. Besides the single-row get, changes and delete,
 * prune removes every survey whose id is absent from a list.
 */
package com.obletix.database.room.survey;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.survey.entity.SurveyRoomEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SurveyDataBinding over the survey table.
 */
public final class SurveyDataBinding_Impl extends EntityDataBinding_Impl<SurveyRoomEntry> implements SurveyDataBinding {
  public SurveyDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "survey", new String[]{"id", "created", "type", "config", "name", "image", "summary",
        "description", "duration", "payout", "payout_type", "quota", "image_quality", "video_quality",
        "is_image_required", "is_video_required"}, new String[]{"id"});
  }

  @Override
  protected Object[] values(final SurveyRoomEntry value) {
    // Keep this in the column order given to super; the last two are booleans, which read turns
    // back from integers.
    return new Object[]{value.getId(), value.getCreated(), value.getType(), value.getConfig(),
        value.getName(), value.getImage(), value.getSummary(), value.getDescription(),
        value.getDuration(), value.getPayout(), value.getPayout_type(), value.getQuota(),
        value.getImage_quality(), value.getVideo_quality(), value.is_image_required(),
        value.is_video_required()};
  }

  @Override
  protected Object[] keys(final SurveyRoomEntry value) {
    return new Object[]{value.getId()};
  }

  public static SurveyRoomEntry read(final Cursor cursor) {
    // A stored 0 reads as false, and any other integer, such as 1 or -1, reads as true.
    return new SurveyRoomEntry(number(cursor, "id"), text(cursor, "created"), text(cursor, "type"),
        text(cursor, "config"), text(cursor, "name"), text(cursor, "image"), text(cursor, "summary"),
        text(cursor, "description"), integer(cursor, "duration"), text(cursor, "payout"),
        text(cursor, "payout_type"), text(cursor, "quota"), text(cursor, "image_quality"),
        text(cursor, "video_quality"), integer(cursor, "is_image_required") != 0,
        integer(cursor, "is_video_required") != 0);
  }

  @Override
  public Object get(final long id, final Continuation<? super SurveyRoomEntry> continuation) {
    return execute(() -> row(SurveyDataBinding_Impl::read, "SELECT * FROM survey WHERE id = ?", id), continuation);
  }

  @Override
  public Flow<SurveyRoomEntry> changes(final long id) {
    return observe(new String[]{"survey"}, () -> row(SurveyDataBinding_Impl::read, "SELECT * FROM survey WHERE id = ?", id));
  }

  @Override
  public Object delete(final long id, final Continuation<? super Unit> continuation) {
    return writeLater(continuation, "DELETE FROM survey WHERE id = ?", id);
  }

  @Override
  public Object prune(final List<Long> ids, final Continuation<? super Unit> continuation) {
    // ids lists the surveys to keep. The IN list is built from ids.size() and its values are
    // passed through array(ids), so the SQL text differs with the number of ids; pruning with
    // three ids deletes every other survey.
    return writeLater(continuation, "DELETE FROM survey WHERE id NOT IN (" + placeholders(ids.size()) + ")", array(ids));
  }
}
