/*
 * Holds the database for an answer binding that declares no members, so it runs no queries and
 * needs no converters.
 */
package com.obletix.room.survey.answer;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class AnswerDataBinding_Impl implements AnswerDataBinding {
  private final RoomDatabase __db;

  public AnswerDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
