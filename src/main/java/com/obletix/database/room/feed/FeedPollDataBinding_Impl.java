/*
 * Stores poll feed cards in feed_poll and streams each card joined with the poll rows named by its
 * pollId. Cards are keyed on id_cos. values, keys and read follow the constructor's column order:
 * id_cos, created, pollId. changes builds the joined list, prune keeps only the given card ids,
 * delete removes one card, and upsert runs the interface's default upsert inside a Room
 * transaction.
 */
package com.obletix.database.room.feed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.feed.entry.FeedPollCardResult;
import com.obletix.database.room.feed.entry.FeedPollCardRoomEntry;
import com.obletix.database.room.poll.PollDataBinding_Impl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FeedPollDataBinding over the feed_poll table; each card is joined with
 * the poll rows of its pollId.
 */
public final class FeedPollDataBinding_Impl extends EntityDataBinding_Impl<FeedPollCardRoomEntry> implements FeedPollDataBinding {
  public FeedPollDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "feed_poll", new String[]{"id_cos", "created", "pollId"}, new String[]{"id_cos"});
  }

  @Override
  protected Object[] values(final FeedPollCardRoomEntry value) {
    return new Object[]{value.getId(), value.getCreated(), value.getPollId()};
  }

  @Override
  protected Object[] keys(final FeedPollCardRoomEntry value) {
    return new Object[]{value.getId()};
  }

  private static FeedPollCardRoomEntry read(final Cursor cursor) {
    return new FeedPollCardRoomEntry(text(cursor, "id_cos"), text(cursor, "created"), number(cursor, "pollId"));
  }

  @Override
  public Flowable<List<FeedPollCardResult>> changes() {
    // Both feed_poll and poll are listed because the callable reads both, so a poll edit is part
    // of what this stream depends on, not only a card edit.
    return flowable(new String[]{"feed_poll", "poll"}, () -> {
      final List<FeedPollCardResult> _result = new ArrayList<FeedPollCardResult>();
      // Runs the card query, then one poll query per card, so five cards mean six queries. A
      // result is added for every card, whatever its poll lookup returns.
      for (FeedPollCardRoomEntry _entry : rows(FeedPollDataBinding_Impl::read, "SELECT * FROM feed_poll")) {
        _result.add(new FeedPollCardResult(_entry,
            rows(PollDataBinding_Impl::read, "SELECT * FROM poll WHERE id = ?", _entry.getPollId())));
      }
      return _result;
    });
  }

  @Override
  public Object prune(final List<String> ids, final Continuation<? super Unit> continuation) {
    // Deletes each card whose id_cos is absent from ids. This statement touches only feed_poll and
    // leaves the poll rows as they are.
    return writeLater(continuation, "DELETE FROM feed_poll WHERE id_cos NOT IN (" + placeholders(ids.size()) + ")", array(ids));
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> continuation) {
    return writeLater(continuation, "DELETE FROM feed_poll WHERE id_cos = ?", id);
  }

  @Override
  public Object upsert(final List<FeedPollCardRoomEntry> list,
      final Continuation<? super Unit> continuation) {
    // The default upsert runs inside withTransaction, so its writes commit together or roll back
    // together.
    return RoomDatabaseKt.withTransaction(__db, __cont -> FeedPollDataBinding.DefaultImpls.upsert(this, list, __cont), continuation);
  }
}
