/*
 * Holds the database for a poll binding that declares no members, so it runs no queries and needs
 * no converters.
 */
package com.obletix.room.poll;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class PollDataBinding_Impl implements PollDataBinding {
  private final RoomDatabase __db;

  public PollDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
