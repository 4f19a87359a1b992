/*
 * Holds the database for a post binding that declares no members, so it runs no queries and needs
 * no converters.
 */
package com.obletix.room.post;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class PostDataBinding_Impl implements PostDataBinding {
  private final RoomDatabase __db;

  public PostDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
