package com.google.mlkit.vision.barcode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

/**
 * A barcode scanner that can detect barcodes in an {@link InputImage}.
 *
 * <p>Call {@link #process(InputImage)} with an {@link InputImage} to perform barcode detection. The
 * {@link InputImage} can be constructed from one of many object types, see methods on {@link
 * InputImage} for details.
 */
public interface BarcodeScanner extends LifecycleObserver, Closeable {

    /**
     * Analyzes the given {@link InputImage} for barcodes.
     *
     * <p>The task is completed with a list of {@link Barcode} if barcodes are found in the {@link
     * InputImage}.
     */
    Task<List<Barcode>> process(InputImage image);

    /** Closes and releases the resources allocated to the scanner. */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
