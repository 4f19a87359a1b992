/*
 * Holds the database for a deeplink binding that declares no members, so it runs no queries and
 * needs no converters.
 */
package com.obletix.room.navigation.deeplink;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class DeeplinkDataBinding_Impl implements DeeplinkDataBinding {
  private final RoomDatabase __db;

  public DeeplinkDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
