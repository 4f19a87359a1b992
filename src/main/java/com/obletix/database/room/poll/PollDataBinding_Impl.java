/*
 * Stores polls in the poll table as an id plus the poll's JSON text, and deletes the polls that
 * are no longer in a given id list. read is public so the feed poll join can reuse it.
 */
package com.obletix.database.room.poll;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.poll.entry.PollRoomEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PollDataBinding over the poll table.
 */
public final class PollDataBinding_Impl extends EntityDataBinding_Impl<PollRoomEntry> implements PollDataBinding {
  public PollDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "poll", new String[]{"id", "data"}, new String[]{"id"});
  }

  @Override
  protected Object[] values(final PollRoomEntry value) {
    return new Object[]{value.getId(), value.getData()};
  }

  @Override
  protected Object[] keys(final PollRoomEntry value) {
    return new Object[]{value.getId()};
  }

  public static PollRoomEntry read(final Cursor cursor) {
    return new PollRoomEntry(number(cursor, "id"), text(cursor, "data"));
  }

  @Override
  public Object prune(final List<Long> ids, final Continuation<? super Unit> continuation) {
    // Deletes every poll whose id is not in ids, binding one value per id, so ids [4, 9] keep only
    // polls 4 and 9.
    return writeLater(continuation, "DELETE FROM poll WHERE id NOT IN (" + placeholders(ids.size()) + ")", array(ids));
  }
}
