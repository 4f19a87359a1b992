/*
 * Fills in ReminderDataBinding on top of EntityDataBinding_Impl. The constructor hands over the
 * table name, its two columns and its key column; values and keys turn an entry into arguments for
 * those columns, and read builds an entry back from a cursor row.
 */
package com.obletix.database.room.reminder;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.reminder.entry.ReminderRoomEntry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ReminderDataBinding over the survey_reminder table.
 */
public final class ReminderDataBinding_Impl extends EntityDataBinding_Impl<ReminderRoomEntry> implements ReminderDataBinding {
  public ReminderDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "survey_reminder", new String[]{"survey", "time"}, new String[]{"survey"});
  }

  @Override
  protected Object[] values(final ReminderRoomEntry value) {
    // Keep this in the order of the column array passed to super: survey, then time.
    return new Object[]{value.getSurvey(), value.getTime()};
  }

  @Override
  protected Object[] keys(final ReminderRoomEntry value) {
    return new Object[]{value.getSurvey()};
  }

  public static ReminderRoomEntry read(final Cursor cursor) {
    return new ReminderRoomEntry(number(cursor, "survey"), text(cursor, "time"));
  }

  @Override
  public Flow<ReminderRoomEntry> changes(final long survey) {
    return observe(new String[]{"survey_reminder"}, () -> row(ReminderDataBinding_Impl::read, "SELECT * FROM survey_reminder WHERE survey = ?", survey));
  }

  @Override
  public Object delete(final long survey, final Continuation<? super Unit> continuation) {
    return writeLater(continuation, "DELETE FROM survey_reminder WHERE survey = ?", survey);
  }
}
