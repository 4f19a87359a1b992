package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.internal.zzg;

/**
 * Reads the wrapped barhopper Barcode fields on every call, with no copying or conversion.
 */
final class zzc implements zzg {
    private final com.google.android.libraries.barhopper.Barcode zza;

    zzc(com.google.android.libraries.barhopper.Barcode zza) {
        this.zza = zza;
    }

    @Override
    public final String zzc() {
        return zza.rawValue;
    }

    @Override
    public final int zzf() {
        return zza.format;
    }

    @Override
    public final int zzg() {
        return zza.valueFormat;
    }
}
