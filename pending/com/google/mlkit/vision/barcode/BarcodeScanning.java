package com.google.mlkit.vision.barcode;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

/**
 * Manages the creation of {@link BarcodeScanner} instances with requested options.
 */
public class BarcodeScanning {

    /**
     * Gets an instance of {@link BarcodeScanner} initialized with library defaults.
     */
    public static BarcodeScanner getClient() {
        // Each call asks the shared MlKitContext for its registered BarcodeScannerImpl.zza
        // instance and builds a scanner through it.
        return MlKitContext.getInstance().get(BarcodeScannerImpl.zza.class).zza();
    }
}
