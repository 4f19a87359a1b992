/*
 * Holds the database for a product image binding that declares no members, so it runs no queries
 * and needs no converters.
 */
package com.obletix.room.product.image;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class ProductImageDataBinding_Impl implements ProductImageDataBinding {
  private final RoomDatabase __db;

  public ProductImageDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
