/*
 * Holds the database for a product binding that declares no members, so it runs no queries and
 * needs no converters.
 */
package com.obletix.room.product;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class ProductDataBinding_Impl implements ProductDataBinding {
  private final RoomDatabase __db;

  public ProductDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
