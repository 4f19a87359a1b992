/*
 * Stores product images keyed by their own id and linked to a product through barcode type and
 * barcode value. Images are streamed and deleted per barcode pair. values, keys and read follow
 * the constructor's seven-column order, with width and height read as integers.
 */
package com.obletix.database.room.product;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.obletix.database.room.EntityDataBinding_Impl;
import com.obletix.database.room.product.entry.ProductImageRoomEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ProductImageDataBinding over the product_image table.
 */
public final class ProductImageDataBinding_Impl extends EntityDataBinding_Impl<ProductImageRoomEntry> implements ProductImageDataBinding {
  public ProductImageDataBinding_Impl(final RoomDatabase __db) {
    super(__db, "product_image", new String[]{"id", "barcode_type", "barcode_value", "type", "url", "width", "height"},
        new String[]{"id"});
  }

  @Override
  protected Object[] values(final ProductImageRoomEntry value) {
    return new Object[]{value.getId(), value.getBarcodeType(), value.getBarcodeValue(), value.getType(), value.getUrl(),
        value.getWidth(), value.getHeight()};
  }

  @Override
  protected Object[] keys(final ProductImageRoomEntry value) {
    return new Object[]{value.getId()};
  }

  public static ProductImageRoomEntry read(final Cursor cursor) {
    return new ProductImageRoomEntry(number(cursor, "id"), text(cursor, "barcode_type"), text(cursor, "barcode_value"),
        text(cursor, "type"), text(cursor, "url"), integer(cursor, "width"), integer(cursor, "height"));
  }

  @Override
  public Flow<List<ProductImageRoomEntry>> changes(final String barcodeType, final String barcodeValue) {
    // ORDER BY id fixes the list order for each barcode, so images come back sorted by ascending
    // id rather than in scan order.
    return observe(new String[]{"product_image"}, () -> rows(ProductImageDataBinding_Impl::read,
        "SELECT * FROM product_image WHERE barcode_type = ? AND barcode_value = ? ORDER BY id", barcodeType, barcodeValue));
  }

  @Override
  public Object delete(final String barcodeType, final String barcodeValue, final Continuation<? super Unit> continuation) {
    // Removes all images of the barcode pair in one statement, however many rows that is, and
    // leaves the product row untouched.
    return writeLater(continuation, "DELETE FROM product_image WHERE barcode_type = ? AND barcode_value = ?", barcodeType, barcodeValue);
  }
}
