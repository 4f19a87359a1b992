/*
 * Stores the category rows of partner surveys through the base binding class, using both columns
 * as the key, so a row is identified by its survey and category pair. read is static so that the
 * survey binding can map category rows from its own queries. prune clears the categories of one
 * survey.
 */
package com.obletix.room.cytatro.category;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CytaTroCategoryDataBinding over the in_brain_category table, keyed by
 * survey and category.
 */
public final class CytaTroCategoryDataBinding_Impl extends EntityDataBinding_Impl<CytaTroCategoryRoomEntry> implements CytaTroCategoryDataBinding {
  public CytaTroCategoryDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "in_brain_category", new String[]{"survey", "category"}, new String[]{"survey", "category"});
  }

  @Override
  protected Object[] values(final CytaTroCategoryRoomEntry value) {
    return new Object[]{value.getSurvey(), value.getCategory()};
  }

  @Override
  protected Object[] keys(final CytaTroCategoryRoomEntry value) {
    return new Object[]{value.getSurvey(), value.getCategory()};
  }

  public static CytaTroCategoryRoomEntry read(final Cursor cursor) {
    return new CytaTroCategoryRoomEntry(text(cursor, "survey"), text(cursor, "category"));
  }

  @Override
  public Object prune(final String survey, final Continuation<? super Unit> continuation) {
    // Removes every category of the given survey, unlike the survey prune, which keeps the ids it
    // is given.
    return writeLater(continuation, "DELETE FROM in_brain_category WHERE survey = ?", survey);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
