package com.google.mlkit.vision.barcode;

import com.google.android.gms.common.util.DynamiteApi;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;
import com.google.mlkit.vision.barcode.internal.IBarcodeScanner;
import com.google.mlkit.vision.barcode.internal.zzk;

/**
 * The DynamiteApi annotation marks this class as the entry point that loads the scanner
 * implementation.
 */
@DynamiteApi
public class BarcodeScannerCreator extends zzk {

    @Override
    public IBarcodeScanner newBarcodeScanner(BarcodeScannerOptionsParcel barcodeScannerOptionsParcel) {
        // Each call builds a new scanner from the given options parcel.
        return new zza(barcodeScannerOptionsParcel);
    }
}
