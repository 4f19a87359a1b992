/*
 * Stores products keyed by barcode type and barcode value, serves one product as a Flow and
 * deletes it by the same pair. The constructor passes six columns and the two-column key. values,
 * keys and read keep that column order, so a new column needs a matching position in each of them.
 */
package com.obletix.database.room.product;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.product.entry.ProductRoomEntry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ProductDataBinding over the product table.
 */
public final class ProductDataBinding_Impl extends EntityDataBinding_Impl<ProductRoomEntry> implements ProductDataBinding {
  public ProductDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "product", new String[]{"barcode_type", "barcode_value", "brand", "manufacturer", "product", "packaging"},
        new String[]{"barcode_type", "barcode_value"});
  }

  @Override
  protected Object[] values(final ProductRoomEntry value) {
    return new Object[]{value.getBarcodeType(), value.getBarcodeValue(), value.getBrand(), value.getManufacturer(),
        value.getProduct(), value.getPackaging()};
  }

  @Override
  protected Object[] keys(final ProductRoomEntry value) {
    return new Object[]{value.getBarcodeType(), value.getBarcodeValue()};
  }

  public static ProductRoomEntry read(final Cursor cursor) {
    return new ProductRoomEntry(text(cursor, "barcode_type"), text(cursor, "barcode_value"), text(cursor, "brand"),
        text(cursor, "manufacturer"), text(cursor, "product"), text(cursor, "packaging"));
  }

  @Override
  public Flow<ProductRoomEntry> changes(final String barcodeType, final String barcodeValue) {
    // Both barcode parts must match: a product with the same value under another barcode type is a
    // different row.
    return observe(new String[]{"product"}, () -> row(ProductDataBinding_Impl::read,
        "SELECT * FROM product WHERE barcode_type = ? AND barcode_value = ?", barcodeType, barcodeValue));
  }

  @Override
  public Object delete(final String barcodeType, final String barcodeValue, final Continuation<? super Unit> continuation) {
    // Deletes the product of that barcode pair. This statement touches only the product table, not
    // product_image.
    return writeLater(continuation, "DELETE FROM product WHERE barcode_type = ? AND barcode_value = ?", barcodeType, barcodeValue);
  }
}
