/*
 * Stores chart feed cards in the feed_chart table, streams them, removes them and upserts them in
 * a transaction. The card's id field lives in the id_cos column, which is the key given to the
 * base class. values, keys and read map fields to columns in the constructor's order. changes
 * streams the whole table, prune and delete remove rows, and upsert wraps the interface's default
 * upsert in a Room transaction.
 */
package com.obletix.database.room.feed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.feed.entry.FeedChartCardRoomEntry;

import java.util.List;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FeedChartDataBinding over the feed_chart table; a card's id is stored as
 * id_cos.
 */
public final class FeedChartDataBinding_Impl extends EntityDataBinding_Impl<FeedChartCardRoomEntry> implements FeedChartDataBinding {
  public FeedChartDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "feed_chart", new String[]{"id_cos", "created", "title", "chart"}, new String[]{"id_cos"});
  }

  @Override
  protected Object[] values(final FeedChartCardRoomEntry value) {
    return new Object[]{value.getId(), value.getCreated(), value.getTitle(), value.getChart()};
  }

  @Override
  protected Object[] keys(final FeedChartCardRoomEntry value) {
    return new Object[]{value.getId()};
  }

  private static FeedChartCardRoomEntry read(final Cursor cursor) {
    return new FeedChartCardRoomEntry(text(cursor, "id_cos"), text(cursor, "created"),
        text(cursor, "title"), text(cursor, "chart"));
  }

  @Override
  public Flowable<List<FeedChartCardRoomEntry>> changes() {
    // Reads the full table with no ORDER BY, so the cards come in whatever order the query returns
    // them.
    return flowable(new String[]{"feed_chart"}, () -> rows(FeedChartDataBinding_Impl::read, "SELECT * FROM feed_chart"));
  }

  @Override
  public Object prune(final List<String> ids, final Continuation<? super Unit> continuation) {
    // Keeps only the rows whose id_cos is in ids. The placeholder count comes from ids.size() and
    // the ids are bound through array(ids), so three ids give three placeholders and three bound
    // values.
    return writeLater(continuation, "DELETE FROM feed_chart WHERE id_cos NOT IN (" + placeholders(ids.size()) + ")", array(ids));
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> continuation) {
    return writeLater(continuation, "DELETE FROM feed_chart WHERE id_cos = ?", id);
  }

  @Override
  public Object upsert(final List<FeedChartCardRoomEntry> list,
      final Continuation<? super Unit> continuation) {
    // withTransaction commits the default upsert's writes together and rolls them back if it
    // throws.
    return RoomDatabaseKt.withTransaction(__db, __cont -> FeedChartDataBinding.DefaultImpls.upsert(this, list, __cont), continuation);
  }
}
