/*
 * Stores posts in the post table as an id plus JSON text. It serves them as a full stream, a
 * single-post stream and a one-off suspend lookup, and prunes them by an id list. read is public
 * so the feed post join can reuse it.
 */
package com.obletix.database.room.post;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.post.entry.PostRoomEntry;

import java.util.List;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PostDataBinding over the post table.
 */
public final class PostDataBinding_Impl extends EntityDataBinding_Impl<PostRoomEntry> implements PostDataBinding {
  public PostDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "post", new String[]{"id", "data"}, new String[]{"id"});
  }

  @Override
  protected Object[] values(final PostRoomEntry value) {
    return new Object[]{value.getId(), value.getData()};
  }

  @Override
  protected Object[] keys(final PostRoomEntry value) {
    return new Object[]{value.getId()};
  }

  public static PostRoomEntry read(final Cursor cursor) {
    return new PostRoomEntry(number(cursor, "id"), text(cursor, "data"));
  }

  @Override
  public Object prune(final List<Long> ids, final Continuation<? super Unit> continuation) {
    // Keeps only the posts whose id is in ids, with one bound value per id.
    return writeLater(continuation, "DELETE FROM post WHERE id NOT IN (" + placeholders(ids.size()) + ")", array(ids));
  }

  @Override
  public Flowable<List<PostRoomEntry>> changes() {
    return flowable(new String[]{"post"}, () -> rows(PostDataBinding_Impl::read, "SELECT * FROM post"));
  }

  @Override
  public Flowable<PostRoomEntry> changes(final long id) {
    // Runs the same query as get, but as a stream on the post table. row yields a single entry
    // rather than a list.
    return flowable(new String[]{"post"}, () -> row(PostDataBinding_Impl::read, "SELECT * FROM post WHERE id = ?", id));
  }

  @Override
  public Object get(final long id, final Continuation<? super PostRoomEntry> continuation) {
    // One-time lookup by id, run through execute for the suspend call.
    return execute(() -> row(PostDataBinding_Impl::read, "SELECT * FROM post WHERE id = ?", id), continuation);
  }
}
