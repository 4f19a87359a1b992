/*
 * Stores post feed cards in feed_post and streams each card joined with the post rows named by its
 * postId. Cards are keyed on id_cos. values, keys and read keep the constructor's column order:
 * id_cos, created, postId. changes builds the joined list, prune keeps only the listed card ids,
 * delete removes one card, and upsert wraps the interface's default upsert in a Room transaction.
 */
package com.obletix.database.room.feed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.feed.entry.FeedPostCardResult;
import com.obletix.database.room.feed.entry.FeedPostCardRoomEntry;
import com.obletix.database.room.post.PostDataBinding_Impl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FeedPostDataBinding over the feed_post table; each card is joined with
 * the post rows of its postId.
 */
public final class FeedPostDataBinding_Impl extends EntityDataBinding_Impl<FeedPostCardRoomEntry> implements FeedPostDataBinding {
  public FeedPostDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "feed_post", new String[]{"id_cos", "created", "postId"}, new String[]{"id_cos"});
  }

  @Override
  protected Object[] values(final FeedPostCardRoomEntry value) {
    return new Object[]{value.getId(), value.getCreated(), value.getPostId()};
  }

  @Override
  protected Object[] keys(final FeedPostCardRoomEntry value) {
    return new Object[]{value.getId()};
  }

  private static FeedPostCardRoomEntry read(final Cursor cursor) {
    return new FeedPostCardRoomEntry(text(cursor, "id_cos"), text(cursor, "created"), number(cursor, "postId"));
  }

  @Override
  public Flowable<List<FeedPostCardResult>> changes() {
    // Lists feed_post and post because the callable reads both tables, so an edited post counts as
    // well as an edited card.
    return flowable(new String[]{"feed_post", "post"}, () -> {
      final List<FeedPostCardResult> _result = new ArrayList<FeedPostCardResult>();
      // Runs one card query, then one post query per card, so four cards mean five queries. Every
      // card row yields a result, even one whose post lookup finds nothing.
      for (FeedPostCardRoomEntry _entry : rows(FeedPostDataBinding_Impl::read, "SELECT * FROM feed_post")) {
        _result.add(new FeedPostCardResult(_entry,
            rows(PostDataBinding_Impl::read, "SELECT * FROM post WHERE id = ?", _entry.getPostId())));
      }
      return _result;
    });
  }

  @Override
  public Object prune(final List<String> ids, final Continuation<? super Unit> continuation) {
    // Removes each card whose id_cos is not among ids. Only feed_post is affected here, and the
    // post table is left unchanged.
    return writeLater(continuation, "DELETE FROM feed_post WHERE id_cos NOT IN (" + placeholders(ids.size()) + ")", array(ids));
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> continuation) {
    return writeLater(continuation, "DELETE FROM feed_post WHERE id_cos = ?", id);
  }

  @Override
  public Object upsert(final List<FeedPostCardRoomEntry> list,
      final Continuation<? super Unit> continuation) {
    // withTransaction applies the default upsert as one unit and rolls it back if it throws.
    return RoomDatabaseKt.withTransaction(__db, __cont -> FeedPostDataBinding.DefaultImpls.upsert(this, list, __cont), continuation);
  }
}
