/*
 * Stores partner survey rows through the base binding class, to which the constructor passes the
 * table, its columns and its key column; values and keys supply each row in that column order.
 * Reads build each survey from a cursor and then run a second query for its category rows through
 * the category binding's read. get keeps observing both tables, while get by id, prune and delete
 * each run once.
 */
package com.obletix.room.cytatro;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.room.cytatro.category.CytaTroCategoryDataBinding_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of CytaTroSurveyDataBinding over the in_brain_survey table; each survey is
 * read with the in_brain_category rows of its id.
 */
public final class CytaTroSurveyDataBinding_Impl extends EntityDataBinding_Impl<CytaTroSurveyRoomEntry> implements CytaTroSurveyDataBinding {
  public CytaTroSurveyDataBinding_Impl(final RoomDatabase __db) {
    // The column list and values() must stay in the same order, because the base class pairs them
    // by position.
    super(__db, "in_brain_survey", new String[]{"id", "duration", "payout_amount", "payout_currency_code", "payout_currency_symbol"},
        new String[]{"id"});
  }

  @Override
  protected Object[] values(final CytaTroSurveyRoomEntry value) {
    return new Object[]{value.getId(), value.getDuration(), value.getPayoutAmount(), value.getPayoutCurrencyCode(),
        value.getPayoutCurrencySymbol()};
  }

  @Override
  protected Object[] keys(final CytaTroSurveyRoomEntry value) {
    return new Object[]{value.getId()};
  }

  private CytaTroSurveyRoomResult result(final Cursor cursor) {
    final CytaTroSurveyRoomEntry _survey = new CytaTroSurveyRoomEntry(text(cursor, "id"), number(cursor, "duration"),
        text(cursor, "payout_amount"), text(cursor, "payout_currency_code"), text(cursor, "payout_currency_symbol"));
    // Runs one category query per survey row, so listing n surveys takes n + 1 queries.
    return new CytaTroSurveyRoomResult(_survey, rows(CytaTroCategoryDataBinding_Impl::read,
        "SELECT * FROM in_brain_category WHERE survey = ?", _survey.getId()));
  }

  @Override
  public Flow<List<CytaTroSurveyRoomResult>> get() {
    // Both tables are watched because result reads categories; a change to either one reruns the
    // whole listing.
    return observe(new String[]{"in_brain_survey", "in_brain_category"},
        () -> new ArrayList<CytaTroSurveyRoomResult>(rows(this::result, "SELECT * FROM in_brain_survey")));
  }

  @Override
  public Object get(final String id, final Continuation<? super CytaTroSurveyRoomResult> continuation) {
    return execute(() -> row(this::result, "SELECT * FROM in_brain_survey WHERE id = ?", id), continuation);
  }

  @Override
  public Object prune(final List<String> ids, final Continuation<? super Unit> continuation) {
    // There is one placeholder per kept id, bound from the ids in list order; every row whose id
    // is not listed is deleted.
    return writeLater(continuation, "DELETE FROM in_brain_survey WHERE id NOT IN (" + placeholders(ids.size()) + ")", array(ids));
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return writeLater(continuation, "DELETE FROM in_brain_survey");
  }

  /**
   * Every column is read and written as plain text or number, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
